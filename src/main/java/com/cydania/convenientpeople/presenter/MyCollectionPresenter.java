/*
 * Drives the collection, like, browsing-history and evaluation requests for one view through the
 * injected RetrofitHelper. Each public method starts one request, applies RxUtil's shared
 * transformer, subscribes an anonymous observer and passes its disposable to the base presenter's
 * addSubscription. Every callback returns or skips when mView is null. A reply counts as success
 * only when its result code is 0; any other code, like a stream error, sends a message to onError.
 * Methods that take an item position do not send it; they hand it back unchanged so the view knows
 * which row the reply concerns.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.MyCollectionContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionPresenter extends RxPresenter<MyCollectionContract.View> implements MyCollectionContract.Presenter {
    private RetrofitHelper helper;
    @Inject
    MyCollectionPresenter(RetrofitHelper helper){
        this.helper = helper;
    }
    @Override
    public void MyCollection(String nid, int page) {
        helper.MyCollection(nid,page).compose(RxUtil.<MainHttpResponse<List<MyReleaseData>>>compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse<List<MyReleaseData>> listMainHttpResponse) {
                        if (mView==null){return;}
                        if (listMainHttpResponse.getResultCode()==0){
                            mView.getMyCollectionData(listMainHttpResponse.getData(),listMainHttpResponse.getMessage());
                        }else {
                            mView.onError(listMainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only the throwable's message is reported, and Throwable.getMessage can
                        // be null for some exceptions.
                        if (mView!=null){mView.onError(e.getMessage());}
                    }

                    @Override
                    public void onComplete() {
                        // Under the Rx contract, onComplete follows onNext whether the code was 0
                        // or not, but it does not follow onError.
                        if (mView!=null){mView.onComplete();}
                    }
                });
    }

    @Override
    public void GiveALike(String sid, final int it_position) {
        helper.GiveALike(sid).compose(RxUtil.<MainHttpResponse>compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse mainHttpResponse) {
                        if (mView==null){return;}
                        if (mainHttpResponse.getResultCode()==0){
                            // type starts at 0 and stays 0 if parsing fails, so the view is still
                            // told about a successful like.
                            int type = 0;
                            try {
                                // The untyped payload is turned back into text and parsed again.
                                // For data that prints as {"itype":1}, the view receives type 1.
                                JSONObject object = new JSONObject(mainHttpResponse.getData().toString());
                               type = object.getInt("itype");
                            } catch (JSONException e) {
                                // A missing or non-integer itype lands here: the stack trace is
                                // printed, and the view call below still runs with type 0.
                                e.printStackTrace();
                            }
                            mView.getGiveALikeData(mainHttpResponse.getMessage(),type,it_position);
                        }else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView!=null){mView.onError(e.getMessage());}
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){mView.onComplete();}
                    }
                });
    }

    @Override
    public void BrowsingHistory(int page) {
        // Browsing history uses the same MyReleaseData list and the same getMyCollectionData
        // callback as MyCollection. The callback alone does not say which of the two requests
        // produced the list.
        helper.BrowsingHistory(page).compose(RxUtil.<MainHttpResponse<List<MyReleaseData>>>compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse<List<MyReleaseData>> listMainHttpResponse) {
                        // The null check comes first, so a reply after the view detaches is
                        // discarded whatever its code.
                        if (mView==null){return;}
                        if (listMainHttpResponse.getResultCode()==0){
                            mView.getMyCollectionData(listMainHttpResponse.getData(),listMainHttpResponse.getMessage());
                        }else {
                            mView.onError(listMainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView!=null){mView.onError(e.getMessage());}
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){mView.onComplete();}
                    }
                });
    }

    /**
     * content is passed on as a string, unchanged. On success the returned evaluation goes back
     * together with the item position.
     */
    @Override
    public void SaveEvaluation(String pid, String messageNid, String content, final int it_position) {
        helper.SaveEvaluation(pid,messageNid,content).compose(RxUtil.<MainHttpResponse<EvaluateData>>compose())
                .subscribe(new Observer<MainHttpResponse<EvaluateData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse<EvaluateData> evaluateDataMainHttpResponse) {
                        if (mView==null){return;}
                        if (evaluateDataMainHttpResponse.getResultCode()==0){
                            // Unlike ListEvaluation, the success path drops the server message and
                            // passes only the evaluation and the position.
                            mView.getSaveEvaluationData(evaluateDataMainHttpResponse.getData(),it_position);
                        }else {
                            mView.onError(evaluateDataMainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView!=null){mView.onError(e.getMessage());}
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){mView.onComplete();}
                    }
                });
    }

    /**
     * messageNid and page go to EvaluationList, while it_position is only echoed back to the view
     * and never sent.
     */
    @Override
    public void ListEvaluation(String messageNid, int page, final int it_position) {
        helper.EvaluationList(messageNid,page).compose(RxUtil.<MainHttpResponse<List<EvaluateData>>>compose())
                .subscribe(new Observer<MainHttpResponse<List<EvaluateData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse<List<EvaluateData>> listMainHttpResponse) {
                        if (mView==null){return;}
                        if (listMainHttpResponse.getResultCode()==0){
                            // On success the list, the message and the echoed position reach the
                            // view, in that order.
                            mView.getListEvaluationData(listMainHttpResponse.getData(),listMainHttpResponse.getMessage(),it_position);
                        }else {
                            mView.onError(listMainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mView!=null){mView.onError(e.getMessage());}
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){mView.onComplete();}
                    }
                });
    }
}
