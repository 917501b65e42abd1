/*
 * Own-releases contract: MyMessage loads a page filtered by an int itype, and DelMessage deletes
 * by message id. The index passed to DelMessage is also a parameter of getDelMessage.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface MyReleaseContract {

    interface View extends BaseView {
        void getMyMessage(List<MyReleaseData> data,String msg);
        void getDelMessage(String msg,int index);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * itype is an int code.
         */
        void MyMessage(int page, int itype);
        void DelMessage(String msgId,int index);
    }
}
