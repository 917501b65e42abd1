/*
 * Message detail contract: eight Presenter requests covering lists, details, evaluations, likes
 * and collection, and eight View callbacks, most named get plus the request name. Several requests
 * take a position or type that the matching callback also receives, which lets the View find the
 * list row a reply belongs to.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.DetailRoot;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface DetailContract {

    interface View extends BaseView {
        void getGetMessageData(List<MyReleaseData> data, String msg);
        void getMessageDetails(DetailRoot data, String msg);
        /**
         * position and type match the values passed to SaveEvaluation.
         */
        void getSaveEvaluationData(EvaluateData data, int position, int type);
        /**
         * Carries itype and count beyond the position; GiveALike itself sends only msgId and
         * position.
         */
        void getGiveALikeData(String msg, int itype, int count, int position);
        void getEvaluationListData(List<EvaluateData> data, String msg);
        void getMessageDetailedData(MyReleaseData data);
        /**
         * position matches the value passed to ListEvaluation.
         */
        void getListEvaluationData(List<EvaluateData> data, String msg, int position);
        void getSaveCollection(String msg,int type);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Pages by page number and filters by sender, type and itype.
         */
        void GetMessage(int page, String senderNid, String typeNid, int itype);
        void MessageDetails(String msgId, String senderNid);
        void SaveEvaluation(String pid,String msgId,String content,int position,int type);
        void GiveALike(String msgId,int position);
        void EvaluationList(String msgId,int page);
        /**
         * A separate request from MessageDetails: this one takes itype, the other takes a
         * senderNid.
         */
        void MessageDetailed(String msgId,int itype);
        void ListEvaluation(String msgId, int page, int position);
        void SaveCollection(String msgId);
    }
}
