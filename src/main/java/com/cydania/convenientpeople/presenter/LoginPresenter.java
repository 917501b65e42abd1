/*
 * Handles sign-in by phone and password and by WeChat authorization, sending each through
 * RetrofitHelper and RxUtil.compose(). Both observers register their Disposable with
 * addSubscription and report to mView only when it is not null. Both paths deliver a successful
 * UserBean and message to the same getLogin callback, so the view treats both kinds of sign-in
 * alike. Transport failures go to onError and normal completion to onComplete.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.UserBean;
import com.cydania.convenientpeople.contact.LoginContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class LoginPresenter extends RxPresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * Injected once; used by both sign-in requests.
     */
    private RetrofitHelper helper;

    /**
     * Package-private, so Dagger creates it through LoginPresenter_Factory.
     */
    @Inject
    LoginPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    /**
     * Phone number and password are sent as given; nothing here checks them for null or empty.
     */
    @Override
    public void Login(String phone, String pwd) {
        helper.Login(phone, pwd)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<UserBean> response) {
                        if (mView == null) {
                            return;
                        }
                        // Only code 0 counts as success; every other code, including 3, becomes an
                        // error here.
                        if (response.getResultCode() == 0) {
                            mView.getLogin(response.getData(), response.getMessage());
                        } else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    @Override
    public void WxAuthorization(String openId, String unionid, String nickname, int gender, String headImg) {
        // All five profile values are sent as given, with gender as an int; nothing here validates
        // them.
        helper.WxAuthorization(openId, unionid, nickname, gender, headImg)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<UserBean> response) {
                        if (mView == null) {
                            return;
                        }
                        // Three outcomes: 0 signs the user in, 3 asks the view to bind a phone,
                        // and anything else is an error. For example, a response with code 3 never
                        // reaches getLogin.
                        if (response.getResultCode() == 0) {
                            mView.getLogin(response.getData(), response.getMessage());
                        } else if (3 == response.getResultCode()) {
                            // On code 3 the response data is still passed on, so the view gets
                            // whatever UserBean the server returned for the binding step.
                            mView.toBindPhone(response.getData());
                        } else {
                            mView.onError(response.getMessage());
                        }
                    }

                    // A terminal stream failure; onComplete is not called afterwards.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }
}
