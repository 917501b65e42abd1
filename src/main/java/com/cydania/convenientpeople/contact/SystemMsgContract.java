/*
 * Pairs a View that takes a list of SystemBean records with a Presenter that requests them by page
 * number.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.chat.SystemBean;

import java.util.List;

public interface SystemMsgContract {
    interface View extends BaseView {

        void getSysMsglistData(List<SystemBean> data);
    }


    interface Presenter extends BasePresenter<View> {

        void SysMsglist(int page);
    }
}
