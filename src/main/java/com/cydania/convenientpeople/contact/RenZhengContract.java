/*
 * Personal certification contract. getPersonalCertification loads existing data for
 * getPersonalCertificationData, and PersonalCertification submits the identity fields and two ID
 * card image strings. The Presenter's loader starts with get like the View callbacks, so take care
 * not to mix up the two sides.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.renZheng.CertificationData;

public interface RenZhengContract {

    interface View extends BaseView {
        void getPersonalCertificationData(CertificationData data, String msg);
        void getSavePersonalCertification(String data);
    }

    interface Presenter extends BasePresenter<View> {
        void getPersonalCertification();
        void PersonalCertification(String name, String profile, String createUser, String phone,
                                   String idNumber, String idCardFront, String idCardBack);
    }
}
