package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;

public interface CertificationContract {

    interface View extends BaseView {
        /**
         * The callback takes the company and the personal certification texts.
         */
        void getCertification(String companyTxt,String userTxt);
    }

    interface Presenter extends BasePresenter<View> {
        void Certification();
    }
}
