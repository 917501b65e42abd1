/*
 * Resume contract: Resume loads a ResumeData for getResumeData, and SaveResume sends seven strings
 * from name through area, with getSaveResume receiving a message.
 */
package com.cydania.convenientpeople.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.resume.ResumeData;

public interface ResumeContract {

    interface View extends BaseView {
        void getResumeData(ResumeData data);
        void getSaveResume(String msg);
    }

    interface Presenter extends BasePresenter<View> {
        void Resume();
        void SaveResume(String name,String phone,String qq,String email,String province,String city,String area);
    }
}
