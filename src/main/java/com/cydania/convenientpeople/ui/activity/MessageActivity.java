/*
 * Shows the conversation list. getData asks the presenter for the chat list, and getChatListData
 * refills the shared list, hands it to the adapter and then calls MyMessage. Pull-to-refresh and
 * every return from an opened row call getData again, and onComplete or onError stop the refresh
 * animation. Rows with type 0 open SystemMsgActivity, and other rows open ChatActivity with the
 * row's custId and name.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.MessageAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.chat.MessageRoot;
import com.cydania.convenientpeople.contact.MessageContract;
import com.cydania.convenientpeople.presenter.MessagePresenter;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表：第一行是系统消息，打开SystemMsgActivity；其余是会话，打开ChatActivity。
 * 从这两个页面返回时重新加载列表，未读数随之更新。
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MessageAdapter messageAdapter;
    /**
     * The adapter is built over this same list instance, and the list is refilled in place on each
     * load.
     */
    private List<MessageRoot> messageRootList = new ArrayList<>();

    @Override
    protected int getLayout() {
        // Same list screen as the system messages: title, refresh layout and RecyclerView.
        return R.layout.activity_system;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        myTitle.setTitleText("消息");

        // Only pull-down refresh is enabled, so the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(refreshlayout -> getData());

        messageAdapter = new MessageAdapter(messageRootList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messageAdapter.bindToRecyclerView(recyclerView);
        messageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // getItem can return null for a position outside the current data, and such a click is
            // ignored.
            MessageRoot item = messageAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.getType() == 0) {
                // Both branches use request code 10086, which onActivityResult matches to reload.
                startActivityForResult(new Intent(mContext, SystemMsgActivity.class), 10086);
            } else {
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("custId", item.getCustId());
                intent.putExtra("title", item.getName());
                startActivityForResult(intent, 10086);
            }
        });

        getData();
    }

    private void getData() {
        mPresenter.ChatList();
    }

    @Override
    public void getChatListData(List<MessageRoot> data, String id) {
        // Clearing first means a null result empties the list instead of keeping stale rows. A
        // load of 3 rows after one of 5 leaves exactly 3.
        messageRootList.clear();
        if (data != null) {
            messageRootList.addAll(data);
        }
        messageAdapter.setNewData(messageRootList);
        // The list has been shown with its unread counts; this reports the message centre as seen.
        mPresenter.MyMessage();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Ends the pull-down animation when the request finishes, and onError does the same so
        // that a failed load also releases the spinner.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The title's back button returns without a result, so reload on any return.
        if (requestCode == 10086) {
            getData();
        }
    }
}
