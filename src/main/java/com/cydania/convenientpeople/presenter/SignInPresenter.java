/*
 * Runs two sign-in network calls and passes their outcomes to the attached view. Each public
 * method gets a request from the injected RetrofitHelper, passes it through RxUtil.compose(), and
 * subscribes an anonymous Observer whose disposable goes to the RxPresenter base through
 * addSubscription. A response with result code 0 goes to the view's success callback. Any other
 * code, or a thrown error, goes to the view's onError with a message. Each callback checks mView
 * first, so results that arrive while no view is set are dropped.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.sign.SignRoot;
import com.cydania.convenientpeople.contact.SignInContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SignInPresenter extends RxPresenter<SignInContract.View> implements SignInContract.Presenter{
    /**
     * Set once by the constructor and shared by both request methods.
     */
    private RetrofitHelper helper;

    @Inject
    SignInPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void SaveSignIn() {

        helper.SaveSignIn()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Gives the request's disposable to the RxPresenter base, which is the
                        // only place this presenter keeps it.
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse mainHttpResponse) {
                        if (null == mView) {
                            return;
                        }
                        // Only result code 0 counts as success. Code 0 passes the server message
                        // to getSaveSignIn, while code 1 sends that same message to onError.
                        if (mainHttpResponse.getResultCode() == 0){
                            mView.getSaveSignIn(mainHttpResponse.getMessage());
                        }else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            // Exceptions created without a message return null from getMessage(),
                            // so the view can receive null here.
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) {
                            // Forwarded on its own after onNext, so the view hears it after a
                            // success or a non-zero code alike.
                            mView.onComplete();
                        }
                    }
                });
    }

    @Override
    public void SignInList() {

        helper.SignInList()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<SignRoot>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse<SignRoot> response) {
                        if (null == mView) {
                            return;
                        }
                        if (response.getResultCode() == 0){
                            // On success only the data payload reaches the view, and the message
                            // is used only on the failure branch.
                            mView.getSignInList(response.getData());
                        }else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) {
                            mView.onComplete();
                        }
                    }
                });
    }

}
