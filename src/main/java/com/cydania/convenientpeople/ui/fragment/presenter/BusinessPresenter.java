/*
 * Turns each BusinessContract request into a call on the injected RetrofitHelper, runs the
 * returned stream through RxUtil.compose(), and subscribes an anonymous Observer that reports back
 * to the view. Every observer hands its Disposable to addSubscription from RxPresenter as soon as
 * it subscribes, and reads the inherited mView only when an event arrives, so an event that comes
 * while mView is null is dropped. A response with result code 0 goes to the method's own View
 * callback; any other code, and any stream error, goes to mView.onError with a message. Requests
 * share nothing but the helper and the view, so several can be in flight at once.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.business.BusinessData;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.ui.fragment.contact.BusinessContract;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessPresenter extends RxPresenter<BusinessContract.View> implements BusinessContract.Presenter {

    /**
     * Set once by the constructor and used by every request method; the presenter keeps no other
     * state of its own.
     */
    private RetrofitHelper helper;

    @Inject
    BusinessPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }


    /**
     * Fetches the business data with no arguments and hands the payload to getCommercer; the
     * presenter keeps no copy of the result, so each call makes a fresh request.
     */
    @Override
    public void Commerce() {

        helper.Commerce()
                .compose(RxUtil.<MainHttpResponse<BusinessData>>compose())
                .subscribe(new Observer<MainHttpResponse<BusinessData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // addSubscription receives the Disposable before any item can arrive, so
                        // the request is handed over from the moment it starts.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<BusinessData> value) {
                        // mView is read when the response arrives; if it is null then, the
                        // response is ignored entirely, including a non-zero result code.
                        if (mView == null) {
                            return;
                        }
                        // Result code 0 is the only success value: a response with code 0 reaches
                        // getCommercer with its data, while code 1 or -1 reaches onError with the
                        // server's message and getData is not read.
                        if (value.getResultCode() == 0) {
                            mView.getCommercer(value.getData());
                        } else {
                            mView.onError(value.getMessage());
                        }
                    }

                    // Transport and conversion failures end here; e.getMessage() can be null for
                    // some exceptions, and the view receives it as it is.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onError(e.getMessage());
                        }
                    }

                    // Completion follows both a success and a non-zero code, since both arrive
                    // through onNext; after onError the stream does not complete, so in that case
                    // the view gets only onError.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * Loads a page of messages filtered by typeNid, itype and sort; the helper takes two more
     * arguments, which this presenter always fills with empty strings.
     */
    @Override
    public void GetMessage(int page, String typeNid, int itype, String sort) {

        helper.GetMessage(page, typeNid, itype, sort, "", "")
                .compose(RxUtil.<MainHttpResponse<List<MyReleaseData>>>compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MyReleaseData>> value) {
                        if (mView == null) {
                            return;
                        }
                        if (value.getResultCode() == 0) {
                            // The server message is passed along with the list even on success, so
                            // the view receives both.
                            mView.getGetMessageData(value.getData(), value.getMessage());
                        } else {
                            mView.onError(value.getMessage());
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
     * Sends a like for id and reports back the itype from the response data together with
     * position, which is not sent to the server but is kept only for the callback.
     */
    @Override
    public void GiveALike(String id, int position) {
        helper.GiveALike(id)
                .compose(RxUtil.<MainHttpResponse>compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse value) {
                        if (mView == null) {
                            return;
                        }
                        if (value.getResultCode() == 0) {
                            // Starts at 0 and stays 0 when the data cannot be read as JSON or has
                            // no integer itype; getGiveALikeData is called either way.
                            int itype=0;
                            try {
                                // MainHttpResponse is used raw here, so getData gives an untyped
                                // object whose text is re-read as JSON: data whose text is
                                // {"itype":1} yields 1, while {"count":3} throws JSONException and
                                // leaves 0.
                                JSONObject jb=new JSONObject(value.getData().toString());
                                itype=jb.getInt("itype");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The first argument is the server message, not the parsed data.
                            mView.getGiveALikeData(value.getMessage(), itype, position);
                        } else {
                            mView.onError(value.getMessage());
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
     * isConvenience and itype are passed through unchanged, and the list is delivered through
     * getGetMessageData, the same callback GetMessage uses, so the callback alone does not show
     * which of the two requests produced a list.
     */
    @Override
    public void ConvenienceMessage(int page, String isConvenience, int itype) {
        helper.ConvenienceMessage(page, isConvenience, itype)
                .compose(RxUtil.<MainHttpResponse<List<MyReleaseData>>>compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MyReleaseData>> value) {
                        if (mView == null) {
                            return;
                        }
                        if (value.getResultCode() == 0) {
                            mView.getGetMessageData(value.getData(), value.getMessage());
                        } else {
                            mView.onError(value.getMessage());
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
    public void SaveEvaluation(String pid, String messageNid, String content, int position) {
        // Only pid, messageNid and content are sent; position is kept for getSaveEvaluationData.
        helper.SaveEvaluation(pid, messageNid, content)
                .compose(RxUtil.<MainHttpResponse<EvaluateData>>compose())
                .subscribe(new Observer<MainHttpResponse<EvaluateData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<EvaluateData> value) {
                        if (mView == null) {
                            return;
                        }
                        // On success the saved evaluation goes to the view with the caller's
                        // position; unlike the list callbacks, the server message is not passed on
                        // here.
                        if (value.getResultCode() == 0) {
                            mView.getSaveEvaluationData(value.getData(), position);
                        } else {
                            mView.onError(value.getMessage());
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
    public void ListEvaluation(String messageNid, int page, int position) {
        // The first argument goes to helper.EvaluationList as the message nid; position is echoed
        // in getListEvaluationData.
        helper.EvaluationList(messageNid, page)
                .compose(RxUtil.<MainHttpResponse<List<EvaluateData>>>compose())
                .subscribe(new Observer<MainHttpResponse<List<EvaluateData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<EvaluateData>> value) {
                        if (mView == null) {
                            return;
                        }
                        // On a non-zero code only the message reaches onError, so position is not
                        // reported and the view is not told which entry's evaluations failed to
                        // load.
                        if (value.getResultCode() == 0) {
                            mView.getListEvaluationData(value.getData(), value.getMessage(), position);
                        } else {
                            mView.onError(value.getMessage());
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
