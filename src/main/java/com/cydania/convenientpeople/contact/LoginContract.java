/*
 * Login contract with two entry points: Login with a username and password, and WxAuthorization
 * with openid, unionId, nickname, gender code and head image URL. The View receives a UserBean
 * through getLogin, together with a message, or through toBindPhone.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.UserBean;

public interface LoginContract {

    interface View extends BaseView {
        void getLogin(UserBean user,String msg);
        void toBindPhone(UserBean data);
    }

    interface Presenter extends BasePresenter<View> {
        void Login(String username,String password);
        /**
         * gender is an int code.
         */
        void WxAuthorization(String openid,String unionId,String nickName,int gender,String headImgUrl);

    }
}
