/*
 * Feedback contract: Feddback sends content and an image string, and getFeddback receives a plain
 * String.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;

public interface FeedBackContract {

    interface View extends BaseView {
        void getFeddback(String data);
    }

    interface Presenter extends BasePresenter<View> {
        void Feddback(String content, String img);
    }
}
