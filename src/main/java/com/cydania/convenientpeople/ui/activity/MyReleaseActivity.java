/*
 * Shows the user's own published entries in one paged list, with three tab filters,
 * pull-to-refresh, load-more, delete and edit. Tab selection and the refresh callbacks set the
 * shared page and itype fields and then call getData, which asks the presenter for that page. The
 * presenter answers through getMyMessage, getDelMessage or onError. getMyMessage either replaces
 * or extends allList, depending on whether page is 1. It also sets isListLast, which the footer's
 * finish callback reads to show the last server message.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.MyReleaseAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.MyReleaseContract;
import com.cydania.convenientpeople.presenter.MyReleasePresenter;
import com.cydania.convenientpeople.ui.fragment.BlankFragment;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the view contract, so the presenter's results for list loads and deletes come back to
 * the callbacks at the end of this class.
 */
public class MyReleaseActivity extends BaseActivity<MyReleasePresenter> implements MyReleaseContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView_diet_list)
    RecyclerView recyclerViewDietList;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.last_tv)
    TextView lastTv;
    /**
     * The three fragments only give SlidingTabLayout one page per title; the records come from the
     * single adapter further down, which is refilled whenever the tab changes.
     */
    private ArrayList<Fragment> mFragments;
    private MyAlertDialog alertDialog;
    /**
     * The index of each label is the itype value that onTabSelect sends for that tab.
     */
    private String[] titles = {"所有信息", "等待审核", "审核通过"};
    private MaterialHeader mMaterialHeader;

    /**
     * One-based page number sent with every request: reset to 1 on tab change and refresh, raised
     * on load-more, and stepped back when a later page returns null.
     */
    private int page = 1;
    /**
     * Filter value sent with each request; it equals the index of the selected tab.
     */
    private int itype = 0;
    private MyReleaseAdapter myReleaseAdapter;
    /**
     * Holds every page loaded so far for the current tab; this same list instance is passed to
     * setNewData on each response.
     */
    private List<MyReleaseData> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_release;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();

        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> {
            finish();
        });
        myTitle.setTitleText("我的发布");
        alertDialog = new MyAlertDialog(this).builder();
        // The cast assumes the layout's refresh header is a MaterialHeader; the null check covers
        // a layout that has no header.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        }
        mFragments = new ArrayList<>();

        mFragments.add(new BlankFragment());
        mFragments.add(new BlankFragment());
        mFragments.add(new BlankFragment());
        // Binds the pager to the tabs; the fragment list must hold one entry per title (three
        // here).
        slidingTabLayout.setViewPager(viewPager, titles, this, mFragments);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                Log.i(TAG, "onTabSelect: " + position);
                // For example, selecting the third tab sets page to 1 and itype to 2, and getData
                // then requests the first page of filter 2.
                switch (position) {
                    case 0:
                        page = 1;
                        itype = 0;
                        break;
                    case 1:
                        page = 1;
                        itype = 1;
                        break;
                    case 2:
                        page = 1;
                        itype = 2;
                        break;
                }
                // myReleaseAdapter is only created further down in this method, so a tab event
                // that arrives before then finds it null.
                if (myReleaseAdapter != null) {
                    myReleaseAdapter.getmTextStateListClear();
                }
                getData();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Initial request: page 1 with itype 0, matching the first tab.
        getData();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        // With allList empty and page at 1, page goes to 2 and back to 1, so the request repeats
        // page 1 instead of skipping a page that was never loaded.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            if (allList == null || allList.size() == 0) {
                page -= 1;
            }
            getData();
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            // Looked up once, when the listener is built: the first view in the refresh layout
            // that carries the classic title text id.
            final TextView tv = refreshLayout.getLayout().findViewById(InternalClassics.ID_TEXT_TITLE);
            final AtomicBoolean net = new AtomicBoolean(true);

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                // Runs when a load-more finishes; after a response marked the list as ended, the
                // footer title shows the same message last written into lastTv.
                if (!net.get()) {
                    tv.setText("请检查网络设置");
                } else {
                    if (isListLast) {
                        tv.setText(lastTv.getText().toString());
                    }
                }
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        recyclerViewDietList.setLayoutManager(new LinearLayoutManager(mContext));
        myReleaseAdapter = new MyReleaseAdapter();
        myReleaseAdapter.bindToRecyclerView(recyclerViewDietList);
        myReleaseAdapter.setonItemClickListener(new MyReleaseAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View view, int i) {
                // A null item means the position has no row, so the click is ignored.
                MyReleaseData item = myReleaseAdapter.getItem(i);
                if (item == null) {
                    return;
                }
                Log.e(TAG, "initEventAndData: " + view.getId());
                // One listener serves several child views of a row, told apart by view id.
                switch (view.getId()) {
                    case R.id.delet_image://删除
                        alertDialog.setGone()
                                .setTitle("提示")
                                .setMsg("确定要删除此条发布吗？")
                                .setNegativeButton("取消", R.color.text_gray_1, v -> {
                                })
                                .setPositiveButton("确定", R.color.white, -1, v -> {
                                    // The row position is passed along so that getDelMessage can
                                    // remove the same row once the server answers.
                                    mPresenter.DelMessage(item.getNid(), i);
                                })
                                .show();
                        break;
                    case R.id.edit_image://修改
                        // Editing is allowed only when isEdit is 1; the edit path sends itype 0 as
                        // an extra, while the view path below sends only nid.
                        if (1 == item.getIsEdit()) {
                            Intent intent = new Intent(MyReleaseActivity.this.mContext, ReviewActivity.class);
                            intent.putExtra("nid",item.getNid());
                            intent.putExtra("itype",0);
                            startActivity(intent);
                        } else {
                            showToast("暂不能修改");
                        }
                        break;
                    case R.id.grid_view://查看
                    case R.id.layout_:
                        Intent intent = new Intent(MyReleaseActivity.this.mContext, ReviewActivity.class);
                        intent.putExtra("nid",item.getNid());
                        startActivity(intent);
                        break;
                }
            }

            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the inner image adapter holds strings; the whole list and the
                // clicked index go to PlusImageActivity with request code 10.
                ArrayList<String> dataList = (ArrayList<String>) adapter.getData();
                Intent intent = new Intent(MyReleaseActivity.this.mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", dataList);
                //当前点击的位置
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);
            }
        });
    }


    @Override
    public void getMyMessage(List<MyReleaseData> myReleaseDataList, String msg) {
        // Both indicators are stopped because one response can answer either a refresh or a
        // load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (myReleaseDataList != null) {
            // Page 1 means a fresh list, so earlier pages are cleared before the new rows are
            // added.
            if (page == 1) {
                allList.clear();
            }
            // For example, if page 3 returns an empty list with a message, the message is shown as
            // a toast and copied into lastTv, isListLast becomes true, and allList keeps its rows.
            if (myReleaseDataList.size() > 0) {
                isListLast = false;
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    showToast(msg);
                    lastTv.setText(msg);
                    isListLast = true;
                }
            }
            allList.addAll(myReleaseDataList);
            // The adapter is handed the same accumulated list each time, so it always shows every
            // loaded page.
            myReleaseAdapter.setNewData(allList);
        } else {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
                lastTv.setText(msg);
                isListLast = true;
            }
            // A null list for a later page steps page back (3 becomes 2), so the next load-more
            // asks for page 3 again.
            if (page > 1) {
                page -= 1;
            }
        }
    }

    @Override
    public void getDelMessage(String msg, int ipos) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        // Removes the row at the position captured when the delete was confirmed.
        myReleaseAdapter.remove(ipos);
    }

    @Override
    public void onError(String msg) {
        // Stops both indicators so the layout does not stay in a refreshing or loading state after
        // a failure.
        super.onError(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Reads page and itype at call time, so every caller sets them first.
     */
    private void getData() {
        mPresenter.MyMessage(page, itype);
    }

    /**
     * True once a response came back empty or null with a message, and false again when a page has
     * data; read by the footer finish callback.
     */
    private boolean isListLast;

}
