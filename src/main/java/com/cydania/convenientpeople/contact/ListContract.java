/*
 * Filtered list contract. GetMessage takes every filter as a String, itype and sort included,
 * where several other contracts take itype as an int. getGetMessageData hands back the typeNid
 * along with the data. IndexChooseType feeds getChooseTypeDatat, and the evaluation and like
 * requests carry a position through to their callbacks.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.ReleaseData;

import java.util.List;

public interface ListContract {

    interface View extends BaseView {
        void getGetMessageData(List<MyReleaseData> data, String typeNid, String msg);
        void getChooseTypeDatat(List<ReleaseData> list, String msg);
        void getSaveEvaluationData(EvaluateData data, int position);
        void getGiveALikeData(String msg, int itype, int position);
        void getListEvaluationData(List<EvaluateData> data, String msg, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void GetMessage(int page, String typeNid, String keyword, String senderNid, String itype, String sort);
        void IndexChooseType();
        void SaveEvaluation(String pid,String msgId,String content,int position);
        void GiveALike(String msgId,int position);
        /**
         * position is not sent; it comes back through getListEvaluationData.
         */
        void ListEvaluation(String msgId,int page,int position);
    }
}
