package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface ReviewContract {

    interface View extends BaseView {
        void getGetMessageData(List<MyReleaseData> data,String msg);
        void getGiveALikeData(String msg, int type, int position);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * The list and the server message come back through getGetMessageData.
         */
        void GetMessage(int page, int itype, String keyword);
        /**
         * position is handed back through getGiveALikeData.
         */
        void GiveALike(String msgId,int position);
    }
}
