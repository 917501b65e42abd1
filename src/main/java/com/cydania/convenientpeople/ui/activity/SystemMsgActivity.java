/*
 * Lists system messages page by page in a refreshable list and opens each one in WebviewActivity.
 * Pull-to-refresh resets page to 1 and load-more increments it, and both call the presenter's
 * SysMsglist. getSysMsglistData merges the answer into systemBeanList, moves the page counter back
 * when a later page comes back empty or null, and ends both refresh animations. Returning from the
 * web view reloads page 1, and pressing back reports RESULT_OK to the caller.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.SystemMsgAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.chat.SystemBean;
import com.cydania.convenientpeople.contact.SystemMsgContract;
import com.cydania.convenientpeople.presenter.SystemMsgPresenter;
import com.cydania.convenientpeople.utils.ViewUtil;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgActivity extends BaseActivity<SystemMsgPresenter> implements SystemMsgContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read from the "type" extra, with 0 when the extra is absent.
     */
    private int type;
    private List<String> stringList = new ArrayList<>();
    /**
     * Page number of the next request. It starts at 1 and is shared by refresh, load-more and the
     * return from the web view.
     */
    private int page = 1;
    private MaterialHeader mMaterialHeader;
    private SystemMsgAdapter systemMsgAdapter;
    /**
     * Index of the last tapped row. It is -1 until a row is tapped.
     */
    private int position = -1;
    private List<SystemBean> systemBeanList = new ArrayList<>();

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(this).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        type = getIntent().getIntExtra("type", 0);

        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());

        myTitle.setTitleText("系统消息");

        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        }
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);

        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getData();
        });

        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            getData();
        });

        systemMsgAdapter = new SystemMsgAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        systemMsgAdapter.bindToRecyclerView(recyclerView);

        // Gives the adapter an empty-state layout that shows when the list has no items.
        ViewUtil.addEmptyView(mContext, systemMsgAdapter, recyclerView, R.layout.empty_layout);

        // A tap opens the item's url in WebviewActivity with type 1. Request code 10086 is matched
        // again in onActivityResult. A tap on a missing item does nothing.
        systemMsgAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.position = position;

            SystemBean item = systemMsgAdapter.getItem(position);
            if (item == null) {
                return;
            }

            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.putExtra("url", item.getUrl());
            intent.putExtra("type", 1);
            startActivityForResult(intent, 10086);
        });
    }

    private void getData() {
        mPresenter.SysMsglist(page);
    }

    @Override
    public void getSysMsglistData(List<SystemBean> data) {
        if (data != null) {
            if (data.size() > 0) {
                // Page 1 replaces the whole list and later pages append to it. The same list
                // object is passed to setNewData each time.
                if (page == 1) {
                    systemBeanList.clear();
                }

                systemBeanList.addAll(data);
                systemMsgAdapter.setNewData(systemBeanList);
            } else {
                // An empty later page undoes the increment. For example, if load-more raised page
                // to 3 and got no items, page goes back to 2, so the next load-more asks for page
                // 3 again.
                if (page > 1) {
                    page -= 1;
                }
            }
        } else {
            if (page > 1) {
                page -= 1;
            }
        }

        // Both finish calls run on every answer, so whichever animation is running stops.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_system;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10086) {
            // Reloads from page 1, whatever resultCode is.
            page = 1;
            getData();
        }
    }
}
