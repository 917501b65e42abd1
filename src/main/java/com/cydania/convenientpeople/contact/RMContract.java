package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;

public interface RMContract {

    interface View extends BaseView {
        void getRegisterCustomer(String data);
        /**
         * A single callback serves SendMobileCode, and the type argument matches the type passed
         * there.
         */
        void getMobileCode(int type, String data);
        void getBindingPhoneData(String msg,String mobile);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * RegisterCustomer, ForgetPwd and BindingPhone all take the same mobile, password and code
         * triple.
         */
        void RegisterCustomer(String mobile, String password, String validateCode);
        void ForgetPwd(String mobile, String password, String validateCode);
        void SendMobileCode(String mobile, int type);
        void BindingPhone(String mobile, String password, String validateCode);
    }
}
