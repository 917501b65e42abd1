/*
 * Builds the business tab screen: a banner carousel, a grid of categories, a notice list and a
 * paged list of posts whose kind is chosen by three tabs. Control starts in initEventAndData,
 * which wires every listener and asks the presenter for the header data. getCommercer fills the
 * banner, grid and notices, then adds the tabs. Adding the first tab selects it, and that
 * selection requests page 1 of the posts. Post pages, likes, comments and comment pages each go
 * out through mPresenter and come back through the matching BusinessContract.View callbacks. Those
 * callbacks share the page, itype, loadMoreType and is* fields, so loads must be started through
 * the listeners that set those fields first.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.BusinessGridAdapter;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.adapter.base.HomeListViewAdapter;
import com.cydania.convenientpeople.base.BaseFragment;
import com.cydania.convenientpeople.bean.business.BusinessData;
import com.cydania.convenientpeople.bean.home.Notice;
import com.cydania.convenientpeople.bean.home.TopBnner;
import com.cydania.convenientpeople.bean.home.TypeInfo;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.ui.activity.DetailActivity;
import com.cydania.convenientpeople.ui.activity.ListActivity;
import com.cydania.convenientpeople.ui.activity.PlusImageActivity;
import com.cydania.convenientpeople.ui.activity.SearchActivity;
import com.cydania.convenientpeople.ui.activity.WebviewActivity;
import com.cydania.convenientpeople.ui.fragment.contact.BusinessContract;
import com.cydania.convenientpeople.ui.fragment.presenter.BusinessPresenter;
import com.cydania.convenientpeople.utils.GlideImageLoader;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.ListViewForScrollView;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 商务
 */
