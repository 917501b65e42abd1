/*
 * Runs the release form's server calls through RetrofitHelper and sends the results to the
 * FillInTheReleaseContract view. These calls load existing release data, request authorization
 * state for a type, save the form, request payment data for an order and query a payment's state.
 * Every call uses the same observer pattern: register the Disposable, drop replies while mView is
 * null and branch on the result code. SaveMessage differs by routing both server and transport
 * failures to onSaveMessageError. OrderPayment differs by sending result code 1 to getOrderError.
 */
package com.cydania.convenientpeople.presenter;

import com.alibaba.fastjson.JSON;
import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.FillReleaseData;
import com.cydania.convenientpeople.contact.FillInTheReleaseContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.payUtils.PayData;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class FillInTheReleasePresenter extends RxPresenter<FillInTheReleaseContract.View> implements FillInTheReleaseContract.Presenter {

    private RetrofitHelper helper;

    @Inject
    FillInTheReleasePresenter(RetrofitHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void ReleaseMessage(String typeNid, String nid) {
        // Fetches FillReleaseData for typeNid and nid; on code 0 only the data is passed to the
        // view, and the server message is not used.
        helper.ReleaseMessage(typeNid, nid)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<FillReleaseData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<FillReleaseData> mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            mView.getReleaseMessage(mainHttpResponse.getData());
                        } else {
                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView)
                            mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onComplete();
                    }
                });
    }

    @Override
    public void SaveMessage(String nid, String typeNid, String remarks, String bannerImg, String phone, String contacts, String tagId, String extra, String duration, String time1, String time2, String data) {
        // All twelve form values are forwarded to the helper in the order they are received, with
        // no checks in this method.
        helper.SaveMessage(nid, typeNid, remarks, bannerImg, phone, contacts, tagId, extra, duration, time1, time2, data)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse mainHttpResponse) {
                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {
                            JSONObject jsonData;
                            // Both stay null if parsing fails; if orderNid is read but price is
                            // missing, only price is null, and getSaveMessage is called either
                            // way.
                            String orderNid = null, price = null;

                            // The untyped data is serialized back to JSON text with fastjson, then
                            // read with org.json to pull out orderNid and price as strings.
                            String json = JSON.toJSONString(mainHttpResponse.getData());
                            try {
                                jsonData = new JSONObject(json);
                                orderNid = jsonData.getString("orderNid");
                                price = jsonData.getString("price");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mView.getSaveMessage(mainHttpResponse.getMessage(), orderNid, price);
                        } else {
                            // Failure codes go to onSaveMessageError instead of onError, so the
                            // view can handle a failed save apart from other errors.
                            mView.onSaveMessageError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures also use onSaveMessageError, so every failure of this
                        // request reaches the same callback.
                        if (null != mView)
                            mView.onSaveMessageError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onComplete();
                    }
                });
    }

    @Override
    public void GetAuth(String typeNid) {

        // Requests authorization state for typeNid; the answer is taken from the isAuth field of
        // the reply as a string.
        helper.GetAuth(typeNid)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse mainHttpResponse) {

                        if (null == mView)
                            return;
                        if (0 == mainHttpResponse.getResultCode()) {
                            JSONObject jsonData;
                            // isAuth stays null when the data cannot be parsed or has no isAuth
                            // key, and that null is still sent to getAuthData.
                            String isAuth = null;

                            String json = JSON.toJSONString(mainHttpResponse.getData());
                            try {
                                jsonData = new JSONObject(json);
                                isAuth = jsonData.getString("isAuth");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            mView.getAuthData(isAuth);
                        } else {

                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (null != mView)
                            mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                        if (null != mView)
                            mView.onComplete();
                    }
                });
    }

    @Override
    public void OrderPayment(String orderNid, final int payType, final int orderType) {
        // orderType is sent to the server but not returned. payType is passed back to
        // getOrderPayment.
        helper.OrderPayment(orderNid, payType, orderType)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<PayData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<PayData> mainHttpResponse) {

                        if (null == mView)
                            return;
                        // Three-way branch: code 0 sends PayData and the caller's payType to
                        // getOrderPayment, code 1 sends the server message to getOrderError, and
                        // any other code goes to onError.
                        if (mainHttpResponse.getResultCode() == 0) {

                            // payType is captured from the call, so the view learns which payType
                            // the returned PayData belongs to even if several payment requests
                            // overlap.
                            mView.getOrderPayment(mainHttpResponse.getData(),payType);

                        }else if (1==mainHttpResponse.getResultCode()){

                            mView.getOrderError(mainHttpResponse.getMessage());
                        } else {

                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (null != mView)
                            mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onComplete();
                    }
                });
    }

    @Override
    public void PaymentState(String transactionId) {

        // Queries the state of transactionId; on success the view receives only the server message
        // through getPaymentState.
        helper.PaymentState(transactionId)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse mainHttpResponse) {

                        if (null == mView)
                            return;
                        if (mainHttpResponse.getResultCode() == 0) {

                            mView.getPaymentState(mainHttpResponse.getMessage());
                        } else {

                            mView.onError(mainHttpResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        if (null != mView)
                            mView.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        if (null != mView)
                            mView.onComplete();
                    }
                });
    }
}
