package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.FillReleaseData;
import com.cydania.convenientpeople.payUtils.PayData;

/**
 * Covers auth, the release form, saving, paying and payment state. Errors have their own two
 * callbacks.
 */
public interface FillInTheReleaseContract {

    interface View extends BaseView {
        void getAuthData(String toAuthData);
        void getReleaseMessage(FillReleaseData data);
        void getSaveMessage(String msg,String message, String msgId);
        /**
         * payType matches the value passed to OrderPayment.
         */
        void getOrderPayment(PayData data,int payType);
        void getPaymentState(String data);
        void onSaveMessageError(String tipMsg);
        void getOrderError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void GetAuth(String orderId);
        void ReleaseMessage(String release_all, String release_reward);
        void SaveMessage(String appId,String pid,String type,String category,String title,String content,String larea,String lcity,String detail,String lPid, String price, String lTel);
        /**
         * totalFee is an int, not a decimal amount.
         */
        void OrderPayment(String orderId, int totalFee, int payType);
        void PaymentState(String orderId);
    }
}
