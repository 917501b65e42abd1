/*
 * Declares an empty web-view View and a Presenter typed to it through BasePresenter.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;

public interface WebviewContract {
    interface View extends BaseView {

    }


    interface Presenter extends BasePresenter<View> {

    }
}
