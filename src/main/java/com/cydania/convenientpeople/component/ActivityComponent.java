/*
 * Dagger component for activities. It is built on top of an AppComponent, so only the objects that
 * AppComponent exposes (the qualified MyApplication and RetrofitHelper) plus the bindings in
 * ActivityModule can be injected here. An activity obtains its dependencies by calling the inject
 * overload for its own class. That call must happen before the activity reads any of its @Inject
 * fields.
 */
package com.cydania.convenientpeople.component;

import android.app.Activity;

import com.cydania.convenientpeople.component.module.ActivityModule;
import com.cydania.convenientpeople.component.module.ActivityScope;
import com.cydania.convenientpeople.ui.activity.BaseInfoActivity;
import com.cydania.convenientpeople.ui.activity.CertificationActivity;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.ui.activity.CompanyRZActivity;
import com.cydania.convenientpeople.ui.activity.DetailActivity;
import com.cydania.convenientpeople.ui.activity.FeedBackActivity;
import com.cydania.convenientpeople.ui.activity.FillInTheReleaseActivity;
import com.cydania.convenientpeople.ui.activity.HomepageActivity;
import com.cydania.convenientpeople.ui.activity.ListActivity;
import com.cydania.convenientpeople.ui.activity.LoginActivity;
import com.cydania.convenientpeople.ui.activity.MainActivity;
import com.cydania.convenientpeople.ui.activity.MessageActivity;
import com.cydania.convenientpeople.ui.activity.MyCollectionActivity;
import com.cydania.convenientpeople.ui.activity.MyReleaseActivity;
import com.cydania.convenientpeople.ui.activity.RegistrationModificationActivity;
import com.cydania.convenientpeople.ui.activity.RenZhengActivity;
import com.cydania.convenientpeople.ui.activity.ResumeActivity;
import com.cydania.convenientpeople.ui.activity.ReviewActivity;
import com.cydania.convenientpeople.ui.activity.ReviewListActivity;
import com.cydania.convenientpeople.ui.activity.SearchActivity;
import com.cydania.convenientpeople.ui.activity.SettingActivity;
import com.cydania.convenientpeople.ui.activity.SignInActivity;
import com.cydania.convenientpeople.ui.activity.SystemMsgActivity;
import com.cydania.convenientpeople.ui.activity.TopActivity;
import com.cydania.convenientpeople.ui.activity.WebviewActivity;
import com.cydania.convenientpeople.ui.activity.WelcomeGuideActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = AppComponent.class,modules = ActivityModule.class)
public interface ActivityComponent {

     /**
      * Exposes the Activity binding to code holding this component. Since AppComponent offers no
      * unqualified Activity, that binding has to come from ActivityModule.
      */
     Activity getActivity();


      void  inject(HomepageActivity homepageActivity);

      void  inject(LoginActivity loginActivity);

      void  inject(RegistrationModificationActivity registrationModificationActivity);

      void  inject(DetailActivity detailActivity);

      void  inject(ResumeActivity resumeActivity);

      void  inject(ListActivity listActivity);

      void  inject(FillInTheReleaseActivity fillInTheReleaseActivity);

      void  inject(CertificationActivity certificationActivity);

      void  inject(BaseInfoActivity baseInfoActivity);

      void  inject(RenZhengActivity renZhengActivity);

      void  inject(MessageActivity messageActivity);

      void  inject(MyCollectionActivity myCollectionActivity);

      void  inject(MyReleaseActivity myReleaseActivity);

      void  inject(SettingActivity settingActivity);

      void  inject(WelcomeGuideActivity welcomeGuideActivity);

      void  inject(WebviewActivity webviewActivity);

      void  inject(SearchActivity searchActivity);

      void  inject(FeedBackActivity feedBackActivity);

     void inject(SignInActivity signInActivity);

     void  inject(ChatActivity chatActivity);

     void  inject(CompanyRZActivity companyRZActivity);

     void inject(SystemMsgActivity systemMsgActivity);

    void  inject(MainActivity mainActivity);

    void inject(TopActivity topActivity);

     void  inject(ReviewActivity reviewActivity);

     void  inject(ReviewListActivity reviewListActivity);


}
