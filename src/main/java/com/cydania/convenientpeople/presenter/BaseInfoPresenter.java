/*
 * Requests the personal-center data (MineData) and saves basic profile fields, passing each server
 * reply to the attached view. Each method gets an observable from the injected RetrofitHelper,
 * applies RxUtil.compose() and subscribes an anonymous Observer. That Observer registers its
 * Disposable with the RxPresenter base, treats result code 0 as success, and sends any other code
 * or a thrown error to mView.onError. Every view call is guarded because mView may be null when
 * the reply arrives.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.mine.MineData;
import com.cydania.convenientpeople.contact.BaseInfoContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * function：个人基础信息
 */
public class BaseInfoPresenter extends RxPresenter<BaseInfoContract.View> implements BaseInfoContract.Presenter {
    /**
     * Supplies the network observables; it is set once by the injected constructor and never
     * reassigned.
     */
    private RetrofitHelper helper;

    @Inject
    BaseInfoPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void PersonalCenter() {
        // The method returns nothing, so the outcome reaches the view only later, through the
        // Observer callbacks below.
        helper.PersonalCenter()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<MineData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // addSubscription hands the Disposable to the RxPresenter base, which
                        // tracks it alongside this presenter's other requests.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<MineData> value) {
                        // When mView is null the reply is dropped here instead of causing a
                        // NullPointerException.
                        if (mView == null) return;
                        // Only a result code of 0 counts as success. Any other code, for example
                        // 1, sends the server's message to onError, the same callback used for
                        // transport failures, so the view cannot tell the two cases apart.
                        if (value.getResultCode() == 0) {
                            mView.getPersonalCenter(value.getData());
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
                        // Under the RxJava contract, onComplete never follows onError, so the view
                        // gets onComplete only when a request finishes without an error.
                        if (mView != null) {
                            mView.onComplete();
                        }
                    }
                });

    }

    /**
     * 保存用户基础信息
     *
     * @param headImg    头像
     * @param name       用户名
     * @param gender     性别
     * @param birthday   生日
     */
    @Override
    public void SaveCustomer(String headImg, String name, int gender, String birthday) {
        // All four values go to SaveUserInfo exactly as given; gender is an int and is not
        // range-checked here.
        helper.SaveUserInfo(headImg, name, gender, birthday)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse value) {
                        if (mView == null) return;
                        if (value.getResultCode() == 0) {
                            // This response is read without a data type, so on success the view
                            // receives the server's message text rather than a data object.
                            mView.getSaveCustomer(value.getMessage());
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
}
