/*
 * Carries out the ConvenientContract requests: each method calls the matching RetrofitHelper
 * endpoint, applies RxUtil.compose(), and subscribes an anonymous Observer that registers its
 * Disposable through addSubscription and reports to mView. A result code of 0 sends the payload to
 * the method's own View callback; any other code, or a stream error, goes to mView.onError, and
 * normal completion is forwarded to mView.onComplete. When mView is null as an event arrives, that
 * event is dropped. Apart from the injected helper and the inherited view, the presenter keeps no
 * state, so positions echoed back by the callbacks are the only link between a request and its
 * answer.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.card.CardRoot;
import com.cydania.convenientpeople.bean.convenient.ConvenientData;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.ui.fragment.contact.ConvenientContract;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConvenientPresenter extends RxPresenter<ConvenientContract.View> implements ConvenientContract.Presenter {

    /**
     * Assigned once in the constructor and shared by every request method below.
     */
    private RetrofitHelper helper;

    @Inject
    ConvenientPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    /**
     * Requests the convenient screen's data with no arguments; a code-0 response passes its
     * payload to getConvenienceData, and the presenter keeps no copy of it.
     */
    @Override
    public void Convenience() {
        helper.Convenience()
                .compose(RxUtil.<MainHttpResponse<ConvenientData>>compose())
                .subscribe(new Observer<MainHttpResponse<ConvenientData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is registered before any item can arrive, so it is handed
                        // to RxPresenter from the start of the request.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<ConvenientData> value) {
                        // Checked at delivery rather than at subscribe time: with no view
                        // attached, the whole response, success or failure, is ignored.
                        if (mView == null) {
                            return;
                        }
                        // Only code 0 counts as success; for any other code getData is not read
                        // and the server message goes to onError instead.
                        if (value.getResultCode() == 0) {
                            mView.getConvenienceData(value.getData());
                        } else {
                            mView.onError(value.getMessage());
                        }
                    }

                    // e.getMessage() can be null for some exceptions and is passed to the view
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.onError(e.getMessage());
                        }
                    }

                    // Reached after a success or a non-zero code, since both come through onNext;
                    // a stream that fails ends in onError and never reaches this method.
                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });
    }

    /**
     * Loads a page of messages for typeNid, itype and sort; page, typeNid, itype and sort go to
     * the helper unchanged.
     */
    @Override
    public void GetMessage(int page, String typeNid, int itype, String sort) {
        // The helper's last two arguments are always sent as empty strings from this presenter.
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
     * Likes the item with this id; position is never sent to the server and comes back only
     * through getGiveALikeData.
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
                            // Stays 0 if the data cannot be parsed or lacks an integer itype, and
                            // the callback still runs with that 0.
                            int itype=0;
                            try {
                                // The raw response gives getData as an untyped object, so its text
                                // is parsed again: text {"itype":2} gives itype 2, while text with
                                // no itype key throws JSONException and keeps 0.
                                JSONObject jb=new JSONObject(value.getData().toString());
                                itype=jb.getInt("itype");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The server message, not the parsed data, is passed as the
                            // description.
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
     * The contract calls this parameter id; it goes unchanged to helper.SmallCard.
     */
    @Override
    public void SmallCard(String card) {
        helper.SmallCard(card)
                .compose(RxUtil.<MainHttpResponse<CardRoot>>compose())
                .subscribe(new Observer<MainHttpResponse<CardRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<CardRoot> value) {
                        if (mView == null) {
                            return;
                        }
                        if (value.getResultCode() == 0) {
                            // The CardRoot payload goes to getSmallCardData on its own, with
                            // nothing from the request echoed back, unlike the like and evaluation
                            // callbacks.
                            mView.getSmallCardData(value.getData());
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
     * page, isConvenience and itype are passed to the helper in the contract's order, with
     * isConvenience as a String.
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
                            // Delivered through getGetMessageData, the same callback GetMessage
                            // uses, so a view that issues both requests cannot tell the lists
                            // apart from the callback alone.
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
     * Saves content as an evaluation on messageNid with pid; position is not sent but is returned
     * with the result.
     */
    @Override
    public void SaveEvaluation(String pid, String messageNid, String content, int position) {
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
                        if (value.getResultCode() == 0) {
                            // The saved evaluation comes back with the caller's position; the
                            // server message is not passed to the view on success.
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
        // messageNid and page are passed to helper.EvaluationList unchanged, and position is only
        // echoed back.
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
                        // A non-zero code sends only the message to onError, so the position of
                        // the failed list is not reported.
                        if (value.getResultCode() == 0) {
                            mView.getListEvaluationData(value.getData(), value.getMessage(), position);
                        } else {
                            mView.onError(value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // As with every request here, a failed stream reaches the view only
                            // through onError, and onComplete does not follow.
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
