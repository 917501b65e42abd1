/*
 * Runs the home screen's network requests and hands their results to the attached view. Each
 * public method starts a call through the injected RetrofitHelper, applies RxUtil's shared
 * transformer, and subscribes an Observer whose disposable is passed to the base class through
 * addSubscription. Every callback first checks mView, so a result that arrives after the view is
 * gone is dropped. A result code of 0 sends the data to a callback specific to that request. Any
 * other code, or a thrown error, goes to the view's onError, and completion is passed on through
 * onComplete.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import android.util.Log;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.home.HomeRoot;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.ui.fragment.contact.HomeContract;
import com.cydania.convenientpeople.utils.RxUtil;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends RxPresenter<HomeContract.View> implements HomeContract.Presenter {
    /**
     * Set once by the injected constructor and shared by all four request methods.
     */
    private RetrofitHelper helper;

    /**
     * The constructor is package-private, so outside code builds the presenter through
     * HomePresenter_Factory, which is in the same package.
     */
    @Inject
    HomePresenter(RetrofitHelper helper){
        this.helper=helper;
    }

    @Override
    public void GetIndex() {
        // Each call subscribes a new observer and registers one more disposable with the base
        // presenter.
        helper.GetIndex()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse response) {
                        // When the view is detached, the whole response is ignored, including
                        // error codes.
                        if(mView==null) return;
                        if(response.getResultCode()==0){
                            Gson gson=new Gson();
                            Log.e("TAG", "onNext: "+response.getData().toString() );
                            // The response is used as a raw type, so getData() has no declared
                            // model type. Gson serializes it back to JSON and parses that text as
                            // HomeRoot to get the typed model.
                            HomeRoot homeRoot=gson.fromJson(gson.toJson(response.getData()),HomeRoot.class);
                            mView.getIndexData(homeRoot);
                        }else {
                            // A non-zero result code counts as a failure: the server's message
                            // goes to onError and getIndexData is not called.
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mView!=null){
                            // Transport and parsing failures go to the same onError as server-side
                            // errors, passing Throwable.getMessage(), which can be null.
                            mView.onError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView!=null){
                            mView.onComplete();
                        }
                    }
                });
    }

    @Override
    public void GetMessage(int page, String typeNid, int itype, String sort) {
        // Only four of the helper's six arguments come from the caller; the last two are always
        // empty strings here.
        helper.GetMessage(page,typeNid,itype,sort,"","")
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MyReleaseData>> response) {
                        if(mView==null) return;
                        if(response.getResultCode()==0){
                            // Unlike ListFragPresenter.GetMessage, this hands the server message
                            // to the view along with the list.
                            mView.getGetMessageData(response.getData(),response.getMessage());
                        }else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mView!=null){
                            mView.onError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView!=null){
                            mView.onComplete();
                        }
                    }
                });
    }

    @Override
    public void GiveALike(String id, int position) {
        // The id goes to the server; position never leaves this method except to be passed back to
        // the view.
        helper.GiveALike(id)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse response) {
                        if(mView==null) return;
                        if(response.getResultCode()==0){
                            // itype stays 0 unless the data's string form parses as a JSON object
                            // with an integer "itype". For example, data text {"itype":1} gives 1,
                            // while unparsable text or a missing key throws JSONException, which
                            // is caught, so 0 still reaches the view.
                            int itype=0;
                            try {
                                JSONObject jsonObject=new JSONObject(response.getData().toString());
                                itype=jsonObject.getInt("itype");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // position is passed back unchanged so the view can match this
                            // response to the item the like was sent for.
                            mView.getGiveALikeData(response.getMessage(),itype,position);
                        }else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mView!=null){
                            mView.onError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView!=null){
                            mView.onComplete();
                        }
                    }
                });
    }

    @Override
    public void SaveEvaluation(String pid, String messageNid, String content, int position) {
        // Only pid, messageNid and content go to the server; position is kept for the success
        // callback.
        helper.SaveEvaluation(pid,messageNid,content)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<EvaluateData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse<EvaluateData> response) {
                        if(mView==null) return;
                        if(response.getResultCode()==0){
                            // The typed EvaluateData is delivered together with the caller's
                            // position; a failure code never reaches this callback.
                            mView.getSaveEvaluationData(response.getData(),position);
                        }else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mView!=null){
                            mView.onError(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(mView!=null){
                            mView.onComplete();
                        }
                    }
                });
    }
}
