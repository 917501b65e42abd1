package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;

public interface RMContract {

    interface View extends BaseView {
        void getRegisterCustomer(String data);
        /**
         * A single callback serves SendMobileCode; it gets every reply's result code and message.
         */
        void getMobileCode(int code, String msg);
        void getBindingPhoneData(String msg,String mobile);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * RegisterCustomer and ForgetPwd take the same mobile, code and password triple.
         */
        void RegisterCustomer(String mobile, String validateCode, String password);
        void ForgetPwd(String mobile, String validateCode, String password);
        void SendMobileCode(String mobile, int type);
        void BindingPhone(String userNid, String mobile, String validateCode);
    }
}
