/*
 * Drives a list screen of posts with a header of banners, category tiles, notices and card tags,
 * all fed by a presenter through the view callbacks below. initEventAndData wires every adapter
 * and listener and then asks for the header data. getConvenienceData fills the header and adds the
 * three tabs. The first tab added is selected, which fires the tab listener and loads page 1 of
 * posts. Load-more, tab changes and per-row comment expansion share the page, itype, loadMoreType,
 * isLoad and isListLoad fields, which the response and error callbacks read and then reset.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.cydania.convenientpeople.bean.card.CardRoot;
import com.cydania.convenientpeople.bean.convenient.ConvenientData;
import com.cydania.convenientpeople.bean.convenient.SmallCardlist;
import com.cydania.convenientpeople.bean.home.Notice;
import com.cydania.convenientpeople.bean.home.TopBnner;
import com.cydania.convenientpeople.bean.home.TypeInfo;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.TagData;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.ui.activity.DetailActivity;
import com.cydania.convenientpeople.ui.activity.ListActivity;
import com.cydania.convenientpeople.ui.activity.PlusImageActivity;
import com.cydania.convenientpeople.ui.activity.SearchActivity;
import com.cydania.convenientpeople.ui.activity.WebviewActivity;
import com.cydania.convenientpeople.ui.fragment.contact.ConvenientContract;
import com.cydania.convenientpeople.ui.fragment.presenter.ConvenientPresenter;
import com.cydania.convenientpeople.utils.GlideImageLoader;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.DialogListFragment;
import com.cydania.convenientpeople.widght.ListViewForScrollView;
import com.cydania.convenientpeople.widght.MyGridView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutAdapter;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * MVP view for ConvenientPresenter. mPresenter is injected by initInject through the fragment
 * component, and it must be set before initEventAndData runs, because that method's first step
 * calls it.
 */
