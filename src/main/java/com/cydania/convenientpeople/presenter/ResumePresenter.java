/*
 * Two requests are bridged to the resume view: SaveResume sends seven contact and location
 * strings, and Resume loads a ResumeData. Both pipe the helper's stream through RxUtil.compose()
 * and register the subscription with RxPresenter through addSubscription. A resultCode of 0
 * selects the success callback; other codes and stream errors both end in the view's onError.
 * Nothing reaches the view while mView is null.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.resume.ResumeData;
import com.cydania.convenientpeople.contact.ResumeContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ResumePresenter extends RxPresenter<ResumeContract.View> implements ResumeContract.Presenter {

    /**
     * Injected through the constructor and never reassigned.
     */
    private RetrofitHelper helper;

    @Inject
    ResumePresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void SaveResume(String name, String phone, String qq, String email,
                           String province, String city, String area) {
        // Arguments go to the helper in the same order they arrive, with no checks on empty or
        // null strings.
        helper.SaveResume(name, phone, qq, email, province, city, area)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse response) {
                        if (mView == null) {
                            return;
                        }
                        // Example: a reply with resultCode 0 and message M calls getSaveResume(M).
                        // A reply with resultCode 2 calls onError(M).
                        if (response.getResultCode() == 0) {
                            mView.getSaveResume(response.getMessage());
                        } else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Network or conversion failures come here; only the exception's
                            // message, possibly null, is shown to the view.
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
    public void Resume() {
        helper.Resume()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<ResumeData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<ResumeData> response) {
                        if (mView == null) {
                            return;
                        }
                        // Unlike SaveResume, success here hands over only the ResumeData; the
                        // server message is dropped.
                        if (response.getResultCode() == 0) {
                            mView.getResumeData(response.getData());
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
                            // Sent whenever the stream completes, whether the reply's resultCode
                            // was 0 or not.
                            mView.onComplete();
                        }
                    }
                });
    }
}
