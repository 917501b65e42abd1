/*
 * Handles sending a mobile verification code, registering, resetting a password and binding a
 * phone number, all through the injected RetrofitHelper. Each method builds its request, applies
 * RxUtil's shared transformer, and subscribes an observer that registers its disposable through
 * addSubscription and ignores callbacks when mView is null. Registering, resetting and binding
 * treat result code 0 as success and send any other code's message to onError. The code-sending
 * reply instead gives its raw result code to the view. Every method forwards stream errors and
 * completion to onError and onComplete.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.RMContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class RMPresenter extends RxPresenter<RMContract.View> implements RMContract.Presenter {
    private RetrofitHelper helper;
    @Inject
    RMPresenter(RetrofitHelper helper){this.helper = helper;}
    @Override
    public void SendMobileCode(String mobile, int type) {
        helper.SendMobileCode(mobile,type)
                .compose(RxUtil.<MainHttpResponse>compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse mainHttpResponse) {
                        if (mView==null){return;}
                        // There is no success check here. Result code and message both go to
                        // getMobileCode, so a reply with code 2 reaches getMobileCode rather than
                        // onError, and the view must judge the code.
                        mView.getMobileCode(mainHttpResponse.getResultCode(),mainHttpResponse.getMessage());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failure before any reply, such as a network error, reaches onError
                        // instead of getMobileCode, so the view gets no result code in that case.
                        if (mView!=null){mView.onError(e.getMessage());}
                    }

                    @Override
                    public void onComplete() {
                        if (mView!=null){mView.onComplete();}
                    }
                });
    }

    @Override
    public void RegisterCustomer(String mobile, String code, String password) {
        helper.RegisterCustomer(mobile,code,password).compose(RxUtil.<MainHttpResponse>compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse mainHttpResponse) {
                        if (mView==null){return;}
                        if (mainHttpResponse.getResultCode()==0){
                            mView.getRegisterCustomer(mainHttpResponse.getMessage());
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
    public void ForgetPwd(String mobile, String code, String password) {
        // Password reset reports success through getRegisterCustomer, the same callback as
        // registration. On code 0 the view receives only the server message.
        helper.ForgetPwd(mobile,code,password).compose(RxUtil.<MainHttpResponse>compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse mainHttpResponse) {
                        if (mView==null){return;}
                        if (mainHttpResponse.getResultCode()==0){
                            mView.getRegisterCustomer(mainHttpResponse.getMessage());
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

    /**
     * phone is final so the observer can capture it. On success it is handed back with the
     * message, while userNid and code are not.
     */
    @Override
    public void BindingPhone(String userNid, final String phone, String code) {
        helper.BindingPhone(userNid,phone,code).compose(RxUtil.<MainHttpResponse>compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(@NonNull MainHttpResponse mainHttpResponse) {
                        if (mView==null){return;}
                        if (mainHttpResponse.getResultCode()==0){
                            // The phone captured from the call is paired with the server message
                            // on success.
                            mView.getBindingPhoneData(mainHttpResponse.getMessage(),phone);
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
