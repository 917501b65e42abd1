/*
 * MVP contract for enterprise certification. It holds a View with two callbacks, one receiving a
 * CompanyRoot and one a save message, and a Presenter typed to that View through BasePresenter,
 * with one load call and one save call.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.renZheng.CompanyRoot;

public interface CompanyContract {

    interface View extends BaseView {
        void getEnterpriseCertification(CompanyRoot data);
        void getSaveECertification(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void EnterpriseCertification();
        /**
         * The logo and the business licence are comma-joined picture addresses.
         */
        void SaveECertification(String name, String profile, String nature, String industry,
                                String scale, String licenseRegistrationNumber, String contact,
                                String contactPhone, String companyPhone, String address,
                                String logo, String businessLicense);
    }
}
