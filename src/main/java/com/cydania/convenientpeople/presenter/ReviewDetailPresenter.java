/*
 * Four requests for one entry identified by id are exposed to the detail view: fetch it as
 * MyReleaseData, send an audit decision, delete it, and change a state with SaveStop. Every
 * request takes the same path: the helper's stream, then RxUtil.compose(), then an Observer whose
 * Disposable goes to addSubscription. In each onNext a resultCode of 0 picks a method-specific
 * view callback, and any other code is shown through onError with the server message. Stream
 * errors also go to onError, and completion goes to onComplete, each only while mView is not null.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.ReviewDetailContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class ReviewDetailPresenter extends RxPresenter<ReviewDetailContract.View>
        implements ReviewDetailContract.Presenter {

    /**
     * Shared by all four requests; set once by the injected constructor.
     */
    private RetrofitHelper helper;

    @Inject
    ReviewDetailPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void MessageDetailed(String id, int itype) {
        // id and itype are forwarded unchanged; the reply's data is a single MyReleaseData.
        helper.MessageDetailed(id, itype)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<MyReleaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<MyReleaseData> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // Only the data reaches the view on success; the message is not
                            // passed.
                            mView.getMessageDetailedData(response.getData());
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
    public void SaveAudit(String id, int shzt, String bhyy) {
        // shzt and bhyy are forwarded as given. Both branches below depend only on the reply, so
        // the same call with a different shzt is handled identically here.
        helper.SaveAudit(id, shzt, bhyy)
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
                        if (response.getResultCode() == 0) {
                            // Example: resultCode 0 with message M calls getSaveAudit(M), and any
                            // non-zero code calls onError(M).
                            mView.getSaveAudit(response.getMessage());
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
    public void DelMessage(String id) {
        // Only the id is sent; the reply's data is never read.
        helper.DelMessage(id)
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
                        if (response.getResultCode() == 0) {
                            // On success the view is told through getDelMessage with the server
                            // message.
                            mView.getDelMessage(response.getMessage());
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
    public void SaveStop(String id, int gjzt) {
        // gjzt is passed straight to the helper with no range check.
        helper.SaveStop(id, gjzt)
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
                        if (response.getResultCode() == 0) {
                            // On success the view receives the server message through getSaveStop.
                            mView.getSaveStop(response.getMessage());
                        } else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Reached when the request fails before or instead of a reply. Only
                            // e.getMessage() is shown, and it may be null.
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            // Follows a reply whose code was non-zero as well, so the view can get
                            // onError and then onComplete for one request.
                            mView.onComplete();
                        }
                    }
                });
    }
}
