/*
 * Loads a list of TopRoot items for a type id and sends it to the attached view. GetTopData asks
 * the injected RetrofitHelper for the request, applies RxUtil.compose(), and subscribes an
 * Observer whose disposable is kept by the RxPresenter base. Result code 0 sends the data to
 * gtTopData. Non-zero codes and stream errors reach onError, and every callback is skipped while
 * mView is null.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.TopRoot;
import com.cydania.convenientpeople.contact.TopContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class TopPresenter extends RxPresenter<TopContract.View> implements TopContract.Presenter{
    private RetrofitHelper helper;

    @Inject
    TopPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    /**
     * typeNid is forwarded as is, with no null or empty check here.
     */
    @Override
    public void GetTopData(String typeNid) {
        helper.GetTopData(typeNid)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<TopRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The base class holds this disposable, because the anonymous observer
                        // does not store it anywhere else.
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<TopRoot>> listMainHttpResponse) {
                        if (null == mView) {
                            return;
                        }
                        if (listMainHttpResponse.getResultCode() == 0){
                            // The success path is taken only when the result code is exactly 0. A
                            // response with code 2, for example, sends its message to onError
                            // instead, and the data goes unused.
                            mView.gtTopData(listMainHttpResponse.getData());
                        }else {
                            mView.onError(listMainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            // The message may be null for exceptions thrown without one, and the
                            // view receives it as is.
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView) {
                            mView.onComplete();
                        }
                    }
                });
    }
}
