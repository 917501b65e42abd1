/*
 * Fetches one page of system messages and passes the result to the attached view. SysMsglist sends
 * the page number through the injected RetrofitHelper, applies RxUtil.compose(), and registers the
 * subscription with the RxPresenter base. Result code 0 delivers the list, while other codes and
 * thrown errors reach the view's onError. Callbacks are skipped whenever mView is null.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.chat.SystemBean;
import com.cydania.convenientpeople.contact.SystemMsgContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class SystemMsgPresenter extends RxPresenter<SystemMsgContract.View> implements SystemMsgContract.Presenter{
    private RetrofitHelper helper;

    @Inject
    SystemMsgPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void SysMsglist(int pageNum) {

        // pageNum is forwarded unchanged with no range check here, so zero or negative values
        // reach the request as given.
        helper.SysMsglist(pageNum)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<SystemBean>>>(){
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<SystemBean>> listMainHttpResponse) {
                        if (null == mView) {
                            return;
                        }
                        // With code 0 the list from getData goes to getSysMsglistData as returned,
                        // so an empty or null data field reaches the view unchanged.
                        if (listMainHttpResponse.getResultCode() == 0){
                            mView.getSysMsglistData(listMainHttpResponse.getData());
                        }else {
                            mView.onError(listMainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            // The view gets only the exception's message, which can be null, and
                            // not the exception itself.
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
