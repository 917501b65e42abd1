/*
 * Pairs a View that takes a list of TopRoot records with a Presenter that requests them by a type
 * Nid string.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.TopRoot;

import java.util.List;

public interface TopContract {
    interface View extends BaseView {

        void gtTopData(List<TopRoot> root);
    }


    interface Presenter extends BasePresenter<View> {

        void GetTopData(String typeNid);
    }
}
