/*
 * Defines the home screen's request and reply pair: index data, message pages, likes and saving an
 * evaluation, each answered by a View callback or by the inherited error and completion calls.
 */
package com.cydania.convenientpeople.ui.fragment.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.home.HomeRoot;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface HomeContract {

    interface View extends BaseView {
        void getIndexData(HomeRoot data);
        void getGetMessageData(List<MyReleaseData> data, String desc);

        void getGiveALikeData(String desc,int type,int position);

        void getSaveEvaluationData(EvaluateData data, int position);
    }

    interface Presenter extends BasePresenter<HomeContract.View> {
        void GetIndex();

        void GetMessage(int page, String typeNid, int itype, String sort);

        void GiveALike(String id, int position);

        /**
         * This contract has a request to save an evaluation but none to list evaluations.
         */
        void SaveEvaluation(String pid, String messageNid, String content,int position);
    }
}
