/*
 * Two server requests are turned into view callbacks here. PersonalCertification submits seven
 * string fields through RetrofitHelper, and getPersonalCertification fetches a CertificationData.
 * Each request passes through RxUtil.compose() and is subscribed with an anonymous Observer, whose
 * Disposable goes to addSubscription from RxPresenter. A resultCode of 0 is the only success case:
 * any other code, and any Throwable, reaches the view's onError as a message string. Each onNext,
 * onError and onComplete first checks the inherited mView, so nothing is delivered while it is
 * null.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.renZheng.CertificationData;
import com.cydania.convenientpeople.contact.RenZhengContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RenZhengPresenter extends RxPresenter<RenZhengContract.View> implements RenZhengContract.Presenter {

    /**
     * The one network gateway for this presenter, set once by the injected constructor; both
     * requests go through it.
     */
    private RetrofitHelper helper;

    @Inject
    RenZhengPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void PersonalCertification(String name, String profile, String createUser, String phone,
                                      String idNumber, String idCardFront, String idCardBack) {
        // The seven arguments are forwarded in the same order. Only resultCode and message of the
        // reply are read; its data is ignored.
        helper.SavePersonalCertification(name, profile, createUser, phone, idNumber, idCardFront, idCardBack)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the Disposable as soon as the subscription starts puts this
                        // request alongside the presenter's other subscriptions.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse response) {
                        if (mView == null) {
                            return;
                        }
                        // Example: resultCode 0 with message M calls
                        // getSavePersonalCertification(M). resultCode 1 with the same M calls
                        // onError(M) instead.
                        if (response.getResultCode() == 0) {
                            mView.getSavePersonalCertification(response.getMessage());
                        } else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // A failure of the stream itself lands here, not in onNext. The view
                            // gets only e.getMessage(), which Throwable allows to be null.
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // If the stream completes after a non-zero resultCode, the view receives
                        // onError from onNext and then onComplete as well.
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });

    }

    @Override
    public void getPersonalCertification() {
        helper.getPersonalCertification()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<CertificationData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<CertificationData> response) {
                        if (mView == null) {
                            return;
                        }
                        // On success both the data and the server message go to the view. The data
                        // is passed exactly as getData returns it.
                        if (response.getResultCode() == 0) {
                            //成功
                            mView.getPersonalCertificationData(response.getData(), response.getMessage());
                        } else {
                            //错误信息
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
}
