/*
 * Submits user feedback text and an image reference through RetrofitHelper and reports the outcome
 * to the FeedBackContract view. Feddback subscribes an observer that registers its Disposable with
 * the base presenter and ignores replies once mView is null. On result code 0 it passes the server
 * message to getFeddback, and on any other code it passes the message to onError.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.FeedBackContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FeedBackPresenter  extends RxPresenter<FeedBackContract.View> implements FeedBackContract.Presenter{

    private RetrofitHelper helper;

    @Inject
    FeedBackPresenter(RetrofitHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void Feddback(String content, String img) {

        // Only content and img are sent. On success the view receives the server message, not
        // any data.
        helper.Feddback(content,img)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        // Tracks the request with the presenter's other subscriptions through the
                        // base class.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse mainHttpResponse) {

                        // Replies that arrive after the view has been detached are dropped here.
                        if (null == mView)
                            return;
                        // Any non-zero code, even with a body, is treated as a failure and shown
                        // through onError.
                        if (mainHttpResponse.getResultCode() == 0) {

                            mView.getFeddback(mainHttpResponse.getMessage());
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Transport failures end the stream without onComplete, so in that case
                        // the view sees only onError.
                        if (null != mView)
                            mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        if (null != mView)
                            mView.onComplete();
                    }
                });
    }
}
