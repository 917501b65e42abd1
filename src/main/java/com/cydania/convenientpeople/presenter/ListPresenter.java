/*
 * Runs the list screen's network calls: the message list, likes, the type choices, saving an
 * evaluation and paging evaluations. Each method sends one RetrofitHelper request through
 * RxUtil.compose() and subscribes an Observer that registers its Disposable with addSubscription.
 * Result code 0 goes to a view callback, and any other code sends the server message to onError. A
 * stream failure sends the throwable's message to onError, and completion calls onComplete. Every
 * callback returns early or does nothing while mView is null. The requests do not depend on each
 * other and can run at the same time.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.ReleaseData;
import com.cydania.convenientpeople.contact.ListContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ListPresenter extends RxPresenter<ListContract.View> implements ListContract.Presenter {

    /**
     * Injected once through the constructor and shared by all five request methods.
     */
    private RetrofitHelper helper;

    /**
     * Package-private, so construction goes through ListPresenter_Factory in the same package.
     */
    @Inject
    ListPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }


    /**
     * All six arguments go to GetListMessage as given. typeNid is passed back with the data, so
     * the view gets the requested type alongside the results and the server message.
     */
    @Override
    public void GetMessage(int page, String typeNid, String keyword, String senderNid,
                           String itype, String sort) {
        // itype and sort are strings here, unlike the int itype in HomepagePresenter.GetMessage,
        // and are sent unchanged.
        helper.GetListMessage(page, typeNid, keyword, senderNid, itype, sort)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Gives the Disposable to RxPresenter when the request starts.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MyReleaseData>> response) {
                        // Drops the response if no view is set.
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // typeNid comes from the captured method argument, not from the
                            // response. Two overlapping requests for different types therefore
                            // each report the type they asked for.
                            mView.getGetMessageData(response.getData(), typeNid, response.getMessage());
                        } else {
                            // With a non-zero code the stream still completes, so onComplete
                            // follows this onError.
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
        // Only id is sent; position is returned unchanged to the view with the result.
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
                            // Stays 0 if the payload cannot be parsed.
                            int itype = 0;
                            try {
                                // Parses the payload's string form as JSON and reads the integer
                                // itype, so a payload rendering as {"itype":2} yields 2. If the
                                // key is missing or not numeric, the JSONException is printed and
                                // 0 is kept.
                                itype = new JSONObject(response.getData().toString())
                                        .getInt("itype");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Called even after a parse failure, with itype still at 0.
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

    @Override
    public void IndexChooseType() {
        // Takes no arguments; the result is the list of ReleaseData entries the server offers as
        // choices.
        helper.IndexChooseType().compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<ReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<ReleaseData>> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // Passes both the list and the server message, unlike the list-only
                            // callbacks elsewhere.
                            mView.getChooseTypeDatat(response.getData(), response.getMessage());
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
     * The server sees only pid, messageNid and content; position only travels back to the view
     * with the saved EvaluateData.
     */
    @Override
    public void SaveEvaluation(String pid, String messageNid, String content, final int position) {
        // Same request as HomepagePresenter.SaveEvaluation; only the view contract it reports to
        // differs.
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
                            // Success hands the server's EvaluateData back with the caller's
                            // position.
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

    /**
     * messageNid and page go to EvaluationList; position is never sent and comes back to the
     * view with the list and message.
     */
    @Override
    public void ListEvaluation(String messageNid, int page, int position) {
        // EvaluationList receives messageNid and page in that order.
        helper.EvaluationList(messageNid, page).compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<EvaluateData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<EvaluateData>> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // Argument order for this view callback is data, message, then
                            // position.
                            mView.getListEvaluationData(response.getData(),response.getMessage(), position);
                        } else {
                            // A non-zero code reports only the message; the list and position are
                            // not passed on.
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
