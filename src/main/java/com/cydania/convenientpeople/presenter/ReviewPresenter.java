/*
 * Two actions for the review list view are handled here: loading a page of MyReleaseData entries,
 * and sending a like for one entry. Both subscribe through RxUtil.compose() and addSubscription
 * like the other presenters. GiveALike also reads an itype number out of the reply's data and
 * returns it to the view together with the list position it was given. A resultCode of 0 means
 * success; other codes and stream errors go to the view's onError. Nothing is delivered while
 * mView is null.
 */
package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.ReviewContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ReviewPresenter extends RxPresenter<ReviewContract.View> implements ReviewContract.Presenter {

    /**
     * Injected once through the constructor and used by both requests.
     */
    private RetrofitHelper helper;

    @Inject
    ReviewPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    /**
     * Requests one page of entries for itype and keyword. The helper's other three string
     * arguments are always empty here.
     */
    @Override
    public void GetMessage(int page, int itype, String keyword) {
        // page, itype and keyword are forwarded unchanged.
        helper.GetMessage(page, "", itype, "", "", keyword)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<MyReleaseData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<MyReleaseData>> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // Success passes the list and the server message together; the list is
                            // whatever getData returns.
                            mView.getGetMessageData(response.getData(), response.getMessage());
                        } else {
                            mView.onError(response.getMessage());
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
    public void GiveALike(String id, int position) {
        // Only the id goes to the server; position stays on this side and is echoed back to the
        // view with the result.
        helper.GiveALike(id)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse response) {
                        if (mView == null) {
                            return;
                        }
                        if (response.getResultCode() == 0) {
                            // 0 is what the view receives if parsing fails, including when the key
                            // is absent, since JSONObject.getInt throws JSONException for a
                            // missing or non-numeric key.
                            int itype = 0;
                            try {
                                // The data is turned into text with toString() and parsed as a
                                // JSON object. Example: data printing as {"itype":2} gives itype
                                // 2.
                                JSONObject jsonObject = new JSONObject(response.getData().toString());
                                itype = jsonObject.getInt("itype");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Runs on both the parsed and the failed-parse path, so a successful
                            // reply always yields getGiveALikeData, possibly with itype 0.
                            mView.getGiveALikeData(response.getMessage(), itype, position);
                        } else {
                            mView.onError(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Only the exception's message is shown to the view, and it may be
                            // null.
                            mView.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            // Sent when the stream completes, after either branch of onNext.
                            mView.onComplete();
                        }
                    }
                });
    }
}
