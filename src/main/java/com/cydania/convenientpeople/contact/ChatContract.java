package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.chat.ChatRoot;
import com.cydania.convenientpeople.chats.bean.Message;

import java.util.List;

public interface ChatContract {

    interface View extends BaseView {
        /**
         * A single callback for all three Presenter requests. The type and Message arguments are
         * what distinguish them.
         */
        void getMsgListData(List<ChatRoot> data, int type, Message message);
    }

    interface Presenter extends BasePresenter<View> {
        void GetMsgList(String msgId, int size);
        void GetOldMsgList(String msgId, int size);
        /**
         * msg and position go along with the fields being sent.
         */
        void SendMsg(String msgType, String content, String sender, String status, String toUid, int toType, final Message msg, int position);
    }
}
