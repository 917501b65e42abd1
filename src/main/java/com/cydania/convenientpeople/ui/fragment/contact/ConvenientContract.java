/*
 * Defines the convenient screen's request and reply pair: the same message, like and evaluation
 * calls as the business screen plus a card lookup, each answered by a View callback or by the
 * inherited error and completion calls.
 */
package com.cydania.convenientpeople.ui.fragment.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.card.CardRoot;
import com.cydania.convenientpeople.bean.convenient.ConvenientData;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface ConvenientContract {

    interface View extends BaseView {
        void getConvenienceData(ConvenientData data);

        void getGetMessageData(List<MyReleaseData> data, String desc);

        void getGiveALikeData(String desc, int type, int position);

        void getSaveEvaluationData(EvaluateData data, int position);

        void getListEvaluationData(List<EvaluateData> data, String desc, int position);

        /**
         * Receives the card fetched by SmallCard; no value from the request is echoed back with
         * it.
         */
        void getSmallCardData(CardRoot data);
    }

    interface Presenter extends BasePresenter<ConvenientContract.View> {
        void Convenience();

        void GetMessage(int page, String typeNid, int itype, String sort);

        void GiveALike(String id, int position);

        void SmallCard(String id);

        void ConvenienceMessage(int page, String isConvenience, int itype);

        void SaveEvaluation(String pid, String messageNid, String content, int position);

        /**
         * position is not sent to the server but is handed back in getListEvaluationData.
         */
        void ListEvaluation(String messageNid, int page, int position);
    }


}
