package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

/**
 * Like and evaluation callbacks take an index or position so a single row can be updated.
 */
public interface MyCollectionContract {

    interface View extends BaseView {
        void getMyCollectionData(List<MyReleaseData> data, String jsonResult);
        void getGiveALikeData(String message, int index, int status);
        void getSaveEvaluationData(EvaluateData data, int type);
        void getListEvaluationData(List<EvaluateData> data, String jsonResult, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void MyCollection(String keyword, int page);
        void BrowsingHistory(int type);
        void GiveALike(String msgId,int type);
        void SaveEvaluation(String msgId,String detail,String level,int type);
        /**
         * index is passed back through getListEvaluationData.
         */
        void ListEvaluation(String msgId,int page,int index);
    }
}
