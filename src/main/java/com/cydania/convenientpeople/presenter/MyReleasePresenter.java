/*
 * Loads a paged list of the user's messages and deletes single messages through the injected
 * RetrofitHelper, reporting results to the attached view. Both methods take the same path: build
 * the request, apply RxUtil's shared transformer, and subscribe an observer whose disposable goes
 * to addSubscription. Each callback is skipped when mView is null. Result code 0 means success;
 * any other code, like a stream error, sends a message to onError.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.MyReleaseContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class MyReleasePresenter extends RxPresenter<MyReleaseContract.View> implements MyReleaseContract.Presenter {
    private RetrofitHelper helper;
    @Inject
    MyReleasePresenter(RetrofitHelper helper){
        this.helper = helper;
    }
    @Override
    public void MyMessage(int page, int itype) {
        // page comes first, then itype, the same order the helper takes them.
        helper.MyMessage(page,itype).compose(RxUtil.<MainHttpResponse<List<MyReleaseData>>>compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse<List<MyReleaseData>> listMainHttpResponse) {
                        if (mView==null){return;}
                        if (listMainHttpResponse.getResultCode()==0){
                            // On success both the list and the server message are handed to the
                            // view.
                            mView.getMyMessage(listMainHttpResponse.getData(),listMainHttpResponse.getMessage());
                        }else {
                            mView.onError(listMainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure before any reply reaches onError here instead of onNext, so
                        // the view gets no list in that case.
                        if (mView!=null){mView.onError(e.getMessage());}
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){mView.onComplete();}
                    }
                });
    }

    @Override
    public void DelMessage(String id, final int int_position) {
        helper.DelMessage(id).compose(RxUtil.<MainHttpResponse>compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse mainHttpResponse) {
                        if (mView==null){return;}
                        if (mainHttpResponse.getResultCode()==0){
                            // The presenter reads no data from a delete reply; only the message
                            // and the position are passed on.
                            mView.getDelMessage(mainHttpResponse.getMessage(),int_position);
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
}
