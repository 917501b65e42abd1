/*
 * A Dagger factory for ChatPresenter, placed in the same package as the package-private
 * constructor it calls.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.http.RetrofitHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenter_Factory implements Factory<ChatPresenter> {
  private final Provider<RetrofitHelper> helperProvider;

  public ChatPresenter_Factory(Provider<RetrofitHelper> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public ChatPresenter get() {
    // Each get() creates a new ChatPresenter with whatever helper the provider returns at that
    // moment.
    return new ChatPresenter(helperProvider.get());
  }

  public static ChatPresenter_Factory create(Provider<RetrofitHelper> helperProvider) {
    return new ChatPresenter_Factory(helperProvider);
  }

  /** Proxies {@link ChatPresenter#ChatPresenter(RetrofitHelper)}. */
  public static ChatPresenter newChatPresenter(RetrofitHelper helper) {
    // Builds the presenter directly from the given helper, skipping the provider.
    return new ChatPresenter(helper);
  }
}
