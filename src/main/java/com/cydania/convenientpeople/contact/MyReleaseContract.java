package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface MyReleaseContract {

    interface View extends BaseView {
        void getMyMessage(List<MyReleaseData> data,String keyword);
        void getDelMessage(String keyword,int type);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * canContact is an int flag, not a boolean.
         */
        void MyMessage(int type, int canContact);
        /**
         * index is handed back through getDelMessage.
         */
        void DelMessage(String msgId,int index);
    }
}
