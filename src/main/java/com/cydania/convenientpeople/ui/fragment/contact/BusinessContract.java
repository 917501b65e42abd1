/*
 * Defines the business screen's request and reply pair: each Presenter method starts one server
 * request, and the View receives the answer through a matching get callback, or through onError
 * and onComplete inherited from BaseView.
 */
package com.cydania.convenientpeople.ui.fragment.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.business.BusinessData;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface BusinessContract {

    interface View extends BaseView {

        void getCommercer(BusinessData data);

        void getGetMessageData(List<MyReleaseData> data, String desc);

        /**
         * type is the itype the presenter reads back from the like response, and position is the
         * value given to GiveALike, returned unchanged.
         */
        void getGiveALikeData(String desc, int type, int position);

        void getSaveEvaluationData(EvaluateData data, int position);

        void getListEvaluationData(List<EvaluateData> data, String desc, int position);
    }

    interface Presenter extends BasePresenter<BusinessContract.View> {
        void Commerce();

        void GetMessage(int page, String typeNid, int itype, String sort);

        void GiveALike(String id, int position);

        /**
         * Its result arrives through getGetMessageData, the callback GetMessage also uses.
         */
        void ConvenienceMessage(int page, String isConvenience, int itype);

        void SaveEvaluation(String pid, String messageNid, String content, int position);

        void ListEvaluation(String messageNid, int page, int position);
    }

}
