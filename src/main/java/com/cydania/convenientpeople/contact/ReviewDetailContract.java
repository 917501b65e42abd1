/*
 * Pairs a review-detail View, which takes a MyReleaseData record or result messages, with a
 * Presenter bound to it through BasePresenter whose four methods each take a record Nid.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

public interface ReviewDetailContract {
    interface View extends BaseView {

        void getMessageDetailedData(MyReleaseData data);

        void getSaveAudit(String msg);

        void getSaveStop(String msg);

        void getDelMessage(String msg);
    }


    interface Presenter extends BasePresenter<View> {
        void MessageDetailed(String Nid, int type);

        void SaveAudit(String Nid, int WhetherOpen, String Remark);

        void SaveStop(String Nid, int IsStop);

        void DelMessage(String Nid);
    }
}
