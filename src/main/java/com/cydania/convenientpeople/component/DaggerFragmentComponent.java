/*
 * Builds fragment presenters and puts them into six kinds of fragment. A caller gets a Builder,
 * must set both a FragmentModule and an AppComponent, calls build(), and then calls inject with a
 * fragment. Each inject call fetches the RetrofitHelper from the AppComponent, passes it to the
 * matching presenter factory, and hands the new presenter to BaseFragment_MembersInjector. The
 * Activity is the only binding created once per component. Presenters are never cached, so each
 * inject call builds a new one.
 */
package com.cydania.convenientpeople.component;

import android.app.Activity;

import com.cydania.convenientpeople.base.BaseFragment_MembersInjector;
import com.cydania.convenientpeople.component.module.FragmentModule;
import com.cydania.convenientpeople.component.module.FragmentModule_ProvideActivityFactory;
import com.cydania.convenientpeople.presenter.MinePresenter;
import com.cydania.convenientpeople.presenter.MinePresenter_Factory;
import com.cydania.convenientpeople.ui.fragment.BusinessFragment;
import com.cydania.convenientpeople.ui.fragment.ConvenientFragment;
import com.cydania.convenientpeople.ui.fragment.HomeFragment;
import com.cydania.convenientpeople.ui.fragment.ListFragment;
import com.cydania.convenientpeople.ui.fragment.MineFragment;
import com.cydania.convenientpeople.ui.fragment.ReleaseFragment;
import com.cydania.convenientpeople.ui.fragment.presenter.BusinessPresenter;
import com.cydania.convenientpeople.ui.fragment.presenter.BusinessPresenter_Factory;
import com.cydania.convenientpeople.ui.fragment.presenter.ConvenientPresenter;
import com.cydania.convenientpeople.ui.fragment.presenter.ConvenientPresenter_Factory;
import com.cydania.convenientpeople.ui.fragment.presenter.HomePresenter;
import com.cydania.convenientpeople.ui.fragment.presenter.HomePresenter_Factory;
import com.cydania.convenientpeople.ui.fragment.presenter.ListFragPresenter;
import com.cydania.convenientpeople.ui.fragment.presenter.ListFragPresenter_Factory;
import com.cydania.convenientpeople.ui.fragment.presenter.ReleasePresenter;
import com.cydania.convenientpeople.ui.fragment.presenter.ReleasePresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the module's activity factory runs at most once per component
   * instance and later getActivity calls return that same object.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Read on every presenter creation rather than once, so each presenter gets whatever
   * retrofitHelper() returns at the time of injection.
   */
  private AppComponent appComponent;

  /**
   * Private; only Builder.build reaches it, and only after both dependencies have passed the null
   * checks.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new HomePresenter on each call; checkNotNull throws NullPointerException with this
   * message if retrofitHelper() returns null. The five getters below follow the same pattern with
   * their own factories.
   */
  private HomePresenter getHomePresenter() {
    return HomePresenter_Factory.newHomePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MinePresenter getMinePresenter() {
    return MinePresenter_Factory.newMinePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ReleasePresenter getReleasePresenter() {
    return ReleasePresenter_Factory.newReleasePresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private BusinessPresenter getBusinessPresenter() {
    return BusinessPresenter_Factory.newBusinessPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ConvenientPresenter getConvenientPresenter() {
    return ConvenientPresenter_Factory.newConvenientPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private ListFragPresenter getListFragPresenter() {
    return ListFragPresenter_Factory.newListFragPresenter(
        Preconditions.checkNotNull(
            appComponent.retrofitHelper(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * builder.fragmentModule is non-null here because build() rejects a missing module before the
   * constructor runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // The first call runs the module's provider; every later call on this component returns the
    // cached Activity.
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload forwards to a private helper that returns the fragment; the returned
   * value is not used here.
   */
  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  @Override
  public void inject(ReleaseFragment fragment) {
    injectReleaseFragment(fragment);
  }

  @Override
  public void inject(BusinessFragment fragment) {
    injectBusinessFragment(fragment);
  }

  @Override
  public void inject(ConvenientFragment fragment) {
    injectConvenientFragment(fragment);
  }

  @Override
  public void inject(ListFragment fragment) {
    injectListFragment(fragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // Calling inject twice on one fragment builds and hands over a second HomePresenter rather
    // than reusing the first.
    BaseFragment_MembersInjector.injectMPresenter(instance, getHomePresenter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  private ReleaseFragment injectReleaseFragment(ReleaseFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getReleasePresenter());
    return instance;
  }

  private BusinessFragment injectBusinessFragment(BusinessFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getBusinessPresenter());
    return instance;
  }

  private ConvenientFragment injectConvenientFragment(ConvenientFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getConvenientPresenter());
    return instance;
  }

  private ListFragment injectListFragment(ListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getListFragPresenter());
    return instance;
  }

  /**
   * Collects the two dependencies. Setters throw NullPointerException at once on null, the last
   * value set wins, and each returns this for chaining.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public FragmentComponent build() {
      // Example: builder().appComponent(app).build() with no module throws IllegalStateException
      // whose message is FragmentModule's canonical name followed by " must be set".
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
