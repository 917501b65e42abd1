/*
 * Wires a presenter into each activity screen. A Builder collects an ActivityModule and an
 * AppComponent, build() checks that both are present, and initialize() stores the AppComponent and
 * wraps the module's activity factory in a memoizing provider. Each public inject overload
 * forwards to a private injectX helper. That helper asks the matching getXPresenter method for a
 * presenter and passes it to BaseActivity_MembersInjector.injectMPresenter. Every presenter getter
 * reads retrofitHelper() from the shared AppComponent and null-checks it before calling the
 * presenter's factory. Presenters are not cached here, but getActivity() returns one memoized
 * Activity for the life of the component.
 */
package com.cydania.convenientpeople.component;

import android.app.Activity;

import com.cydania.convenientpeople.base.BaseActivity_MembersInjector;
import com.cydania.convenientpeople.component.module.ActivityModule;
import com.cydania.convenientpeople.component.module.ActivityModule_ProvideActivityFactory;
import com.cydania.convenientpeople.presenter.BaseInfoPresenter;
import com.cydania.convenientpeople.presenter.BaseInfoPresenter_Factory;
import com.cydania.convenientpeople.presenter.CertificationPresenter;
import com.cydania.convenientpeople.presenter.CertificationPresenter_Factory;
import com.cydania.convenientpeople.presenter.ChatPresenter;
import com.cydania.convenientpeople.presenter.ChatPresenter_Factory;
import com.cydania.convenientpeople.presenter.CompanyPresenter;
import com.cydania.convenientpeople.presenter.CompanyPresenter_Factory;
import com.cydania.convenientpeople.presenter.DetailPresenter;
import com.cydania.convenientpeople.presenter.DetailPresenter_Factory;
import com.cydania.convenientpeople.presenter.FeedBackPresenter;
import com.cydania.convenientpeople.presenter.FeedBackPresenter_Factory;
import com.cydania.convenientpeople.presenter.FillInTheReleasePresenter;
import com.cydania.convenientpeople.presenter.FillInTheReleasePresenter_Factory;
import com.cydania.convenientpeople.presenter.HomepagePresenter;
import com.cydania.convenientpeople.presenter.HomepagePresenter_Factory;
import com.cydania.convenientpeople.presenter.ListPresenter;
import com.cydania.convenientpeople.presenter.ListPresenter_Factory;
import com.cydania.convenientpeople.presenter.LoginPresenter;
import com.cydania.convenientpeople.presenter.LoginPresenter_Factory;
import com.cydania.convenientpeople.presenter.MainPresenter;
import com.cydania.convenientpeople.presenter.MainPresenter_Factory;
import com.cydania.convenientpeople.presenter.MessagePresenter;
import com.cydania.convenientpeople.presenter.MessagePresenter_Factory;
import com.cydania.convenientpeople.presenter.MyCollectionPresenter;
import com.cydania.convenientpeople.presenter.MyCollectionPresenter_Factory;
import com.cydania.convenientpeople.presenter.MyReleasePresenter;
import com.cydania.convenientpeople.presenter.MyReleasePresenter_Factory;
import com.cydania.convenientpeople.presenter.RMPresenter;
import com.cydania.convenientpeople.presenter.RMPresenter_Factory;
import com.cydania.convenientpeople.presenter.RenZhengPresenter;
import com.cydania.convenientpeople.presenter.RenZhengPresenter_Factory;
import com.cydania.convenientpeople.presenter.ResumePresenter;
import com.cydania.convenientpeople.presenter.ResumePresenter_Factory;
import com.cydania.convenientpeople.presenter.ReviewDetailPresenter;
import com.cydania.convenientpeople.presenter.ReviewDetailPresenter_Factory;
import com.cydania.convenientpeople.presenter.ReviewPresenter;
import com.cydania.convenientpeople.presenter.ReviewPresenter_Factory;
import com.cydania.convenientpeople.presenter.SearchPresenter;
import com.cydania.convenientpeople.presenter.SearchPresenter_Factory;
import com.cydania.convenientpeople.presenter.SettingPresenter;
import com.cydania.convenientpeople.presenter.SettingPresenter_Factory;
import com.cydania.convenientpeople.presenter.SignInPresenter;
import com.cydania.convenientpeople.presenter.SignInPresenter_Factory;
import com.cydania.convenientpeople.presenter.SystemMsgPresenter;
import com.cydania.convenientpeople.presenter.SystemMsgPresenter_Factory;
import com.cydania.convenientpeople.presenter.TopPresenter;
import com.cydania.convenientpeople.presenter.TopPresenter_Factory;
import com.cydania.convenientpeople.presenter.WebviewPresenter;
import com.cydania.convenientpeople.presenter.WebviewPresenter_Factory;
import com.cydania.convenientpeople.presenter.WelcomeGuidePresenter;
import com.cydania.convenientpeople.presenter.WelcomeGuidePresenter_Factory;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Supplies the retrofitHelper() value used by every presenter getter. It is assigned once in
   * initialize() from the builder and is never null, because build() refuses to construct a
   * component without it.
   */
  private AppComponent appComponent;

  /**
   * Wrapped in DoubleCheck, so the module's activity factory is asked at most once and later get()
   * calls return that same Activity. In this class it is read only by getActivity().
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Only Builder.build() calls this constructor, and only after both builder fields have been
   * checked. That lets initialize() read them without null checks of its own.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Callers set activityModule(...) and appComponent(...) in any order, then call build().
   * Building twice from one builder yields two separate components, each with its own memoized
   * activity provider.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * All presenter getters below follow this pattern. They fetch retrofitHelper() from the
   * AppComponent on every call, pass it to the factory's static new method as the only argument,
   * and return the result. Nothing is cached in this class, so injecting two activities goes to
   * the factory twice.
   */
  @SuppressWarnings("unchecked")
  private MainPresenter getMainPresenter() {
    return MainPresenter_Factory.newMainPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the factory differs from getMainPresenter. Adding a screen means adding a getter like
   * this together with an inject overload and an injectX helper, or the new activity gets no
   * presenter.
   */
  @SuppressWarnings("unchecked")
  private LoginPresenter getLoginPresenter() {
    return LoginPresenter_Factory.newLoginPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds RegistrationModificationActivity. The names do not match, so find this getter through
   * injectRegistrationModificationActivity rather than by name.
   */
  @SuppressWarnings("unchecked")
  private RMPresenter getRMPresenter() {
    return RMPresenter_Factory.newRMPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private WelcomeGuidePresenter getWelcomeGuidePresenter() {
    return WelcomeGuidePresenter_Factory.newWelcomeGuidePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private BaseInfoPresenter getBaseInfoPresenter() {
    return BaseInfoPresenter_Factory.newBaseInfoPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private MyReleasePresenter getMyReleasePresenter() {
    return MyReleasePresenter_Factory.newMyReleasePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds FillInTheReleaseActivity through injectFillInTheReleaseActivity. Like every getter here,
   * it hands over the AppComponent's current retrofitHelper() value rather than one stored in this
   * component.
   */
  @SuppressWarnings("unchecked")
  private FillInTheReleasePresenter getFillInTheReleasePresenter() {
    return FillInTheReleasePresenter_Factory.newFillInTheReleasePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private TopPresenter getTopPresenter() {
    return TopPresenter_Factory.newTopPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private MyCollectionPresenter getMyCollectionPresenter() {
    return MyCollectionPresenter_Factory.newMyCollectionPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ResumePresenter getResumePresenter() {
    return ResumePresenter_Factory.newResumePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private DetailPresenter getDetailPresenter() {
    return DetailPresenter_Factory.newDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private SettingPresenter getSettingPresenter() {
    return SettingPresenter_Factory.newSettingPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private FeedBackPresenter getFeedBackPresenter() {
    return FeedBackPresenter_Factory.newFeedBackPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private SignInPresenter getSignInPresenter() {
    return SignInPresenter_Factory.newSignInPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private MessagePresenter getMessagePresenter() {
    return MessagePresenter_Factory.newMessagePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * CertificationActivity and RenZhengActivity each get their own presenter type from separate
   * getters. Both still receive the value returned by the same retrofitHelper() call path.
   */
  @SuppressWarnings("unchecked")
  private CertificationPresenter getCertificationPresenter() {
    return CertificationPresenter_Factory.newCertificationPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private RenZhengPresenter getRenZhengPresenter() {
    return RenZhengPresenter_Factory.newRenZhengPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private HomepagePresenter getHomepagePresenter() {
    return HomepagePresenter_Factory.newHomepagePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds CompanyRZActivity. The activity name carries an RZ suffix that the presenter name lacks.
   */
  @SuppressWarnings("unchecked")
  private CompanyPresenter getCompanyPresenter() {
    return CompanyPresenter_Factory.newCompanyPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private WebviewPresenter getWebviewPresenter() {
    return WebviewPresenter_Factory.newWebviewPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ListPresenter getListPresenter() {
    return ListPresenter_Factory.newListPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ChatPresenter getChatPresenter() {
    return ChatPresenter_Factory.newChatPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private SystemMsgPresenter getSystemMsgPresenter() {
    return SystemMsgPresenter_Factory.newSystemMsgPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private SearchPresenter getSearchPresenter() {
    return SearchPresenter_Factory.newSearchPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds ReviewListActivity, not ReviewActivity. The detail variant below is the one that
   * ReviewActivity receives.
   */
  @SuppressWarnings("unchecked")
  private ReviewPresenter getReviewPresenter() {
    return ReviewPresenter_Factory.newReviewPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds ReviewActivity. Swapping this getter with getReviewPresenter in the two review helpers
   * would hand each screen the other's presenter type.
   */
  @SuppressWarnings("unchecked")
  private ReviewDetailPresenter getReviewDetailPresenter() {
    return ReviewDetailPresenter_Factory.newReviewDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs exactly once, from the constructor. DoubleCheck defers the first get() on the wrapped
   * factory, so the ActivityModule is not asked for its Activity until getActivity() is first
   * called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The factory is built from the module the builder holds at this moment. Replacing the
    // builder's module afterwards does not affect this component.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // Kept as a plain reference rather than a provider. Every presenter getter reads
    // retrofitHelper() from it at injection time.
    this.appComponent = builder.appComponent;
  }

  /**
   * The first call runs the module factory, and every later call on this component returns that
   * same object. DoubleCheck synchronizes the first creation, so concurrent first calls still
   * share one Activity.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Java picks each overload from the static type of its argument, so the reference passed in must
   * be typed as the concrete activity class. Each overload just forwards to its private helper and
   * ignores the returned value.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  /**
   * Routes to the helper that supplies an RMPresenter; see injectRegistrationModificationActivity.
   */
  @Override
  public void inject(RegistrationModificationActivity registrationModificationActivity) {
    injectRegistrationModificationActivity(registrationModificationActivity);
  }

  @Override
  public void inject(WelcomeGuideActivity welcomeGuideActivity) {
    injectWelcomeGuideActivity(welcomeGuideActivity);
  }

  @Override
  public void inject(BaseInfoActivity baseInfoActivity) {
    injectBaseInfoActivity(baseInfoActivity);
  }

  @Override
  public void inject(MyReleaseActivity myReleaseActivity) {
    injectMyReleaseActivity(myReleaseActivity);
  }

  @Override
  public void inject(FillInTheReleaseActivity fillInTheReleaseActivity) {
    injectFillInTheReleaseActivity(fillInTheReleaseActivity);
  }

  @Override
  public void inject(TopActivity topActivity) {
    injectTopActivity(topActivity);
  }

  @Override
  public void inject(MyCollectionActivity myCollectionActivity) {
    injectMyCollectionActivity(myCollectionActivity);
  }

  @Override
  public void inject(ResumeActivity resumeActivity) {
    injectResumeActivity(resumeActivity);
  }

  @Override
  public void inject(DetailActivity detailActivity) {
    injectDetailActivity(detailActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(FeedBackActivity feedBackActivity) {
    injectFeedBackActivity(feedBackActivity);
  }

  @Override
  public void inject(SignInActivity signInActivity) {
    injectSignInActivity(signInActivity);
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    injectMessageActivity(messageActivity);
  }

  @Override
  public void inject(CertificationActivity certificationActivity) {
    injectCertificationActivity(certificationActivity);
  }

  @Override
  public void inject(RenZhengActivity renZhengActivity) {
    injectRenZhengActivity(renZhengActivity);
  }

  @Override
  public void inject(HomepageActivity homepageActivity) {
    injectHomepageActivity(homepageActivity);
  }

  /**
   * Routes to the helper that supplies a CompanyPresenter.
   */
  @Override
  public void inject(CompanyRZActivity companyRZActivity) {
    injectCompanyRZActivity(companyRZActivity);
  }

  @Override
  public void inject(WebviewActivity webviewActivity) {
    injectWebviewActivity(webviewActivity);
  }

  @Override
  public void inject(ListActivity listActivity) {
    injectListActivity(listActivity);
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(SystemMsgActivity systemMsgActivity) {
    injectSystemMsgActivity(systemMsgActivity);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    injectSearchActivity(searchActivity);
  }

  /**
   * ReviewListActivity is paired with ReviewPresenter in the helper below.
   */
  @Override
  public void inject(ReviewListActivity reviewListActivity) {
    injectReviewListActivity(reviewListActivity);
  }

  /**
   * ReviewActivity is paired with ReviewDetailPresenter. This is the last overload, and each
   * injectX helper matches exactly one of them.
   */
  @Override
  public void inject(ReviewActivity reviewActivity) {
    injectReviewActivity(reviewActivity);
  }

  /**
   * Every injectX helper follows this pattern. It builds the presenter first and then sets it
   * through BaseActivity_MembersInjector, with no other members injected. It returns the same
   * instance it was given.
   */
  @SuppressWarnings("unchecked")
  private MainActivity injectMainActivity(MainActivity instance) {
    // Argument evaluation runs the getter first. If retrofitHelper() is null, the exception is
    // thrown before injectMPresenter sees the activity. Injecting the same activity twice runs the
    // factory again and hands a second presenter to injectMPresenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  /**
   * The presenter here is RMPresenter, so changes to registration-modification behavior start in
   * getRMPresenter.
   */
  @SuppressWarnings("unchecked")
  private RegistrationModificationActivity injectRegistrationModificationActivity(RegistrationModificationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRMPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private WelcomeGuideActivity injectWelcomeGuideActivity(WelcomeGuideActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWelcomeGuidePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private BaseInfoActivity injectBaseInfoActivity(BaseInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getBaseInfoPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MyReleaseActivity injectMyReleaseActivity(MyReleaseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyReleasePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private FillInTheReleaseActivity injectFillInTheReleaseActivity(FillInTheReleaseActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFillInTheReleasePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private TopActivity injectTopActivity(TopActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getTopPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MyCollectionActivity injectMyCollectionActivity(MyCollectionActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMyCollectionPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private ResumeActivity injectResumeActivity(ResumeActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getResumePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private DetailActivity injectDetailActivity(DetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getDetailPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSettingPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getFeedBackPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SignInActivity injectSignInActivity(SignInActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSignInPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private MessageActivity injectMessageActivity(MessageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMessagePresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private CertificationActivity injectCertificationActivity(CertificationActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCertificationPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private RenZhengActivity injectRenZhengActivity(RenZhengActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getRenZhengPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private HomepageActivity injectHomepageActivity(HomepageActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getHomepagePresenter());
    return instance;
  }

  /**
   * CompanyRZActivity receives a CompanyPresenter from getCompanyPresenter.
   */
  @SuppressWarnings("unchecked")
  private CompanyRZActivity injectCompanyRZActivity(CompanyRZActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getCompanyPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private WebviewActivity injectWebviewActivity(WebviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getWebviewPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private ListActivity injectListActivity(ListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getListPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private ChatActivity injectChatActivity(ChatActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getChatPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SystemMsgActivity injectSystemMsgActivity(SystemMsgActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSystemMsgPresenter());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SearchActivity injectSearchActivity(SearchActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSearchPresenter());
    return instance;
  }

  /**
   * ReviewListActivity takes the plain review presenter; the detail presenter goes to
   * ReviewActivity below.
   */
  @SuppressWarnings("unchecked")
  private ReviewListActivity injectReviewListActivity(ReviewListActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReviewPresenter());
    return instance;
  }

  /**
   * The last helper, pairing ReviewActivity with ReviewDetailPresenter. Keep the getter, helper
   * and overload for each screen together when renaming, since the pairings here do not all follow
   * the class names.
   */
  @SuppressWarnings("unchecked")
  private ReviewActivity injectReviewActivity(ReviewActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getReviewDetailPresenter());
    return instance;
  }

  /**
   * Both setters reject null immediately and build() rejects a missing value, so the component
   * never receives a null module or AppComponent.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    /**
     * The checks run in this order, so if both values are missing, only the ActivityModule error
     * is reported. Each message is the class's canonical name followed by "must be set".
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed in, and the component copies what it needs during
      // construction. Later setter calls on this builder leave an already built component
      // unchanged.
      return new DaggerActivityComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, at the call site, rather than later in
     * build(). Calling this again replaces the earlier module for any build() that follows.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * The AppComponent is shared, not owned. Several activity components built with the same one
     * all read retrofitHelper() from it, and a null argument fails here immediately.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
