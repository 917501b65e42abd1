package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.DetailRoot;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

/**
 * Several requests carry a type or position value that reappears on the matching View callback.
 */
public interface DetailContract {

    interface View extends BaseView {
        void getGetMessageData(List<MyReleaseData> data, String jsonResult);
        void getMessageDetails(DetailRoot data, String msg);
        /**
         * type and position match the values passed to SaveEvaluation.
         */
        void getSaveEvaluationData(EvaluateData data, int type, int position);
        void getGiveALikeData(String jsonResult, int type, int position, int status);
        void getEvaluationListData(List<EvaluateData> data, String jsonResult);
        void getMessageDetailedData(MyReleaseData data);
        /**
         * market and page match the values passed to ListEvaluation.
         */
        void getListEvaluationData(List<EvaluateData> data, String market, int page);
        void getSaveCollection(String msg,int type);
    }

    interface Presenter extends BasePresenter<View> {
        void GetMessage(int type, String keyword, String area, int page);
        void MessageDetails(String msgId, String area);
        void SaveEvaluation(String msgId,String detail,String level,int position,int type);
        void GiveALike(String msgId,int type);
        void EvaluationList(String msgId,int page);
        /**
         * Its result arrives as a single MyReleaseData through getMessageDetailedData.
         */
        void MessageDetailed(String msgId,int type);
        void ListEvaluation(String market, int page, int type);
        void SaveCollection(String msgId);
    }
}
