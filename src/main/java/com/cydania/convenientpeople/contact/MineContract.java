/*
 * Personal centre contract: PersonalCenter takes no arguments and getPersonalCenter receives a
 * MineData, the same pair that BaseInfoContract declares.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.mine.MineData;

public interface MineContract {

    interface View extends BaseView {
        void getPersonalCenter(MineData data);
    }

    interface Presenter extends BasePresenter<View> {
        void PersonalCenter();
    }
}
