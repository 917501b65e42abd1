/*
 * Homepage list contract: loading a page of a sender's messages, deleting, evaluating and liking.
 * DelMessage, SaveEvaluation and GiveALike take an index or position that their callbacks also
 * receive, so a reply can be matched to its row.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;

import java.util.List;

public interface HomepageContact {

    interface View extends BaseView {
        void getGetMessageData(List<MyReleaseData> myReleaseData);
        void getDelMessage(String msg, int index);
        void getSaveEvaluationData(EvaluateData data,int position);
        void getGiveALikeData(String msg, int type, int position);
    }

    interface Presenter extends BasePresenter<View> {
        void GetMessage(int page, String senderNid, int itype);
        void DelMessage(String msgId,int index);
        void SaveEvaluation(String pid,String msgId,String content,int position);
        void GiveALike(String msgId,int position);
    }
}
