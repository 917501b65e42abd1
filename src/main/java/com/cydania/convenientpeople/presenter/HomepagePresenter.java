/*
 * Runs the home page's network calls and reports each result to the view. Each public method sends
 * one RetrofitHelper request through RxUtil.compose() and subscribes an anonymous Observer that
 * talks to mView. All four observers share one shape. The Disposable goes to addSubscription.
 * Result code 0 goes to the matching view callback, and any other code sends the server message to
 * onError. A stream failure sends the throwable's message to onError, and normal completion calls
 * onComplete. Every callback checks mView for null first, so a result that arrives with no view
 * set is dropped. Calls may overlap, and nothing here orders or cancels them.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.HomepageContact;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class HomepagePresenter extends RxPresenter<HomepageContact.View> implements HomepageContact.Presenter {

    /**
     * Set once by the injected constructor; every request in this class goes through it.
     */
    private RetrofitHelper helper;

    /**
     * Package-private, so Dagger builds it through HomepagePresenter_Factory, which lives in the
     * same package.
     */
    @Inject
    HomepagePresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    /**
     * Only page, senderNid and itype go into the request; the other three helper arguments are
     * always sent as empty strings.
     */
    @Override
    public void GetMessage(int page, String senderNid, int itype) {
        helper.GetMessage(page, "", itype, "", senderNid, "")
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the request's Disposable to RxPresenter as soon as the
                        // subscription starts, before any data can arrive.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MyReleaseData>> response) {
                        // No view is set, so the response is ignored rather than dereferencing
                        // null.
                        if (mView == null) {
                            return;
                        }
                        // 0 is the only code treated as success; the list is forwarded exactly as
                        // the response holds it.
                        if (response.getResultCode() == 0) {
                            mView.getGetMessageData(response.getData());
                        } else {
                            // A failed result code does not end the stream, so onComplete still
                            // follows and the view gets onError and then onComplete for the same
                            // call.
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
    public void DelMessage(String messageId, int position) {
        // Only messageId is sent. position is captured by the observer and returned with the
        // server message, so the view can relate the reply to the index it asked about.
        helper.DelMessage(messageId)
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
                            // On success the view gets the server message text, not a data
                            // payload.
                            mView.getDelMessage(response.getMessage(), position);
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
    public void GiveALike(String id, final int position) {
        // Only id is sent; the final position parameter is captured by the observer below.
        helper.GiveALike(id).compose(RxUtil.compose())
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
                            // Fallback value kept when the payload cannot be parsed.
                            int itype = 0;
                            try {
                                // The data payload is rendered with toString() and parsed as a
                                // JSON object. A payload rendering as {"itype":1} gives 1. A
                                // missing or non-numeric itype throws JSONException, which is
                                // printed and leaves itype at 0.
                                itype = new JSONObject(response.getData().toString())
                                        .getInt("itype");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Reached even when parsing failed, so the view may receive itype 0
                            // together with a success message.
                            mView.getGiveALikeData(response.getMessage(), itype, position);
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

    /**
     * The server sees only pid, messageNid and content; position is handed back with the saved
     * EvaluateData.
     */
    @Override
    public void SaveEvaluation(String pid, String messageNid, String content, final int position) {
        helper.SaveEvaluation(pid, messageNid, content)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<EvaluateData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<EvaluateData> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // The saved EvaluateData comes from the server response, while
                            // position comes from the caller's argument.
                            mView.getSaveEvaluationData(response.getData(), position);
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
}
