/*
 * Collection and browsing-history contract. MyCollection and BrowsingHistory both page through
 * messages, but the View declares only getMyCollectionData for list results. Likes, evaluations
 * and evaluation lists carry a row position through to their callbacks.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface MyCollectionContract {

    interface View extends BaseView {
        void getMyCollectionData(List<MyReleaseData> data, String msg);
        void getGiveALikeData(String message, int type, int position);
        void getSaveEvaluationData(EvaluateData data, int position);
        void getListEvaluationData(List<EvaluateData> data, String msg, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void MyCollection(String nid, int page);
        void BrowsingHistory(int page);
        void GiveALike(String msgId,int position);
        void SaveEvaluation(String pid,String msgId,String content,int position);
        /**
         * The row argument is called index here but position in getListEvaluationData.
         */
        void ListEvaluation(String msgId,int page,int index);
    }
}
