package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.chat.MessageRoot;

import java.util.List;

public interface MessageContract {

    interface View extends BaseView {
        /**
         * A single callback for both ChatList and MyMessage, with an id alongside the list.
         */
        void getChatListData(List<MessageRoot> data,String id);
    }

    interface Presenter extends BasePresenter<View> {
        void ChatList();
        void MyMessage();
    }
}
