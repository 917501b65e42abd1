/*
 * Profile contract: SaveCustomer sends a head image, name, int gender code and birthday, with
 * getSaveCustomer taking a String. PersonalCenter takes no arguments, and getPersonalCenter takes
 * a MineData.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.mine.MineData;

public interface BaseInfoContract {

    interface View extends BaseView {
        void getSaveCustomer(String data);

        void getPersonalCenter(MineData data);
    }

    interface Presenter extends BasePresenter<View> {
        void SaveCustomer(String headImg, String name, int gender, String birthday);
        void PersonalCenter();
    }
}
