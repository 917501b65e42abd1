/*
 * Loads message data for the message screen through two RetrofitHelper requests, each passed
 * through RxUtil.compose(). Both observers register their Disposable with addSubscription and skip
 * the view while mView is null. Failures go to onError as the throwable's message, and completion
 * goes to onComplete. MyMessage reports only errors, while ChatList forwards the chat list and a
 * count.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.chat.MessageRoot;
import com.cydania.convenientpeople.contact.MessageContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class MessagePresenter extends RxPresenter<MessageContract.View> implements MessageContract.Presenter {

    /**
     * Injected once; used by both requests.
     */
    private RetrofitHelper helper;

    /**
     * Package-private, so construction goes through MessagePresenter_Factory.
     */
    @Inject
    MessagePresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void MyMessage() {
        // The response is untyped, and no data from it reaches the view.
        helper.OtherApiMyMessage().compose(RxUtil.compose())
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
                        // Success has no callback of its own; the view learns it only from the
                        // onComplete that follows. A non-zero code sends onError and then
                        // onComplete.
                        if (response.getResultCode() != 0) {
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
    public void ChatList() {
        // Requests the chat list with no arguments.
        helper.ChatList().compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<MessageRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MessageRoot>> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // Alongside the list, the view gets the response's count value, taken
                            // from a field separate from the data.
                            mView.getChatListData(response.getData(),response.getCount());
                        } else {
                            // Only the message is passed on failure; the list and count are not
                            // delivered.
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