public class ConvenientFragment extends BaseFragment<ConvenientPresenter>
        implements ConvenientContract.View {

    /**
     * ButterKnife fills these fields in onCreateView and releases them in onDestroyView, so they
     * are usable only between those two calls.
     */
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.notice_list_view)
    ListViewForScrollView noticeListView;
    @BindView(R.id.tab_layout)
    TabLayout slidingTabLayout;
    @BindView(R.id.card_tv)
    TextView cardTv;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.titleBar_search_ll)
    LinearLayout titleBarSearchLl;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_list_view)
    FlowLayoutScrollView tabListView;
    @BindView(R.id.last_tv)
    TextView lastTv;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.notice_layout)
    ConstraintLayout noticeLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.NestedScrollView)
    NestedScrollView NestedScrollView;

    /**
     * Filled in place by getConvenienceData, which then calls notifyDataSetChanged on the grid
     * adapter built over this list. The grid click handler reads items back by position.
     */
    private List<TypeInfo> typeInfoList = new ArrayList<>();
    private BusinessGridAdapter businessGridAdapter;
    /**
     * Replaced in place by getConvenienceData; the notice click handler bounds-checks positions
     * against it before reading.
     */
    private List<Notice> noticeList = new ArrayList<>();
    private HomeListViewAdapter homeListViewAdapter;
    private MaterialHeader mMaterialHeader;
    private List<String> titles = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private FlowLayoutAdapter<TagData> flowLayoutAdapter;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private Unbinder unbinder;
    /**
     * One-based page of the current tab. Selecting a tab resets it to 1 and load-more adds one. An
     * error or an empty later page takes one back, so it never goes below 1.
     */
    private int page = 1;
    /**
     * Tab position plus one, so 1, 2 or 3 for the three tabs added in getConvenienceData; sent
     * with every post request.
     */
    private int itype = 1;
    private DialogListFragment dialogListFragment;
    /**
     * Starts at 1, so responses for the first tab count as matching even before any load-more has
     * run.
     */
    private int loadMoreType = 1;
    /**
     * True from a load-more until its response or error arrives. Only while it is set does an
     * empty response show its message and mark the end, and only then does onError give the page
     * back.
     */
    private boolean isLoad;
    private MyAlertDialog myAlertDialog;
    private List<TopBnner> topBnnerList = new ArrayList<>();
    /**
     * Set when a load-more comes back empty with a message; the footer listener then shows
     * lastTv's text in place of its own.
     */
    private boolean isListLast;
    /**
     * Built lazily by showMore and nulled when dismissed, so each opening builds fresh click
     * handlers bound to the row that was tapped.
     */
    private PopupWindow mMorePopupWindow;
    /**
     * Accumulated rows for the current tab; getGetMessageData edits it and hands the same list to
     * the adapter each time.
     */
    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();
    private Dialog editTextDialog;
    private int listEvaluationPage = 2;
    private Map<MyReleaseData, Integer> listEvaluationPages = new HashMap<>();
    /**
     * True between a tap on the expand-comments control and its answer. An empty answer marks the
     * row as having no more comments only while this flag is set.
     */
    private boolean isListLoad;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout; the Unbinder is kept so onDestroyView can release
        // the bindings.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_convenient;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        // Requests banners, categories, notices and cards; the answer comes back in
        // getConvenienceData, which uses the adapters created below.
        mPresenter.Convenience();

        businessGridAdapter = new BusinessGridAdapter(typeInfoList, mActivity);
        gridView.setAdapter(businessGridAdapter);
        // Opens the category list for the tapped tile, passing its nid and title; a null item is
        // ignored.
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
        noticeListView.setOnItemClickListener((parent, view, position, id) -> {
            if (noticeList == null) return;
            // Guards against a position beyond the current notice list.
            if (noticeList.size() > position) {
                Notice notice = noticeList.get(position);
                if (notice == null) return;

                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", notice.getUrl());
                // Full-width colons are stripped from the notice title before it is used as the
                // page title.
                intent.putExtra("title", notice.getTitle().replaceAll("：",""));
                startActivity(intent);
            }
        });


        // Switching tabs starts the list over: itype becomes position plus one and page becomes 1.
        // For example, tapping the third tab requests page 1 with itype 3. The adapter's per-row
        // text state is cleared first so rows of the new list do not keep old state.
        slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelect: " + tab.getPosition());
                itype = tab.getPosition() + 1;
                page = 1;
                if (homeRecyclerAdapter!=null) {
                    homeRecyclerAdapter.getmTextStateListClear();
                }
                getMssage();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager stays hidden; the tabs feed the RecyclerView below directly through getMssage.
        viewPager.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        // The cast assumes the layout's refresh header is a MaterialHeader; the null check covers
        // a layout with no header.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        }
        // Pull-to-refresh is off; only loading more at the bottom is used.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);

        homeRecyclerAdapter = new HomeRecyclerAdapter(1,0);
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);

        // Each load-more asks for the next page of the current tab. For example, on tab 2 at page
        // 1 it sets page 2 and loadMoreType 2, and marks isLoad until the answer arrives.
        refreshLayout.setOnLoadMoreListener((refreshLayout1) -> {
            page++;
            loadMoreType = itype;
            isLoad = true;
            getMssage();
        });

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            // The footer's title view is looked up once, when the listener is created, and reused
            // in onFooterFinish.
            final TextView tv = (TextView) refreshLayout.getLayout().findViewById(ClassicsFooter.ID_TEXT_TITLE);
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
                // Runs when the footer finishes. It overrides the footer's own text with a network
                // message or, after the last page, with the end text that getGetMessageData placed
                // in lastTv.
                if (!net.get()) {
                    tv.setText("请检查网络设置");
                } else if (isListLast){
                    tv.setText(lastTv.getText().toString());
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

        // One handler for taps on the children of a post row; the tapped child's id picks the
        // action, and a null row ends it.
        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View view, int position) {
                MyReleaseData mainRecyclerBean = homeRecyclerAdapter.getItem(position);
                if (mainRecyclerBean == null) return;
                switch (view.getId()) {
                    case R.id.text_like://点赞
                        // The loading dialog opened here is closed by getGiveALikeData when the
                        // like result comes back.
                        showDialog("加载中...");
                        mPresenter.GiveALike(mainRecyclerBean.getNid(), position);

                        break;
                    case R.id.more_tv:
                        Log.e(TAG, "onMyItemClick: " + position);
                        // The popup is anchored to the tapped more_tv view.
                        TextView textView = (TextView) view.findViewById(R.id.more_tv);
                        showMore(textView, mainRecyclerBean, position);
                        break;
                    case R.id.letter_image:
                        //聊天
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("custId",mainRecyclerBean.getSenderNid());
                        intent.putExtra("title",mainRecyclerBean.getContacts());
                        startActivity(intent);
                        break;
                    case R.id.stuats_tv://联系他
                        TextView textViewStuats = (TextView) view.findViewById(R.id.stuats_tv);
                        if (textViewStuats != null) {
                            String tvText = textViewStuats.getText().toString();
                            // Acts only when the label shows the contact text; after confirmation
                            // ACTION_DIAL opens the dialer with the post's phone number filled in,
                            // without placing the call.
                            if ("联系他".equals(tvText)) {
                                myAlertDialog
                                        .setGone()
                                        .setTitle("")
                                        .setMsg("现在联系他/她？")
                                        .setNegativeButton("取消", R.color.white, R.color.text_gray_1, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .setPositiveButton("确定", R.color.white, R.color.colorPrimary, -1, new View.OnClickListener() {

                                            @Override
                                            public void onClick(View arg0) {

                                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mainRecyclerBean.getPhone()));
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                startActivity(intent);
                                            }
                                        }).show();
                            }

                        }

                        break;
                    case R.id.grid_view:
                    case R.id.content_tv:
                    case R.id.layout_:
                        // These three targets open the detail screen with the row and its
                        // position; request code 10011 is matched in onActivityResult to update
                        // the row on return.
                        Intent intent2 = new Intent(mContext, DetailActivity.class);
                        intent2.putExtra("data",mainRecyclerBean);
                        intent2.putExtra("position",position);
                        startActivityForResult(intent2,10011);
                        break;
                    case R.id.click_all_evaluate:
                        // listEvaluationPages keeps each post row's own counter, and
                        // listEvaluationPage the one last asked for. It starts at 2, so a row's
                        // first expand requests page 3. getListEvaluationData steps it back on an
                        // empty result but never below 2.
                        listEvaluationPage = (listEvaluationPages.containsKey(mainRecyclerBean) ? listEvaluationPages.get(mainRecyclerBean) : 2) + 1;
                        listEvaluationPages.put(mainRecyclerBean, listEvaluationPage);
                        isListLoad = true;
                        getListEvaluation(mainRecyclerBean.getNid(), position);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                // The nested image adapter's list and the tapped index go to the image viewer.
                // putStringArrayListExtra takes an ArrayList, hence the cast.
                List<String> list = adapter.getData();

                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", (ArrayList<String>) list);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);
            }

            @SuppressLint("NonConstantResourceId")
            @Override
            public void onReturnMessage(BaseQuickAdapter adapter, @NonNull View view, int position, int childPosition) {
                // Reply to a comment: childPosition indexes the row's comment list and is
                // bounds-checked. The dialog gets the comment nid and the post nid.
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData == null) return;
                switch (view.getId()) {
                    case R.id.text_tv:
                        if (myReleaseData.getEvaluateData()!=null) {
                            if (myReleaseData.getEvaluateData().size()>childPosition) {
                                EvaluateData evaluateData = myReleaseData
                                        .getEvaluateData().get(childPosition);
                                //评论回复
                                edittextDialog(evaluateData.getNid(), myReleaseData.getNid(), position);
                            }

                        }
                        break;
                }
            }
        });

        //banner初始化
        banner.setImageLoader(new GlideImageLoader());
        // The banner advances every 3000 ms.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // isStore 2 opens the banner URL in the web view with type 5. isStore 0 opens the
                // detail screen by commodity nid. Any other value does nothing.
                if (topBnnerList.size() > 0) {
                    if (2 == topBnnerList.get(position).getIsStore()) {
                        Intent intent = new Intent(mContext, WebviewActivity.class);
                        intent.putExtra("url", topBnnerList.get(position).getUrl());
                        intent.putExtra("title", topBnnerList.get(position).getTitle());
                        intent.putExtra("type", 5);
                        startActivity(intent);
                    } else if (topBnnerList.get(position).getIsStore() == 0) {
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        Log.e(TAG, "getIndexData: "+topBnnerList.get(position).getCommodityNid() );
                        intent.putExtra("nid", topBnnerList.get(position).getCommodityNid());
                        intent.putExtra("title", topBnnerList.get(position).getTitle());
                        startActivity(intent);
                    }
                }
            }
        });
        // With nested scrolling off, the list scrolls as part of the NestedScrollView, so the
        // scroll listener below can see when the page bottom is reached.
        recyclerView.setNestedScrollingEnabled(false);

        NestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() { // 当滑动到底部时自动加载
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the child's height minus the
                // viewport's. For example, a 3000 px child in an 1800 px view triggers at scrollY
                // 1200. autoLoadMore then runs the load-more listener above.
                if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight()) {
                    refreshLayout.autoLoadMore();
                }
            }

        });

    }

    private void getListEvaluation(String releaseNid, int position) {
        // Uses the page the click handler just stored; position goes along so
        // getListEvaluationData can find the row again.
        mPresenter.ListEvaluation(releaseNid, listEvaluationPage, position);

    }

    /**
     * 输入框
     * @param evaluate_nid
     * @param connNid
     * @param position
     */
    private void edittextDialog(String evaluate_nid,String connNid, int position) {
        // Shared by replies and top-level comments: evaluate_nid holds a comment's nid for a reply
        // and is empty when called from the more popup.
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);

        View textInputView = LayoutInflater.from(mContext).inflate(R.layout.edit_text_dialog, null);
        LinearLayout layout = textInputView.findViewById(R.id.edit_dialog_remaker);
        TextView dialogExitButton = textInputView.findViewById(R.id.btn_exit_dialog_two);
        TextView dialogSureButton = textInputView.findViewById(R.id.btn_sure_dialog_two);
        EditText replayET = textInputView.findViewById(R.id.editText_dialog_two);

        editTextDialog = alertDialogBuilder.create();
        // The custom view is set after show, because the dialog sets up its own content when first
        // shown and would replace a view set earlier.
        editTextDialog.show();//显示弹框

        editTextDialog.getWindow().setContentView(textInputView);
        // Clearing this flag lets the EditText in the custom view bring up the soft keyboard
        // inside the dialog.
        editTextDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        dialogExitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextDialog.dismiss();
            }
        });
        dialogSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String evaluationContent = replayET.getText().toString();
                //隐藏软键盘
                hideSoftInput();

                // Empty input keeps the dialog open and shows a toast; only non-empty text is sent
                // and closes it.
                if (!TextUtils.isEmpty(evaluationContent)) {
                    //提交回复
                    mPresenter.SaveEvaluation(evaluate_nid,connNid, evaluationContent, position);
                    editTextDialog.dismiss();
                } else {
                    ToastUtil.shortShow("请输入内容");
                }
            }
        });

        // The keyboard is hidden whenever the dialog closes, whether by a button or by touching
        // outside.
        editTextDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoftKeyboardUtil.hideKeyboard(mActivity);
            }
        });
    }

    /**
     * Toggles a popup with comment and private-message actions beside the anchor. Size is measured
     * only when the popup is built, and a popup that is already showing is simply dismissed, so
     * the zero sizes are never used for placement.
     */
    private void showMore(View view, MyReleaseData recyclerBean, int position) {
        int width = 0;
        int height = 0;

        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View contentView = inflater.inflate(
                    R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The background drawable is set so that touches outside can close the popup.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);

            // Measuring with zero (unspecified) specs gives the content's natural size before it
            // is shown.
            contentView.measure(0, 0);
            width = contentView.getMeasuredWidth();
            height = contentView.getMeasuredHeight();
            // From here on the popup's own content view is used; the listeners capture this row
            // and position, which is why the popup is rebuilt after each dismiss.
            contentView = mMorePopupWindow.getContentView();
            TextView privateTv = contentView.findViewById(R.id.private_tv);
            TextView commentTv = contentView.findViewById(R.id.comment_tv);
            commentTv.setOnClickListener(v -> {
                //评论回复
                if (recyclerBean != null) {
                    edittextDialog("",recyclerBean.getNid(), position);
                }
                mMorePopupWindow.dismiss();
            });
            privateTv.setOnClickListener(v -> {
                //私信
                Intent intent2 = new Intent(mContext, ChatActivity.class);
                if (recyclerBean != null) {
                    intent2.putExtra("custId",recyclerBean.getSenderNid());
                    intent2.putExtra("title",recyclerBean.getContacts());
                }
                startActivity(intent2);
                mMorePopupWindow.dismiss();
            });
            mMorePopupWindow.setOnDismissListener(() -> {
                mMorePopupWindow = null;
            });
        }
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int h = view.getHeight();
            // 显示在某个控件的下方
            mMorePopupWindow.showAsDropDown(view, -width, -(height + h)/2);
        }
    }

    private void getMssage() {
        // Requests the current page for the current tab; the answer arrives in getGetMessageData
        // and failures arrive in onError.
        mPresenter.ConvenienceMessage(page, "1", itype);
    }

    @Override
    public void onError(String errorMsg) {
        // Stops the footer animation and clears both in-flight flags so the next load and expand
        // can start.
        refreshLayout.finishLoadMore();
        // A failed load-more gives its page back, so the next scroll asks for it again.
        if (isLoad && page > 1) {
            page--;
        }
        isLoad = false;
        isListLoad = false;
    }

    @Override
    public void onComplete() {
        // Called when a request ends without error; it stops the footer and clears the in-flight
        // flags.
        refreshLayout.finishLoadMore();
        isLoad = false;
        isListLoad = false;
    }

    /**
     * 点赞
     *
     * @param msg
     */
    @Override
    public void getGiveALikeData(String msg, int updateLike, int position) {
        // Closes the loading dialog opened by the like tap. updateLike 1 marks the row liked, 2
        // unliked, and other values leave it. The payload form of notifyItemChanged rebinds just
        // this row.
        disMissDialog();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.shortShow(msg);
        }
        Log.e(TAG, "getGiveALikeData: " + updateLike);
        MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
        if (myReleaseData == null) {
            return;
        }
        if (1 == updateLike) {
            myReleaseData.setIsPraise(1);
        }
        if (2 == updateLike) {
            myReleaseData.setIsPraise(0);
        }
        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
    }

    @Override
    public void getSmallCardData(CardRoot cardRoot) {


        // A null card root shows nothing; otherwise the card dialog is shown with it under the key
        // data.
        if (cardRoot != null) {
            dialogListFragment = new DialogListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("data", cardRoot);
            dialogListFragment.setArguments(bundle2);
            dialogListFragment.show(getChildFragmentManager(), "DialogFragment");
        }
    }

    @Override
    public void getSaveEvaluationData(EvaluateData data, int position) {
        // Appends the new comment to the row's list and rebinds the row. When the row has no list,
        // nothing is added but the row is still rebound.
        if (data != null) {
            if (homeRecyclerAdapter != null) {
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData != null) {
                    List<EvaluateData> list = myReleaseData.getEvaluateData();
                    if (list != null) {
                        list.add(data);
                        myReleaseData.setEvaluateData(list);
                    }

                    homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                }
            }
        }
    }

    @Override
    public void getListEvaluationData(List<EvaluateData> evaluateDataList, String errorMsg, int position) {
        // A null list is handled like an empty one. If a message came back while an expand was
        // pending, the row is marked as last with that text and a toast is shown. The row's page
        // counter then steps back. A non-empty list is appended to the row's comments, and it is
        // dropped if the row has no list.
        if (evaluateDataList != null) {
            if (evaluateDataList.size()==0) {//没有评论了
                if (!TextUtils.isEmpty(errorMsg) && isListLoad) {
                    if (homeRecyclerAdapter != null) {
                        MyReleaseData item = homeRecyclerAdapter.getItem(position);
                        if (item!=null) {
                            item.setLastData(true);
                            item.setLastText(errorMsg);
                            homeRecyclerAdapter.notifyItemChanged(position, item);
                        }
                    }

                    ToastUtil.shortShow(errorMsg);
                }
                //没有评论了，page不再加载
                if (listEvaluationPage>2) {
                    listEvaluationPage--;
                    listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
                }
            } else {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                    if (myReleaseData != null) {
                        List<EvaluateData> list = myReleaseData.getEvaluateData();
                        if (list != null) {
                            list.addAll(evaluateDataList);
                        }
                        myReleaseData.setEvaluateData(list);

                        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                    }
                }
            }

        } else {//没有评论了
            if (!TextUtils.isEmpty(errorMsg) && isListLoad) {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData item = homeRecyclerAdapter.getItem(position);
                    if (item!=null) {
                        item.setLastData(true);
                        item.setLastText(errorMsg);
                        homeRecyclerAdapter.notifyItemChanged(position, item);
                    }
                }

                ToastUtil.shortShow(errorMsg);
            }
            //没有评论了，page不再加载
            if (listEvaluationPage>2) {
                listEvaluationPage--;
                listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
            }
        }

        // Cleared whatever the outcome, so later empty answers not tied to a tap do not mark rows.
        isListLoad = false;
    }

    @Override
    public void onDestroyView() {
        // Besides releasing the bindings, every dialog and popup still showing is closed so that
        // no window outlives the view.
        super.onDestroyView();
        unbinder.unbind();
        if (dialogListFragment != null) {
            if (dialogListFragment.isVisible()) {
                dialogListFragment.dismiss();
            }
        }
        if (myAlertDialog != null) {
            if (myAlertDialog.isShowing()) {
                myAlertDialog.dismiss();
            }
        }
        if (editTextDialog != null) {
            if (editTextDialog.isShowing()) {
                editTextDialog.dismiss();
            }
        }
        if (mMorePopupWindow != null) {
            if (mMorePopupWindow.isShowing()) {
                mMorePopupWindow.dismiss();
            }
        }
    }

    @Override
    public void getConvenienceData(ConvenientData convenientData) {
        // Rebuilds the whole header from one response. The banner list is replaced before the
        // banner restarts. Categories and notices are replaced only when the response has them.
        // Card names become tags. Adding the tabs selects the first one, which loads the posts.
        if (convenientData != null) {
            topBnnerList.clear();
            topBnnerList.addAll(convenientData.getTopBnner());
            banner.setImages(topBnnerList);
            banner.start();
            if (convenientData.getTypeInfo() != null) {
                typeInfoList.clear();
                typeInfoList.addAll(convenientData.getTypeInfo());
                businessGridAdapter.notifyDataSetChanged();
            }

            if (null != convenientData.getNotice()) {
                noticeList.clear();
                noticeList.addAll(convenientData.getNotice());
                homeListViewAdapter.notifyDataSetChanged();
            }
            List<TagData> tagDataList = new ArrayList<>();
            if (convenientData != null) {
                if (convenientData.getCardList() != null) {
                    if (convenientData.getCardList().size() > 0) {
                        for (SmallCardlist smallCardlist : convenientData.getCardList()) {
                            TagData tagData = new TagData();
                            tagData.setTag(smallCardlist.getName());
                            tagDataList.add(tagData);
                        }
                    }
                }
            }

            // A new flow adapter is built each time over tags made from card names, in card-list
            // order.
            flowLayoutAdapter = new FlowLayoutAdapter<TagData>(tagDataList) {

                @Override
                public void bindDataToView(ViewHolder holder, int position, TagData data) {
                    TextView name = (TextView) holder.getView(R.id.text_name);
                    LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.tag_layout);
                    name.setText(data.getTag());
                    // A checked tag gets the filled background and white text; others get the
                    // plain background and blue text.
                    if (data.isChecked()) {
                        linearLayout.setBackgroundResource(R.drawable.tag_checked_bg);
                        name.setTextColor(Color.parseColor("#FFFFFF"));
                    } else {
                        linearLayout.setBackgroundResource(R.drawable.tag_bg);
                        name.setTextColor(Color.parseColor("#4A9CE8"));
                    }
                }

                @Override
                public int getItemLayoutID(int position, TagData data) {
                    return R.layout.tablayout_flow;
                }

                @Override
                public void onItemClick(View view, int position, TagData data) {
                    // Tapping a tag opens the card dialog with the whole card list and the tapped
                    // index, which matches because tags were built in card-list order.
                    if (data == null) return;
                    dialogListFragment = new DialogListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", (Serializable) convenientData.getCardList());
                    bundle.putInt("position", position);
                    dialogListFragment.setArguments(bundle);
                    dialogListFragment.show(getChildFragmentManager(), "DialogFragment");
                }
            };
            tabListView.setAdapter(flowLayoutAdapter);

            // Titles are rebuilt from scratch each time, so the list always holds these three.
            if (titles.size() > 0) {
                titles.clear();
            }
            titles.add("最热便民");
            titles.add("今日便民");
            titles.add("历史便民");

            mAdapter = new MyPagerAdapter(getChildFragmentManager(), titles);
            for (int i = 0; i < titles.size(); i++) {
                slidingTabLayout.addTab(slidingTabLayout.newTab().setText(titles.get(i)));
            }
        }
    }

    @Override
    public void getGetMessageData(List<MyReleaseData> myReleaseDataList, String errorMsg) {
        // The parameter has the same name as the field; this. refers to the accumulated field
        // list.
        if (myReleaseDataList != null) {
            // loadMoreType records the tab of the last load-more. A response for that tab appends,
            // or replaces when page is 1, even when empty. A response for any other tab always
            // replaces. An empty later page for the same tab keeps the rows already shown.
            if (loadMoreType==itype) {
                if (myReleaseDataList.size()==0 && page > 1) {
                } else  {
                    isListLast = false;

                    if (page == 1) {
                        this.myReleaseDataList.clear();
                    }
                    this.myReleaseDataList.addAll(myReleaseDataList);
                }
            } else {
                this.myReleaseDataList.clear();
                this.myReleaseDataList.addAll(myReleaseDataList);
            }

        }

        // Checks the response, not the merged list. For example, a load-more for page 3 that
        // returns no rows with a message keeps the rows, shows the toast, sets the end text and
        // puts page back to 2.
        if (myReleaseDataList == null || myReleaseDataList.size() == 0) {//没有数据了
            if (!TextUtils.isEmpty(errorMsg) && isLoad) {
                ToastUtil.shortShow(errorMsg);
                isListLast = true;
                lastTv.setText(errorMsg);
            }
            //没有数据page不再加载
            if (page>1) {
                page--;
            }
        }
        // The same field list is handed back each time; rows stay until the merge above clears
        // them.
        homeRecyclerAdapter.setNewData(this.myReleaseDataList);

        refreshLayout.finishLoadMore();
        isLoad = false;
    }

    @OnClick({R.id.edit_text, R.id.titleBar_search_ll})
    public void onViewClicked(View view) {
        // The search box and the title-bar search both open the search screen instead of taking
        // input here.
        switch (view.getId()) {
            case R.id.edit_text:
            case R.id.titleBar_search_ll:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: "+requestCode+"  resultCode:"+resultCode );
        // The detail screen returns extras named itype and position; here itype is stored as the
        // row's like state. Missing extras come back as -1 and are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 10011) {
            if (data != null) {
                int itype = data.getIntExtra("itype",-1);
                int position = data.getIntExtra("position",-1);
                if (itype != -1 && position != -1) {
                    if (homeRecyclerAdapter != null) {
                        MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                        if (myReleaseData != null) {
                            myReleaseData.setIsPraise(itype);
                        }
                        homeRecyclerAdapter.notifyItemChanged(position,myReleaseData);
                    }
                }

            }
        }
    }

    /**
     * Pager adapter over the three titles. Each page is a BlankFragment whose itype is position
     * plus one: 1 and 2 for the first two positions, and 3 for any position after them.
     * getItemPosition returns POSITION_NONE so that notifyDataSetChanged, as called by
     * setPageTitle, rebuilds every page.
     */
    private static class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm, List<String> titles) {

            super(fm);
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            Log.e("getItem", "" + position);
            if (position == 0) {
                BlankFragment b1 = new BlankFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isConvenience", 0);
                bundle.putInt("itype", 1);
                bundle.putInt("type", 1);
                b1.setArguments(bundle);
                return b1;
            } else if (position == 1) {
                BlankFragment b1 = new BlankFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isConvenience", 0);
                bundle.putInt("itype", 2);
                bundle.putInt("type", 1);
                b1.setArguments(bundle);
                return b1;
            } else {
                BlankFragment b1 = new BlankFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("isConvenience", 0);
                bundle.putInt("itype", 3);
                bundle.putInt("type", 1);
                b1.setArguments(bundle);
                return b1;
            }
        }


        private List<String> titles;


        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        @Override
        public int getCount() {
            Log.e("titles: ", "" + titles.size());
            return titles.size();
        }


        public void setPageTitle(int position, String title) {
            // Out-of-range positions are ignored, so the titles list never grows here.
            if (position >= 0 && position < titles.size()) {
                titles.set(position, title);
                notifyDataSetChanged();
            }
        }


        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    private void hideSoftInput() {
        // toggleSoftInput flips the keyboard between shown and hidden, so the result depends on
        // its state when the send button is tapped.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