public class BusinessFragment extends BaseFragment<BusinessPresenter> implements BusinessContract.View {


    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.titleBar_search_ll)
    LinearLayout titleBarSearchLl;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;

    @BindView(R.id.tab_layout)
    TabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.notice_list_view)
    ListViewForScrollView noticeListView;
    @BindView(R.id.notice_layout)
    ConstraintLayout noticeLayout;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;
    @BindView(R.id.last_tv)
    TextView lastTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    private Unbinder unbinder;

    private List<TypeInfo> typeInfoList = new ArrayList<>();
    private List<Notice> noticeList = new ArrayList<>();
    private BusinessGridAdapter businessGridAdapter;
    private HomeListViewAdapter homeListViewAdapter;
    /**
     * The same list object is handed to MyPagerAdapter, so its titles and this field always hold
     * the same entries.
     */
    private List<String> titles = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    /**
     * page is the 1-based page of the post list, itype is the current tab's type (tab index plus
     * one, so 1 to 3), and loadMoreType is the itype that was current at the most recent
     * load-more.
     */
    private int page = 1, itype = 1, loadMoreType = 1;
    private MaterialHeader mMaterialHeader;
    private HomeRecyclerAdapter homeRecyclerAdapter;


    /**
     * Built once and reused for each "contact" prompt; only its text and buttons are reset per
     * use.
     */
    private MyAlertDialog myAlertDialog;
    /**
     * isLoad is true while a load-more request is pending, isListLoad while a comment-page request
     * is pending, and isListLast once a load-more returned no posts with a message.
     */
    private boolean isLoad, isListLoad, isListLast;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the base class's inflated view;
        // the Unbinder is kept so onDestroyView can release them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    /**
     * listEvaluationPage is the page last asked for; listEvaluationPages keeps each post row's own
     * count. A row starts at 2 and is raised before each request, so its first "all comments" tap
     * asks for page 3.
     */
    private int listEvaluationPage = 2;
    private Map<MyReleaseData, Integer> listEvaluationPages = new HashMap<>();

    @Override
    protected void initEventAndData() {
        // Requests the header data first; its answer in getCommercer adds the tabs, and only that
        // starts the first post load.
        mPresenter.Commerce();
        businessGridAdapter = new BusinessGridAdapter(typeInfoList, mActivity);
        gridView.setAdapter(businessGridAdapter);
        // Each grid cell opens the post list for that category, identified by its nid and titled
        // with the category title.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            TypeInfo typeInfo = (TypeInfo) gridView.getItemAtPosition(position);
            if (typeInfo == null) return;
            Intent intent = new Intent(mContext, ListActivity.class);
            intent.putExtra("typeNid", typeInfo.getNid());
            intent.putExtra("title", typeInfo.getTitle());
            startActivity(intent);
        });
        myAlertDialog = new MyAlertDialog(mContext).builder();
        homeListViewAdapter = new HomeListViewAdapter(mActivity, noticeList);
        noticeListView.setAdapter(homeListViewAdapter);
        // The position is checked against noticeList before reading it. The full-width colon is
        // stripped from the title before it is sent to the web view.
        noticeListView.setOnItemClickListener((parent, view, position, id) -> {
            if (noticeList == null || noticeList.size() <= position) return;
            Notice notice = noticeList.get(position);
            if (notice == null) return;
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.putExtra("url", notice.getUrl());
            intent.putExtra("title", notice.getTitle().replaceAll("：", ""));
            startActivity(intent);
        });
        // Registered before getCommercer can add any tab, so the automatic selection of the first
        // added tab reaches this listener and triggers the first load.
        slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelect: " + tab.getPosition());
                // Tab 0 maps to itype 1, tab 1 to 2 and tab 2 to 3, the same values MyPagerAdapter
                // puts in its bundles. A tab switch also restarts paging at page 1.
                itype = tab.getPosition() + 1;
                page = 1;
                if (homeRecyclerAdapter != null)
                    homeRecyclerAdapter.getmTextStateListClear();
                getMssage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager stays hidden; the tabs only change itype, and all three kinds share the one
        // RecyclerView.
        viewPager.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null)
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, so page only rises through load-more and only returns to 1 on a
        // tab switch.
        refreshLayout.setEnableRefresh(false);
        // For example, on tab 2 at page 1 a pull sets page to 2, loadMoreType to 2 and isLoad to
        // true. getGetMessageData then appends the result, while onError hands the page back.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            ++page;
            loadMoreType = itype;
            isLoad = true;
            getMssage();
        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            // The footer's title view is looked up once, when this listener object is created, and
            // reused on every finish.
            final TextView tv = (TextView) refreshLayout.getLayout().findViewById(InternalClassics.ID_TEXT_TITLE);
            final AtomicBoolean net = new AtomicBoolean(true);

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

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
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int headerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                // When the end of the list was reached, the footer title shows the same message
                // that getGetMessageData put in lastTv, in place of the footer's own text.
                if (!net.get()) {
                    tv.setText("请检查网络设置");
                } else if (isListLast) {
                    tv.setText(lastTv.getText().toString());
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
        homeRecyclerAdapter = new HomeRecyclerAdapter(1, 0);
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);
        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View view, int position) {
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData == null) return;
                Log.e(TAG, "initEventAndData: " + view.getId());
                // Dispatches on the id of the child view that was tapped inside the row.
                switch (view.getId()) {
                    case R.id.letter_image:
                        Intent chatIntent = new Intent(mContext, ChatActivity.class);
                        chatIntent.putExtra("custId", myReleaseData.getSenderNid());
                        chatIntent.putExtra("title", myReleaseData.getContacts());
                        startActivity(chatIntent);
                        break;
                    case R.id.content_tv:
                    case R.id.grid_view:
                    case R.id.layout_:
                        clickItem(position);
                        break;
                    case R.id.more_tv:
                        TextView view1 = view.findViewById(R.id.more_tv);
                        showMore(view1, myReleaseData, position);
                        break;
                    case R.id.text_like://点赞
                        // The progress dialog shown here is closed in getGiveALikeData. The row
                        // position travels with the request so that the answer updates the right
                        // row.
                        showDialog("加载中...");
                        mPresenter.GiveALike(myReleaseData.getNid(), position);
                        break;
                    case R.id.click_all_evaluate://点击全部评论
                        // A row missing from the map counts as 2, so repeated taps on one row ask
                        // for pages 3, 4, 5 and so on. The value is stored back and also left in
                        // listEvaluationPage, which getListEvaluation reads.
                        listEvaluationPage = (listEvaluationPages.containsKey(myReleaseData) ? listEvaluationPages.get(myReleaseData) : 2) + 1;
                        listEvaluationPages.put(myReleaseData, listEvaluationPage);
                        // Marks the request so that getListEvaluationData shows the
                        // end-of-comments text only for a load the user asked for.
                        isListLoad = true;
                        getListEvaluation(myReleaseData.getNid(), position);
                        break;
                    case R.id.stuats_tv:
                        TextView status_tv = view.findViewById(R.id.stuats_tv);
                        // The prompt appears only when the status label reads "联系他"; any other
                        // label makes the tap do nothing.
                        if (status_tv != null && "联系他".equals(status_tv.getText().toString())) {
                            myAlertDialog.setGone()
                                    .setTitle("")
                                    .setMsg("现在联系他/她？")
                                    .setNegativeButton("取消", R.color.white, R.color.text_gray_1, v -> {
                                    })
                                    .setPositiveButton("确定", R.color.white, R.color.colorPrimary, -1, v -> {
                                        // ACTION_DIAL opens the dialer with the post's phone
                                        // number filled in. It does not place the call itself.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + myReleaseData.getPhone()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    })
                                    .show();
                        }
                        break;
                }
            }

            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                // Opens the image viewer on the tapped image's adapter data, starting at the index
                // of the image that was tapped.
                List<String> list = adapter.getData();
                Intent imageIntent = new Intent(mContext, PlusImageActivity.class);
                imageIntent.putStringArrayListExtra("img_list", (ArrayList<String>) list);
                imageIntent.putExtra("position", position);
                imageIntent.putExtra("type", 1);
                startActivityForResult(imageIntent, 10);
            }

            @Override
            public void onReturnMessage(BaseQuickAdapter adapter, View view, int position, int childPosition) {
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData == null) return;
                // A reply is offered only for taps on a comment's text and only when childPosition
                // lies within the row's comment list. The comment's nid and the post's nid are
                // both passed on.
                if (view.getId() == R.id.text_tv) {
                    if (myReleaseData.getEvaluateData() != null && myReleaseData.getEvaluateData().size() > childPosition) {
                        edittextDialog(myReleaseData.getEvaluateData().get(childPosition).getNid(),
                                myReleaseData.getNid(),
                                position);
                    }
                }
            }
        });
        //加载Glide图片
        banner.setImageLoader(new GlideImageLoader());
        //设置自动轮播时间
        banner.setDelayTime(3000);
        // Taps do nothing until getCommercer has filled topBnnerList. isStore 2 opens the banner's
        // URL in the web view, isStore 0 opens the commodity detail, and any other value is
        // ignored.
        banner.setOnBannerListener(position -> {
            if (topBnnerList.size() > 0) {
                if (2 == topBnnerList.get(position).getIsStore()) {
                    Intent i = new Intent(mContext, WebviewActivity.class);
                    i.putExtra("url", topBnnerList.get(position).getUrl());
                    i.putExtra("title", topBnnerList.get(position).getTitle());
                    i.putExtra("type", 5);
                    startActivity(i);
                } else if (topBnnerList.get(position).getIsStore() == 0) {
                    Intent i = new Intent(mContext, DetailActivity.class);
                    Log.e(TAG, "getIndexData: " + topBnnerList.get(position).getCommodityNid());
                    i.putExtra("nid", topBnnerList.get(position).getCommodityNid());
                    i.putExtra("title", topBnnerList.get(position).getTitle());
                    startActivity(i);
                }
            }
        });
        // With nested scrolling off, the NestedScrollView scrolls the whole page, so the
        // RecyclerView cannot detect its own end. The scroll listener below detects it instead.
        recyclerView.setNestedScrollingEnabled(false);
        NestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The bottom is reached when scrollY equals the child's height minus the viewport's.
            // For example, a 3000 px child in a 1800 px viewport triggers at scrollY 1200, and
            // that fires the load-more listener.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                refreshLayout.autoLoadMore();
            }
        });
    }

    private void clickItem(int position) {
        Intent intent = new Intent(mContext, DetailActivity.class);
        // The whole post object goes to the detail screen along with its position. Request code
        // 10011 lets onActivityResult write the returned like state back into this row.
        intent.putExtra("data", homeRecyclerAdapter.getItem(position));
        intent.putExtra("position", position);
        startActivityForResult(intent, 10011);
    }

    private void getListEvaluation(String nid, int position) {
        // Reads the page from the listEvaluationPage field, so the caller must set it first. The
        // answer arrives in getListEvaluationData with the same position.
        mPresenter.ListEvaluation(nid, listEvaluationPage, position);
    }

    private Dialog editTextDialog;

    /**
     * nid is the comment being answered; it is empty when the post itself is commented on from the
     * "more" popup. releaseNid is the post, and position is the row to update when
     * getSaveEvaluationData answers.
     */
    private void edittextDialog(String nid, String releaseNid, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_text_dialog, null);
        LinearLayout linearLayout = view.findViewById(R.id.edit_dialog_remaker);
        TextView exitTv = view.findViewById(R.id.btn_exit_dialog_two);
        TextView sureTv = view.findViewById(R.id.btn_sure_dialog_two);
        EditText editText = view.findViewById(R.id.editText_dialog_two);
        editTextDialog = builder.create();
        // The custom view is set on the window after show(), because AlertDialog sets up its own
        // content when shown. Clearing FLAG_ALT_FOCUSABLE_IM then lets the EditText raise the soft
        // keyboard.
        editTextDialog.show();
        editTextDialog.getWindow().setContentView(view);
        editTextDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        exitTv.setOnClickListener(v -> editTextDialog.dismiss());
        sureTv.setOnClickListener(v -> {
            String s = editText.getText().toString();
            hideSoftInput();
            // Empty input only shows a toast and keeps the dialog open; non-empty input is sent
            // and the dialog closes.
            if (!TextUtils.isEmpty(s)) {
                mPresenter.SaveEvaluation(nid, releaseNid, s, position);
                editTextDialog.dismiss();
            } else {
                ToastUtil.shortShow("请输入内容");
            }
        });
        editTextDialog.setOnDismissListener(dialogInterface -> {
            SoftKeyboardUtil.hideKeyboard(mActivity);
        });
    }

    private PopupWindow mMorePopupWindow;

    /**
     * 显示更多
     */
    private void showMore(View v, MyReleaseData data, int position) {

        View view = null;
        int measuredWidth = 0;
        int measuredHeight = 0;
        // The popup is built lazily. Its click listeners capture the data and position of the row
        // tapped at build time, and its size is measured only then.
        if (this.mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.layout_more, null, false);
            this.mMorePopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is set together with outside-touchable, so that touches outside the
            // popup close it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            view.measure(0, 0);
            measuredWidth = view.getMeasuredWidth();
            measuredHeight = view.getMeasuredHeight();
            View mContentView = mMorePopupWindow.getContentView();
            TextView private_tv = mContentView.findViewById(R.id.private_tv);
            TextView comment_tv = mContentView.findViewById(R.id.comment_tv);
            comment_tv.setOnClickListener(v1 -> {
                if (data != null)
                    edittextDialog("", data.getNid(), position);
                mMorePopupWindow.dismiss();
            });
            private_tv.setOnClickListener(v1 -> {
                Intent chatIntent = new Intent(mContext, ChatActivity.class);
                if (data != null) {
                    chatIntent.putExtra("custId", data.getSenderNid());
                    chatIntent.putExtra("title", data.getContacts());
                }
                startActivity(chatIntent);
                mMorePopupWindow.dismiss();
            });
            // Nulling the field on every dismiss makes the next tap build a fresh popup, bound to
            // the row tapped then.
            mMorePopupWindow.setOnDismissListener(() -> mMorePopupWindow = null);
        }

        // A tap while the popup is open only closes it.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int height = v.getHeight();
            // The x offset moves the popup left by its own width. The y offset lifts it by half of
            // the popup height plus the anchor height, which centres it vertically on the anchor.
            // For example, with a 40 px anchor and a 60 px popup the offset is -50, so the popup
            // spans from 10 px above to 10 px below the anchor.
            mMorePopupWindow.showAsDropDown(v, -measuredWidth, -(measuredHeight + height) / 2);
        }
    }

    private void getMssage() {
        // Asks for the current page of the current tab with a fixed "0" argument. The answer comes
        // back in getGetMessageData.
        mPresenter.ConvenienceMessage(page, "0", itype);
    }


    @Override
    public void onError(String msg) {
        // Stops the footer's loading animation whatever the request was.
        refreshLayout.finishLoadMore();
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (isLoad && page > 1)
            --page;
        isLoad = false;
        isListLoad = false;
    }

    @Override
    public void onComplete() {
        // Ends any pending load without touching page, unlike onError.
        refreshLayout.finishLoadMore();
        isLoad = false;
        isListLoad = false;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onLoad() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. The dialogs and popup that are still showing are then closed,
        // so none of their windows outlives the fragment's view.
        unbinder.unbind();
        if (myAlertDialog != null && myAlertDialog.isShowing())
            myAlertDialog.dismiss();
        if (editTextDialog != null && editTextDialog.isShowing())
            editTextDialog.dismiss();
        if (mMorePopupWindow != null && mMorePopupWindow.isShowing())
            mMorePopupWindow.dismiss();
    }


    /**
     * Read by index in the banner click listener, so it must stay in the same order as the images
     * given to the banner.
     */
    private List<TopBnner> topBnnerList = new ArrayList<>();

    @Override
    public void getCommercer(BusinessData data) {
        if (data != null) {
            // 给banner传入图片url集合
            topBnnerList.clear();
            topBnnerList.addAll(data.getTopBnner());
            banner.setImages(topBnnerList);
            //开始轮播
            banner.start();
            // The grid and the notices keep their earlier contents when the answer carries no list
            // for them.
            if (data.getTypeInfo() != null) {
                typeInfoList.clear();
                typeInfoList.addAll(data.getTypeInfo());
                businessGridAdapter.notifyDataSetChanged();
            }
            if (data.getNotice() != null) {
                noticeList.clear();
                noticeList.addAll(data.getNotice());
                homeListViewAdapter.notifyDataSetChanged();
            }
            // The three tab titles are rebuilt, and then one tab is added per title; the first one
            // added becomes selected and loads page 1 of itype 1.
            if (titles.size() > 0)
                titles.clear();
            titles.add("最热商业");
            titles.add("今日商业");
            titles.add("历史商业");
            mAdapter = new MyPagerAdapter(this.getChildFragmentManager(), titles);
            for (int i = 0; i < titles.size(); i++) {
                slidingTabLayout.addTab(slidingTabLayout.newTab().setText(titles.get(i)));
            }

        }
    }

    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();

    @Override
    public void getGetMessageData(List<MyReleaseData> myReleaseData, String message) {
        // A null list leaves myReleaseDataList as it was; it is still handed to the adapter below.
        if (myReleaseData != null) {
            // If loadMoreType still equals itype, this is a page of the current tab: page 1
            // replaces the list, even when empty, later pages append, and an empty later page
            // leaves the list untouched.
            // Otherwise the tab has changed since the last load-more, so the list is replaced
            // outright, even by an empty result.
            if (loadMoreType == itype) {
                // Example on the current tab: page 1 with zero items clears the list, while page 3
                // with zero items keeps the pages already shown.
                if (myReleaseData.size() != 0 || page == 1) {
                    // A non-empty page, or a tab's first one, means no end of the list was reached.
                    isListLast = false;
                    if (page == 1) {
                        myReleaseDataList.clear();
                    }
                    myReleaseDataList.addAll(myReleaseData);
                }
            } else {
                myReleaseDataList.clear();
                myReleaseDataList.addAll(myReleaseData);
            }
        }
        // For example, a pull on page 3 that returns nothing with a message shows the toast, marks
        // the end and puts the message in lastTv for the footer. page then drops back to 2, so the
        // next pull asks for page 3 again.
        if (myReleaseData == null || myReleaseData.size() == 0) {
            if (!TextUtils.isEmpty(message) && isLoad) {
                ToastUtil.shortShow(message);
                isListLast = true;
                lastTv.setText(message);
            }
            if (page > 1)
                --page;
        }
        // The same list object is passed on every call, so the adapter always shows exactly what
        // myReleaseDataList holds.
        homeRecyclerAdapter.setNewData(myReleaseDataList);
        refreshLayout.finishLoadMore();
        isLoad = false;
    }

    @Override
    public void getGiveALikeData(String message, int type, int position) {
        disMissDialog();
        if (!TextUtils.isEmpty(message))
            ToastUtil.shortShow(message);
        Log.e(TAG, "getGiveALikeData: " + type);
        MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
        if (myReleaseData == null) return;
        // type 1 marks the post as liked and type 2 as not liked. Any other type only refreshes
        // the row.
        if (1 == type) {
            myReleaseData.setIsPraise(1);
        }
        if (2 == type) {
            myReleaseData.setIsPraise(0);
        }
        // The post object is passed as a payload, so only that row is rebound.
        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
    }

    @Override
    public void getSaveEvaluationData(EvaluateData evaluateData, int position) {
        if (evaluateData != null) {
            if (homeRecyclerAdapter != null) {
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData == null) return;
                List<EvaluateData> lists = myReleaseData.getEvaluateData();
                // The new comment is appended to the row's existing list; when the row has no
                // list, the row is only refreshed.
                if (lists != null) {
                    lists.add(evaluateData);
                    myReleaseData.setEvaluateData(lists);
                }
                homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
            }
        }
    }

    @Override
    public void getListEvaluationData(List<EvaluateData> evaluateData, String msg, int position) {
        if (evaluateData != null) {
            if (evaluateData.size() == 0) {
                // The end-of-comments state and text are stored on the post itself, so the row's
                // adapter can show them when it rebinds.
                if (!TextUtils.isEmpty(msg) && isListLoad) {
                    if (homeRecyclerAdapter != null) {
                        MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                        if (myReleaseData != null) {
                            myReleaseData.setLastData(true);
                            myReleaseData.setLastText(msg);
                            homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                        }
                    }
                    ToastUtil.shortShow(msg);
                }
                // An empty comment page undoes the row's earlier increment, but never below the
                // starting value of 2.
                if (listEvaluationPage > 2) {
                    --listEvaluationPage;
                    // The lowered count is stored under the row at position. The next tap on that
                    // row therefore asks again for the page that came back empty.
                    listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
                }
            } else {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                    if (myReleaseData != null) {
                        List<EvaluateData> lists = myReleaseData.getEvaluateData();
                        // A new page of comments is appended to the comments already in the row.
                        if (lists != null)
                            lists.addAll(evaluateData);
                        myReleaseData.setEvaluateData(lists);
                        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                    }
                }
            }
        } else {
            // A null list means no more comments, as an empty page does.
            if (!TextUtils.isEmpty(msg) && isListLoad) {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                    if (myReleaseData != null) {
                        myReleaseData.setLastData(true);
                        myReleaseData.setLastText(msg);
                        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                    }
                }
                ToastUtil.shortShow(msg);
            }
            if (listEvaluationPage > 2) {
                --listEvaluationPage;
                listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
            }
        }
        // Cleared on every outcome, so a later, automatic answer does not show the end-of-comments
        // toast.
        isListLoad = false;
    }

    /**
     * The search field and the search bar both open the search screen instead of taking input
     * here.
     */
    @OnClick({R.id.edit_text, R.id.titleBar_search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar_search_ll:
            case R.id.edit_text:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode + "  resultCode:" + resultCode);
        // 10011 is the request code used by clickItem. The "itype" extra read here is a praise
        // state stored into isPraise, and it shadows the tab field.
        if (resultCode == Activity.RESULT_OK && requestCode == 10011 && data != null) {
            int itype = data.getIntExtra("itype", -1);
            int position = data.getIntExtra("position", -1);
            // Both extras must be present; a missing position or a missing like state leaves the
            // list unchanged.
            if (itype != -1 && position != -1 && homeRecyclerAdapter != null) {
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData != null)
                    myReleaseData.setIsPraise(itype);
                homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
            }
        }
    }

    private void hideSoftInput() {
        // Toggles the soft keyboard through InputMethodManager. The dialog's dismiss listener
        // separately calls SoftKeyboardUtil.hideKeyboard.
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    //定义适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {

        /**
         * The same list object as the fragment's titles field, so getCount and getPageTitle follow
         * any change made there.
         */
        private List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            Log.e("getItem", position + "");
            // Position 0 gets itype 1, position 1 gets itype 2, and every higher position gets
            // itype 3. All three pages carry isConvenience 0 and type 1, so only itype differs
            // between them.
            if (position == 0) {
                BlankFragment blankFragment = new BlankFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isConvenience", 0);
                bundle.putInt("itype", 1);
                bundle.putInt("type", 1);
                blankFragment.setArguments(bundle);
                return blankFragment;
            } else if (position == 1) {
                BlankFragment blankFragment = new BlankFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isConvenience", 0);
                bundle.putInt("itype", 2);
                bundle.putInt("type", 1);
                blankFragment.setArguments(bundle);
                return blankFragment;
            } else {
                BlankFragment blankFragment = new BlankFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isConvenience", 0);
                bundle.putInt("itype", 3);
                bundle.putInt("type", 1);
                blankFragment.setArguments(bundle);
                return blankFragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            Log.e("titles: ", titles.size() + "");
            return titles.size();
        }

        public void setPageTitle(int position, String title) {
            // Positions outside the title list are ignored. A valid change renames the page and
            // tells the pager to refresh.
            if (position >= 0 && position < titles.size()) {
                titles.set(position, title);
                notifyDataSetChanged();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager drop and rebuild every page after
            // notifyDataSetChanged, which setPageTitle calls on each rename.
            return PagerAdapter.POSITION_NONE;
        }

    }
}
