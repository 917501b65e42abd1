/*
 * Shows a paged list of MyReleaseData rows fetched through ReviewPresenter, filtered by the
 * selected tab and an optional keyword. Every request goes through getData, which sends the shared
 * page, itype and keyword fields. Tab changes, the search key, the search icon and pull-to-refresh
 * set page to 1, while load-more increments it. The presenter answers in getGetMessageData, which
 * replaces or appends rows, steps page back when a later page comes back empty or null, and ends
 * both refresh animations. Row taps open ReviewActivity, image taps open PlusImageActivity, and
 * like taps go to the presenter and return through getGiveALikeData.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.ReviewContract;
import com.cydania.convenientpeople.presenter.ReviewPresenter;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ReviewListActivity extends BaseActivity<ReviewPresenter> implements ReviewContract.View {
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Read from refreshLayout.getRefreshHeader() during init and used only to set its color
     * scheme, so that step is skipped when the layout has no header.
     */
    private MaterialHeader mMaterialHeader;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page sent with each request; reset to 1 by tab, search and refresh, raised by
     * load-more, and lowered again when a later page yields nothing.
     */
    private int page = 1;
    /**
     * Filter code sent with each request: 8 for the first tab and 9 for the second. It starts at 8
     * to match the first tab.
     */
    private int itype = 8;
    /**
     * Rows gathered across pages; a page-1 reply clears it first, and it is handed to the adapter
     * after every reply.
     */
    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();
    private HomeRecyclerAdapter homeRecyclerAdapter;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.titleBar_search_ll)
    LinearLayout titleBarSearchLl;
    @BindView(R.id.top_layout)
    LinearLayout topLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.search_image)
    ImageView searchImage;
    /**
     * Null until a search runs. After that it is sent with every later request, including
     * refreshes and tab changes, until the next search replaces it.
     */
    private String keyword;
    /**
     * Set when a page after the first comes back empty with a message; onFooterFinish then copies
     * lastTv's text into the footer title.
     */
    private boolean isListLast;
    @BindView(R.id.last_tv)
    TextView lastTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        }
        tabLayout.addTab(tabLayout.newTab().setText("未审核"));
        tabLayout.addTab(tabLayout.newTab().setText("已审核"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelect: " + tab.getPosition());
                // A new filter must start from the first page; otherwise the new itype would be
                // fetched at the old page number and appended to rows of the old filter.
                page = 1;
                if (tab.getPosition() == 0) {
                    itype = 8;

                }
                if (1 == tab.getPosition()) {
                    itype = 9;
                }
                // The adapter is only assigned further down in this method, so a selection
                // arriving before that must not touch it.
                if (null != homeRecyclerAdapter) {
                    homeRecyclerAdapter.getmTextStateListClear();
                }
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerAdapter = new HomeRecyclerAdapter(3, 0);
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);
        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View view, int position) {

                // The null check drops a tap whose position no longer maps to a row.
                MyReleaseData item = homeRecyclerAdapter.getItem(position);
                if (null == item) {
                    return;
                }
                Log.e(TAG, "onMyItemClick: ");
                switch (view.getId()) {
                    case R.id.content_tv:
                    case R.id.grid_view:
                    case R.id.layout_:
                        Intent intent = new Intent(mContext, ReviewActivity.class);
                        intent.putExtra("nid", item.getNid());
                        // The detail screen is always opened with itype 1, whichever tab is
                        // selected.
                        intent.putExtra("itype", 1);
                        startActivity(intent);
                        break;
                    case R.id.text_like:
                        // The loading dialog is dismissed in getGiveALikeData. The position
                        // travels with the request so that reply can update the same row.
                        showDialog("加载中...");
                        mPresenter.GiveALike(item.getNid(), position);
                        break;
                }
            }

            @Override
            public void onMyItemClickImage(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The cast relies on the nested image adapter holding a list of strings. The whole
                // list and the tapped index go to PlusImageActivity.
                ArrayList<String> enclosures = (ArrayList<String>) baseQuickAdapter.getData();
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", enclosures);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);
            }

            @Override
            public void onReturnMessage(BaseQuickAdapter baseQuickAdapter, View view, int position, int type) {

            }


        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // A refresh reloads from page 1 with the current itype and keyword.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            page = 1;
            getData();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout12 -> {
            // Page is raised before the request; getGetMessageData lowers it again if that page
            // has no rows, so the next load-more asks for the same page.
            page++;
            getData();
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            // Title text view of the classic footer, looked up once when the listener is created
            // and rewritten in onFooterFinish.
            final TextView tv = refreshLayout.getLayout().findViewById(InternalClassics.ID_TEXT_TITLE);
            final AtomicBoolean net = new AtomicBoolean(true);

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {


            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

                // After the footer's own finish handling, its title is replaced: with a network
                // message when net is false, or else with the stored end-of-list message when
                // isListLast is set.
                if (!net.get()) {
                    tv.setText("请检查网络设置");
                } else {
                    if (isListLast) {
                        tv.setText(lastTv.getText().toString());
                    }
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The text is taken as typed, so an empty box sends an empty keyword. Returning
                // false leaves the action unconsumed.
                keyword = editText.getText().toString();
                page = 1;
                getData();
                SoftKeyboardUtil.hideSoftKeyboard(mContext);
            }
            return false;
        });
    }

    /**
     * Reads page, itype and keyword at call time, so every caller sets those fields before calling
     * it.
     */
    private void getData() {
        mPresenter.GetMessage(page, itype, keyword);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_review;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // autoRefresh fires the refresh listener, which resets page and reloads. The list
        // therefore loads on first show and again each time the screen returns to the foreground,
        // for example after ReviewActivity.
        refreshLayout.autoRefresh();
    }

    @Override
    public void getGiveALikeData(String msg, int type, int position) {
        disMissDialog();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        Log.e(TAG, "getGiveALikeData: " + type);
        MyReleaseData item = homeRecyclerAdapter.getItem(position);
        if (null == item) {
            return;
        }
        if (1 == type) {
            item.setIsPraise(1);
        }
        if (2 == type) {
            item.setIsPraise(0);
        }
        // Passing the item as payload lets the adapter update just that row instead of rebinding
        // the whole list.
        homeRecyclerAdapter.notifyItemChanged(position, item);

    }

    @Override
    public void getGetMessageData(List<MyReleaseData> list, String msg) {
        if (list != null) {
            if (list.size() > 0) {
                // Any non-empty page means the end has not been reached, so the footer message is
                // switched off.
                isListLast = false;
                if (page == 1) {
                    myReleaseDataList.clear();
                }

                myReleaseDataList.addAll(list);
            } else {
                if (page == 1) {
                    myReleaseDataList.clear();
                }
                if (page > 1) {
                    page = page - 1;
                    if (!TextUtils.isEmpty(msg)) {
                        lastTv.setText(msg);
                        showToast(msg);
                        isListLast = true;
                    }
                }
            }
        } else {
            if (page > 1) {
                page = page - 1;
                if (!TextUtils.isEmpty(msg)) {
                    lastTv.setText(msg);
                    showToast(msg);
                    isListLast = true;
                }
            }
        }
        // The same list object is handed over on every reply. Both finish calls run whichever
        // gesture started the request, which stops any animation still running.
        homeRecyclerAdapter.setNewData(myReleaseDataList);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @OnClick({R.id.back_image, R.id.search_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.search_image:
                // Same as the keyboard search action, except that the keyboard stays open here.
                keyword = editText.getText().toString();
                page = 1;
                getData();
                break;
        }
    }
}
