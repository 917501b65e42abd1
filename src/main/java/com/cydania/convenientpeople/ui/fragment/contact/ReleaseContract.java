/*
 * Defines the release screen's single request, ChooseType, which takes no arguments, and the
 * callback that receives its list along with a description.
 */
package com.cydania.convenientpeople.ui.fragment.contact;

import com.cydania.convenientpeople.base.BasePresenter;
import com.cydania.convenientpeople.base.BaseView;
import com.cydania.convenientpeople.bean.release.ReleaseData;

import java.util.List;

public interface ReleaseContract {

    interface View extends BaseView {
        void getChooseTypeDatat(List<ReleaseData> data, String desc);
    }

    interface Presenter extends BasePresenter<ReleaseContract.View> {
        void ChooseType();
    }
}
