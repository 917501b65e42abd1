/*
 * Chat screen contract. The Presenter loads messages for a customer id through GetMsgList or
 * GetOldMsgList, and sends one with SendMsg. The View has only getMsgListData, which takes the
 * ChatRoot list along with an int type and a Message.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.chat.ChatRoot;
import com.cydania.convenientpeople.chats.bean.Message;

import java.util.List;

public interface ChatContract {

    interface View extends BaseView {
        void getMsgListData(List<ChatRoot> data, int type, Message message);
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * GetMsgList and GetOldMsgList take the same custId and id arguments; only the method
         * called tells the two apart.
         */
        void GetMsgList(String custId, int id);
        void GetOldMsgList(String custId, int id);
        /**
         * senfTypeForAdapt and msg come back through getMsgListData with the reply.
         */
        void SendMsg(String custId, String context, String commodityNid, String msgType, String files, int senfTypeForAdapt, final Message msg, int duration);
    }
}
