/*
 * Loads the personal-center data through the injected RetrofitHelper and hands it to the attached
 * view. PersonalCenter builds the request, applies RxUtil's shared transformer, and subscribes an
 * observer that passes its disposable to the base presenter's addSubscription. Every callback
 * checks mView first, so replies that arrive after the view is gone are dropped. A result code of
 * 0 sends the data to getPersonalCenter; any other code, like a stream error, sends a message to
 * onError.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.mine.MineData;
import com.cydania.convenientpeople.contact.MineContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class MinePresenter extends RxPresenter<MineContract.View> implements MineContract.Presenter {
    private RetrofitHelper helper;
    @Inject
    MinePresenter(RetrofitHelper helper){
        this.helper = helper;
    }
    @Override
    public void PersonalCenter() {
        helper.PersonalCenter().compose(RxUtil.<MainHttpResponse<MineData>>compose()).subscribe(new Observer<MainHttpResponse<MineData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handing the disposable to the base presenter keeps this request with the
                // presenter's other subscriptions.
                addSubscription(d);
            }

            @Override
            public void onNext(@NonNull MainHttpResponse<MineData> mineDataMainHttpResponse) {
                if(mView==null){
                    return;
                }
                // Only code 0 counts as success: a reply with code 1 sends its message, not its
                // data, to the view.
                if (mineDataMainHttpResponse.getResultCode()==0) {
                    mView.getPersonalCenter(mineDataMainHttpResponse.getData());
                }else {
                    mView.onError(mineDataMainHttpResponse.getMessage());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                if (mView!=null){
                    mView.onError(e.getMessage());
                }
            }

            @Override
            public void onComplete() {
                if (mView!=null){
                    mView.onComplete();
                }
            }
        });
    }
}
