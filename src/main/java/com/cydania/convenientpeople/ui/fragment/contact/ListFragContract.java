package com.cydania.convenientpeople.ui.fragment.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

/**
 * Here message results and convenience-message results have separate view callbacks.
 */
public interface ListFragContract {

    interface View extends BaseView {
        void getConvenienceMessageData(List<MyReleaseData> data);

        void getGetMessageData(List<MyReleaseData> data);

        void getGiveALikeData(String desc, int type, int position);
    }

    interface Presenter extends BasePresenter<ListFragContract.View> {
        void GetMessage(int page, String typeNid, int itype, String sort);

        void GiveALike(String id, int position);

        /**
         * isConvenience is an int here and comes last, while the other contracts take it second, as
         * a String.
         */
        void ConvenienceMessage(int page, int itype, int isConvenience);
    }
}
