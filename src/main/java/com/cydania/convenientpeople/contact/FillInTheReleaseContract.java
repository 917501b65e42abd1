/*
 * Release form contract. The Presenter checks authorisation by type, loads release fields, saves
 * the message, pays for an order and looks up payment state by transaction id. The View mirrors
 * these, plus two error callbacks for saving and ordering; getSaveMessage receives an orderNid and
 * a price.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.FillReleaseData;
import com.cydania.convenientpeople.payUtils.PayData;

public interface FillInTheReleaseContract {

    interface View extends BaseView {
        void getAuthData(String isAuth);
        void getReleaseMessage(FillReleaseData data);
        void getSaveMessage(String msg,String orderNid, String price);
        void getOrderPayment(PayData data,int payType);
        void getPaymentState(String data);
        void onSaveMessageError(String tipMsg);
        void getOrderError(String message);
    }

    interface Presenter extends BasePresenter<View> {
        void GetAuth(String typeNid);
        void ReleaseMessage(String typeNid, String nid);
        /**
         * Takes twelve String parameters in a fixed order. Because all twelve share one type, the
         * compiler will not catch two arguments that are swapped.
         */
        void SaveMessage(String nid,String typeNid,String remarks,String bannerImg,String phone,String contacts,String tagId,String extra,String duration,String time1, String time2, String data);
        /**
         * payType and orderType are int codes.
         */
        void OrderPayment(String orderId, int payType, int orderType);
        void PaymentState(String transactionId);
    }
}
