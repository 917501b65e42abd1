/*
 * Runs the list fragment's network requests: a page of convenience messages, a like for one item,
 * and a filtered page of messages. Each request goes through the injected RetrofitHelper and
 * RxUtil's transformer, and its disposable is registered with the base presenter through
 * addSubscription. Results reach ListFragContract.View only while mView is non-null. A result code
 * of 0 goes to the matching success callback; other codes and thrown errors go to onError with a
 * message. The like and message-page handling mirrors HomePresenter's, except that the
 * message-page success callback receives only the list.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.ui.fragment.contact.ListFragContract;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ListFragPresenter extends RxPresenter<ListFragContract.View> implements ListFragContract.Presenter {
    /**
     * Set once by the injected constructor and shared by all three request methods.
     */
    private RetrofitHelper helper;

    /**
     * The constructor is package-private, which ListFragPresenter_Factory can reach because it
     * shares this package.
     */
    @Inject
    ListFragPresenter(RetrofitHelper helper){
        this.helper=helper;
    }

    /**
     * isConvenience is turned into its decimal string before the call, so 1 becomes "1"; page and
     * itype stay ints.
     */
    @Override
    public void ConvenienceMessage(int page, int itype, int isConvenience) {
            // Argument order differs: the helper takes page, isConvenience as a string, then itype,
            // while this method takes page, itype, isConvenience.
            helper.ConvenienceMessage(page,String.valueOf(isConvenience),itype)
                    .compose(RxUtil.compose())
                    .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            addSubscription(disposable);
                        }

                        @Override
                        public void onNext(MainHttpResponse<List<MyReleaseData>> response) {
                            // When the view is detached, the response is dropped before its result
                            // code is even checked.
                            if(mView==null) return;
                            if(response.getResultCode()==0){
                                // Only the list is delivered; the server message is not passed on
                                // success.
                                mView.getConvenienceMessageData(response.getData());
                            }else {
                                // A non-zero result code shows the server's message and skips the
                                // data callback.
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
    public void GiveALike(String id,int position) {
        // The id is sent to the server; position stays local and is passed back to the view with
        // the result.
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
                            // itype defaults to 0 and is replaced only if the data's string form
                            // parses as a JSON object with an integer "itype". A JSONException is
                            // caught, so the view is still notified with 0.
                            int itype=0;
                            try {
                                JSONObject jsonObject=new JSONObject(response.getData().toString());
                                itype=jsonObject.getInt("itype");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // position comes back unchanged so the view can tell which item the
                            // like belongs to.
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
    public void GetMessage(int page, String typeNid, int itype, String sort) {
        // The last two helper arguments are always empty strings here, the same as in
        // HomePresenter.GetMessage.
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
                            // This view callback takes only the list, whereas HomePresenter's
                            // version also receives the server message.
                            mView.getGetMessageData(response.getData());
                        }else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if(mView!=null){
                            // Thrown errors share onError with server failures, and
                            // Throwable.getMessage() can be null.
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
