/*
 * Sends the detail screen's network requests through the injected RetrofitHelper and reports each
 * outcome to the attached DetailContract view. Every public method follows one pattern. It calls a
 * helper request, applies RxUtil.compose() and subscribes an anonymous observer. That observer
 * registers its Disposable with the base presenter and drops replies while mView is null. It sends
 * result code 0 to a method-specific view callback and any other code to onError. Transport
 * failures reach onError with the exception message, and onComplete reaches the view only when the
 * stream ends normally. Apart from the helper, no state is kept between calls, so nothing here
 * requires a particular call order.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.DetailRoot;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.DetailContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息详情的详情
 */
public class DetailPresenter extends RxPresenter<DetailContract.View> implements DetailContract.Presenter {

    /**
     * Set once by the injecting constructor; every request in this class goes through it.
     */
    private RetrofitHelper helper;

    /**
     * Package-private and marked for injection, so instances come from the dependency injector or
     * a factory in this package rather than from callers elsewhere.
     */
    @Inject
    DetailPresenter(RetrofitHelper helper) {
        super();
        this.helper = helper;
    }

    /**
     * 消息详情
     *
     * @param nid
     * @param senderNid
     */
    @Override
    public void MessageDetails(String nid, String senderNid) {

        // Fetches one detail record for nid and senderNid; on code 0 the view receives both the
        // DetailRoot data and the server message.
        helper.MessageDetails(nid, senderNid)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<DetailRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the Disposable with the base presenter so this request is
                        // tracked with the presenter's other subscriptions.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<DetailRoot> mainHttpResponse) {
                        // The view may have been detached by the time the reply arrives; returning
                        // here drops the result instead of calling into null.
                        if (null == mView)
                            return;
                        // Only result code 0 counts as success; any other code, even one that
                        // carries a body, is shown through onError using the server's message.
                        if (mainHttpResponse.getResultCode() == 0) {
                            mView.getMessageDetails(mainHttpResponse.getData(),mainHttpResponse.getMessage());
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion failures end the stream here; under the RxJava
                        // contract onComplete is not called afterwards, so in this case the view
                        // sees only onError.
                        if (null != mView)
                            mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on a normal finish, so the view receives onComplete
                        // after both a success and a non-zero server code.
                        if (null != mView)
                            mView.onComplete();
                    }
                });
    }

    /**
     * 点赞
     *
     * @param nid
     * @param position
     */
    @Override
    public void GiveALike(String nid, int position) {

        // Only nid goes to the server. position is kept for the callback so the view can match the
        // reply to the item that was liked.
        helper.GiveALike(nid)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            // The like reply has no typed body, so its data is turned into text
                            // and parsed with org.json to read itype and count.
                            JSONObject jsonData = null;
                            // Both start at 0; if parsing fails the view gets 0 and 0, and if
                            // itype is read but count is missing the view gets the parsed itype
                            // with count 0.
                            int itype = 0, count = 0;
                            try {
                                // Example: data text {"itype":1,"count":5} leads to
                                // getGiveALikeData(message, 1, 5, position).
                                jsonData = new JSONObject(mainHttpResponse.getData().toString());
                                itype = jsonData.getInt("itype");
                                count = jsonData.getInt("count");
                            } catch (JSONException e) {
                                // A JSONException is only printed; the view is still called below
                                // with whatever values were read before it.
                                e.printStackTrace();
                            }
                            mView.getGiveALikeData(mainHttpResponse.getMessage(), itype, count,position);
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * 收藏
     *
     * @param nid
     */
    @Override
    public void SaveCollection(String nid) {
        helper.SaveCollection(nid)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            // itype stays 0 when the data cannot be parsed or lacks the key, and
                            // that 0 reaches the view exactly as a parsed value would.
                            int itype=0;
                            try {
                                 // Uses the same text-then-parse approach as GiveALike, but reads
                                 // only itype.
                                 itype=new JSONObject(mainHttpResponse.getData().toString()).getInt("itype");
                            }catch (JSONException e){
                                e.printStackTrace();
                            }

                            mView.getSaveCollection(mainHttpResponse.getMessage(),itype);
                        }else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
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

    /**
     * 消息列表
     *
     * @param page
     * @param senderNid
     */
    @Override
    public void GetMessage(int page, String senderNid,String typeNid, int itype) {

        // The argument order differs from this method's order: typeNid and itype go before
        // senderNid. Two helper parameters are always sent as empty strings.
        helper.GetMessage(page, typeNid, itype,"",senderNid,"")
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MyReleaseData>> mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            // On success the view gets the list of MyReleaseData with the server
                            // message; page is only forwarded to the request, so paging state is
                            // kept by the caller.
                            mView.getGetMessageData(mainHttpResponse.getData(),mainHttpResponse.getMessage());
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * 首页消息详情
     * @param nid
     * @param itype
     */
    @Override
    public void MessageDetailed(String nid,int itype) {

        // Loads a single MyReleaseData for nid and itype; unlike MessageDetails, the success
        // callback receives only the data and not the server message.
        helper.MessageDetailed(nid, itype)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<MyReleaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<MyReleaseData> mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            mView.getMessageDetailedData(mainHttpResponse.getData());
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * 保存评价
     * @param messageNid
     * @param content
     */
    @Override
    public void SaveEvaluation(String pid,String messageNid, String content,final int position, int type) {
        // Only pid, messageNid and content go to the server. position and type are returned
        // unchanged to the view with the result.
        helper.SaveEvaluation(pid, messageNid, content)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<EvaluateData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<EvaluateData> mainHttpResponse) {

                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            // The anonymous observer captures position and type from its own call,
                            // so when several saves are in flight each reply carries the values
                            // its request started with.
                            mView.getSaveEvaluationData(mainHttpResponse.getData(),position,type);
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * 评价列表
     *
     * @param messageNid
     * @param page
     */
    @Override
    public void EvaluationList(String messageNid, int page) {
        // Requests one page of evaluations for messageNid through the same helper call that
        // ListEvaluation uses; the two differ only in which view callback gets the result.
        helper.EvaluationList(messageNid,page)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<EvaluateData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<EvaluateData>> mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            mView.getEvaluationListData(mainHttpResponse.getData(),mainHttpResponse.getMessage());
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * Same request as EvaluationList, but the caller's position is captured and passed to
     * getListEvaluationData so the view can attach the page to a specific item.
     */
    @Override
    public void ListEvaluation(String messageNid, int page,final int position) {
        helper.EvaluationList(messageNid,page)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<EvaluateData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<EvaluateData>> mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            mView.getListEvaluationData(mainHttpResponse.getData(),mainHttpResponse.getMessage(),position);
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
