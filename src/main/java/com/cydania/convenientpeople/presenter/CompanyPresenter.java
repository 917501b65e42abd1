/*
 * Fetches a CompanyRoot record for enterprise certification and submits twelve string fields for
 * it. Both methods subscribe an anonymous Observer to a RetrofitHelper observable after
 * RxUtil.compose(). That Observer registers its Disposable with the RxPresenter base, treats
 * result code 0 as success, and sends other codes or errors to mView.onError. All view calls are
 * skipped while mView is null.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.renZheng.CompanyRoot;
import com.cydania.convenientpeople.contact.CompanyContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class CompanyPresenter extends RxPresenter<CompanyContract.View> implements CompanyContract.Presenter {
    /**
     * Supplies both certification observables; it is set once by the injected constructor.
     */
    private RetrofitHelper helper;

    @Inject
    CompanyPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void EnterpriseCertification() {
        // The request takes no arguments, so what it returns depends only on the helper's own
        // setup.
        helper.EnterpriseCertification()
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<CompanyRoot>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<CompanyRoot> value) {
                        if (mView == null) return;
                        if (value.getResultCode() == 0) {
                            // On success the parsed CompanyRoot is handed to the view; this
                            // presenter does not check it for null.
                            mView.getEnterpriseCertification(value.getData());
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

    @Override
    public void SaveECertification(String name, String profile, String nature, String industry, String scale, String licenseRegistrationNumber, String contact, String contactPhone, String companyPhone, String address, String logo, String businessLicense) {
        // The twelve strings are passed in their declared order. Because every parameter is a
        // String, the compiler cannot catch a swapped pair, so this order must match
        // SaveECertification in RetrofitHelper.
        helper.SaveECertification(name, profile, nature, industry, scale, licenseRegistrationNumber, contact, contactPhone, companyPhone, address, logo, businessLicense)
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
                            // This reply is read without a data type, so success gives the view
                            // only the server's message text.
                            mView.getSaveECertification(value.getMessage());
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
