package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.ReleaseData;

import java.util.List;

public interface ListContract {

    /**
     * Callback parameter names are spelled differently from the request names. They are kept as
     * they stand so implementers still match.
     */
    interface View extends BaseView {
        void getGetMessageData(List<MyReleaseData> data, String typeNid, String keyword);
        void getChooseTypeDatat(List<ReleaseData> list, String jsonResul);
        void getSaveEvaluationData(EvaluateData data, int type);
        void getGiveALikeData(String msg, int index, int status);
        void getListEvaluationData(List<EvaluateData> data, String msg, int page);
    }

    interface Presenter extends BasePresenter<View> {
        void GetMessage(int appId, String pid, String keyword, String larea, String lPid, String sortField);
        void IndexChooseType();
        void SaveEvaluation(String msgId,String detail,String level,int type);
        void GiveALike(String msgId,int type);
        /**
         * size sets how many items are requested per page.
         */
        void ListEvaluation(String msgId,int page,int size);
    }
}
