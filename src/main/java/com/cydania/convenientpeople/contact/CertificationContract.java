package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;

public interface CertificationContract {

    interface View extends BaseView {
        /**
         * The callback takes both a status string and a message string.
         */
        void getCertification(String status,String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void Certification();
    }
}
