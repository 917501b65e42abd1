/*
 * Pairs a sign-in View, which takes a SignRoot result and a save message, with a Presenter whose
 * two methods take no arguments.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.sign.SignRoot;

public interface SignInContract {
    interface View extends BaseView {
        void getSignInList(SignRoot root);

        void getSaveSignIn(String msg);
    }


    interface Presenter extends BasePresenter<View> {
        void SignInList();

        void SaveSignIn();
    }
}
