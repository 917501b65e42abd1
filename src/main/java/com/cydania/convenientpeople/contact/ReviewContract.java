package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface ReviewContract {

    interface View extends BaseView {
        void getGetMessageData(List<MyReleaseData> data,String allstate);
        void getGiveALikeData(String msg, int type, int position);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * allstate is handed back through getGetMessageData.
         */
        void GetMessage(int path, int type, String allstate);
        /**
         * hide fills the same slot that other contracts call type.
         */
        void GiveALike(String msgId,int hide);
    }
}
