/*
 * Loads chat messages and sends new ones, reporting every successful reply through one view
 * method, getMsgListData, with an int that marks which request produced the list. A fresh fetch
 * passes 1 and an older-history fetch passes 2, both with a null Message. A send passes the
 * caller's own layout value and the Message it sent, so the view can match the reply to it. Each
 * request registers its Disposable with the RxPresenter base, treats result code 0 as success,
 * sends other codes and errors to mView.onError, and skips view calls while mView is null.
 */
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
    /**
     * Supplies the chat observables; it is set once by the injected constructor.
     */
    private RetrofitHelper helper;

    @Inject
    ChatPresenter(RetrofitHelper helper) {
        this.helper = helper;
    }

    /**
     * 获取消息列表
     */
    @Override
    public void GetMsgList(String custId, int id) {
        // custId and id are forwarded unchanged.
        helper.GetMsgList(custId, id)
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
                            // The value 1 marks this list as the reply to GetMsgList, and the null
                            // Message shows that no sent message is attached.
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
     * @param custId           对方ID
     * @param context          消息文字
     * @param commodityNid     商品Nid
     * @param msgType          消息类型
     * @param files            文件地址
     * @param senfTypeForAdapt 消息布局
     * @param sendMsg          消息内容
     * @param duration         语音时长，-1不传
     */
    @Override
    public void SendMsg(String custId, String context, String commodityNid, String msgType, String files, final int senfTypeForAdapt, final Message sendMsg, int duration) {
        // senfTypeForAdapt and sendMsg never reach the server. They are declared final so the
        // anonymous Observer can read them when the reply arrives; duration is forwarded as given,
        // including -1.
        helper.SendMsg(custId, context, commodityNid, msgType, files, duration)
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
                            // The caller's values come back unchanged with the server list. For
                            // example, SendMsg(..., 3, msg, -1) ends in getMsgListData(list, 3,
                            // msg).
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

    /**
     * Follows the same flow as GetMsgList but calls GetOldMsgList; custId and id go to the helper
     * as given.
     */
    @Override
    public void GetOldMsgList(String custId, int id) {
        helper.GetOldMsgList(custId, id)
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
                            // The value 2 marks the list as older history, so the view can tell it
                            // apart from the 1 used by GetMsgList.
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
