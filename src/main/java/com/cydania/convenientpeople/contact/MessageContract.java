/*
 * Message list contract: ChatList and MyMessage take no arguments, and the View declares only
 * getChatListData, so there is no callback named after MyMessage.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.chat.MessageRoot;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView {
        /**
         * ChatList's callback, with the server's count alongside the list.
         */
        void getChatListData(List<MessageRoot> data,String count);
    }

    interface Presenter extends BasePresenter<View> {
        void ChatList();
        void MyMessage();
    }
}
