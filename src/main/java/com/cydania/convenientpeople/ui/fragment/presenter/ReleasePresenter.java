/*
 * Loads the list of selectable release types for the release screen. ChooseType requests them
 * through the injected helper, applies RxUtil's transformer, and registers the disposable with the
 * base presenter through addSubscription. A result code of 0 sends the list and the server message
 * to the view. Other codes and thrown errors go to onError, and every callback does nothing once
 * mView is null.
 */
package com.cydania.convenientpeople.ui.fragment.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.ReleaseData;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.ui.fragment.contact.ReleaseContract;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class ReleasePresenter extends RxPresenter<ReleaseContract.View> implements ReleaseContract.Presenter{
    private RetrofitHelper helper;

    /**
     * The constructor is package-private, so ReleasePresenter_Factory, in the same package, is
     * what builds it for injection.
     */
    @Inject
    ReleasePresenter(RetrofitHelper helper){
        this.helper=helper;
    }
    @Override
    public void ChooseType() {
        helper.ChooseType()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<ReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<ReleaseData>> response) {
                        if(mView==null) return;
                        if(response.getResultCode()==0){
                            // On success the view gets the type list together with the server
                            // message text.
                            mView.getChooseTypeDatat(response.getData(),response.getMessage());
                        }else {
                            // A non-zero result code is reported through onError with the server's
                            // message, and the list is not delivered.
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
