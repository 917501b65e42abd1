/*
 * Fetches two text fields, company text and user text, and hands them to the view. Like the other
 * presenters, it registers its Disposable with the RxPresenter base, treats result code 0 as
 * success, and guards every view call against a null mView. The success path turns the untyped
 * response data into a string, parses that string as a JSON object and reads the two fields from
 * it.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.contact.CertificationContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function：个人免责认证
 */
public class CertificationPresenter extends RxPresenter<CertificationContract.View> implements CertificationContract.Presenter {
    private RetrofitHelper helper;

    @Inject
    CertificationPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    @Override
    public void Certification() {
        helper.Certification()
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
                            // Both values start as null, so any field the parse did not reach is
                            // passed on as null.
                            String userTxt = null;
                            String companyTxt = null;
                            try {
                                // The data has no declared type here, so its toString() form is
                                // what gets parsed as a JSON object.
                                JSONObject object = new JSONObject(value.getData().toString());
                                // companyTxt is read first. If only "userTxt" is missing,
                                // companyTxt keeps its value and the view receives (companyTxt,
                                // null). If "companyTxt" is missing, both stay null.
                                companyTxt = object.getString("companyTxt");
                                userTxt = object.getString("userTxt");
                            } catch (JSONException e) {
                                // A parse failure is only logged; the view is still called below
                                // with the null values rather than through onError.
                                e.printStackTrace();
                            }

                            mView.getCertification(companyTxt, userTxt);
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
