package com.cydania.convenientpeople.presenter;

import com.cydania.convenientpeople.base.RxPresenter;
import com.cydania.convenientpeople.bean.chat.ChatRoot;
import com.cydania.convenientpeople.chats.bean.Message;
import com.cydania.convenientpeople.contact.ChatContract;
import com.cydania.convenientpeople.http.MainHttpResponse;
import com.cydania.convenientpeople.http.RetrofitHelper;
import com.cydania.convenientpeople.utils.RxUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

/**
 * function：聊天页面
 */
public class ChatPresenter extends RxPresenter<ChatContract.View> implements ChatContract.Presenter {
    private RetrofitHelper helper;

    @Inject
    ChatPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    /**
     * 获取消息列表
     */
    @Override
    public void GetMsgList(String userId, int page) {
        // userId and page are forwarded unchanged; no page arithmetic happens here.
        helper.GetMsgList(userId, page)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<ChatRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<ChatRoot>> value) {
                        // Replies that arrive after the view is gone are discarded.
                        if (mView == null) return;
                        // Only result code 0 reaches the list callback. Any other code shows the
                        // server message through onError.
                        if (value.getResultCode() == 0) {
                            mView.getMsgListData(value.getData(), 1, null);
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

    /**
     * 发消息
     *
     * @param type             消息类型
     * @param toJobSn          工作ID
     * @param type2            消息类型
     * @param answer           评论内容
     * @param knowledgeSN      知识ID
     * @param senfTypeForAdapt 消息布局
     * @param sendMsg          消息内容
     * @param identity         身份标识
     */
    @Override
    public void SendMsg(String type, String toJobSn, String type2, String answer, String knowledgeSN, final int senfTypeForAdapt, final Message sendMsg, int identity) {
        helper.SendMsg(type, toJobSn, type2, answer, knowledgeSN, identity)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<ChatRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<ChatRoot>> value) {
                        if (mView == null) return;
                        if (value.getResultCode() == 0) {
                            // The reply list is delivered alongside the caller's own message
                            // object, so the view receives both at once.
                            mView.getMsgListData(value.getData(),senfTypeForAdapt,sendMsg);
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
    public void GetOldMsgList(String furtureUrl, int pageIndex) {
        helper.GetOldMsgList(furtureUrl, pageIndex)
                .compose(RxUtil.compose())
                .subscribe(new Observer<MainHttpResponse<List<ChatRoot>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(MainHttpResponse<List<ChatRoot>> value) {
                        if (mView == null) return;
                        if (value.getResultCode() == 0) {
                            mView.getMsgListData(value.getData(), 2, null);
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
