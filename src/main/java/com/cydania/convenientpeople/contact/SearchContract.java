/*
 * Declares an empty View and Presenter pair, with the Presenter tied to that View through
 * BasePresenter.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;

public interface SearchContract {
    interface View extends BaseView {

    }


    interface Presenter extends BasePresenter<View> {

    }
}
