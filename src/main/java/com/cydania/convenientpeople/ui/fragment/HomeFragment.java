/*
 * Drives the home screen. It binds the layout's views, asks the presenter for the index data, and
 * fills the banner, category grid, notice list and tab titles from getIndexData. Selecting a tab
 * sets itype and reloads page 1. Scrolling the nested scroll view to its bottom triggers
 * load-more, which raises page and sets isLoad until getGetMessageData, onComplete or onError
 * closes the footer. The listeners and presenter callbacks share page, itype, loadMoreType, isLoad
 * and isListLast, and myReleaseDataList is the list handed to the recycler adapter.
 */
package com.cydania.convenientpeople.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cydania.convenientpeople.bean.home.HomeRoot;
import com.cydania.convenientpeople.bean.home.Notice;
import com.cydania.convenientpeople.bean.home.TopBnner;
import com.cydania.convenientpeople.bean.home.TypeInfo;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.http.MainApis;
import com.cydania.convenientpeople.ui.activity.ChatActivity;
import com.cydania.convenientpeople.ui.activity.DetailActivity;
import com.cydania.convenientpeople.ui.activity.ListActivity;
import com.cydania.convenientpeople.ui.activity.PlusImageActivity;
import com.cydania.convenientpeople.ui.activity.SearchActivity;
import com.cydania.convenientpeople.ui.activity.WebviewActivity;
import com.cydania.convenientpeople.ui.fragment.contact.HomeContract;
import com.cydania.convenientpeople.ui.fragment.presenter.HomePresenter;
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
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements HomeContract.View, so the presenter returns its results through getIndexData,
 * getGetMessageData, getGiveALikeData, onError and onComplete.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {

    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.grid_view)
    MyGridView gridView;
    @BindView(R.id.notice_list_view)
    ListViewForScrollView noticeListView;
    @BindView(R.id.tab_layout)
    TabLayout slidingTabLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.last_tv)
    TextView lastTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.browse_tv)
    TextView browseTv;
    @BindView(R.id.release_tv)
    TextView releaseTv;
    @BindView(R.id.weather_tv)
    TextView weatherTv;
    @BindView(R.id.today_browse_tv)
    TextView todayBrowseTv;
    @BindView(R.id.help_tv)
    TextView helpTv;
    @BindView(R.id.titleBar_location_lay)
    LinearLayout titleBarLocationLay;
    @BindView(R.id.titleBar_city_name)
    TextView titleBarCityName;
    @BindView(R.id.titleBar_scan_img)
    ImageView titleBarScanImg;
    @BindView(R.id.titleBar_search_ll)
    LinearLayout titleBarSearchLl;

    private BusinessGridAdapter homeGridAdapter;
    private Unbinder unbinder;
    /**
     * This list, and the other lists below, are cleared and refilled in place and never
     * reassigned, and their adapters are notified afterwards.
     */
    private List<TypeInfo> typeInfoList = new ArrayList<>();
    private HomeListViewAdapter homeListViewAdapter;
    private List<Notice> noticeList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private MyPagerAdapter mAdapter;

    private ArrayList<Fragment> mFragments;
    /**
     * True only while a load-more started from the footer is waiting for its reply; the load-more
     * listener sets it, and every reply path clears it.
     */
    private boolean isLoad;
    /**
     * One-based page that getMssage asks for; it goes back down by one when a later page returns
     * nothing or fails.
     */
    private int page = 1;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    /**
     * Post type to request, always the selected tab's position plus one, so the three tabs give 1,
     * 2 and 3.
     */
    private int itype = 1;
    private PopupWindow mMorePopupWindow;
    /**
     * Set when a load-more returns no posts together with a message; while it is set,
     * onFooterFinish shows lastTv's text in the footer.
     */
    private boolean isListLast;
    private MaterialHeader mMaterialHeader;
    /**
     * Holds the itype that was current at the last load-more; getGetMessageData compares it with
     * itype to choose between appending and replacing.
     */
    private int loadMoreType = 1;
    private List<TopBnner> topBnnerList = new ArrayList<>();
    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();
    private Dialog editTextDialog = null;
    private MyAlertDialog myAlertDialog;
    /**
     * Taken from the index data; the title bar scan icon opens a chat with this id and does
     * nothing while it is empty.
     */
    private String senderNid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the view from the base class still has a parent, it is removed from it first so it
        // can be attached to the new container; the Unbinder is kept for onDestroyView.
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup parent = (ViewGroup) inflate.getParent();
        if (parent != null) {
            parent.removeView(inflate);
        }
        unbinder = ButterKnife.bind(this, inflate);

        return inflate;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEventAndData() {
        // Wires all adapters and listeners and asks for the index data. The tab, load-more and
        // scroll listeners together form the paging loop that getMssage feeds.
        homeGridAdapter = new BusinessGridAdapter(typeInfoList, mActivity);
        gridView.setAdapter(homeGridAdapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            // The item comes from the grid view itself; its nid and title tell ListActivity which
            // category to list.
            TypeInfo typeInfo = (TypeInfo) gridView.getItemAtPosition(position);
            if (typeInfo == null) return;
            Intent intent = new Intent(mContext, ListActivity.class);
            intent.putExtra("typeNid", typeInfo.getNid());
            intent.putExtra("title", typeInfo.getTitle());
            startActivity(intent);
        });
        myAlertDialog=new MyAlertDialog(mContext).builder();
        homeListViewAdapter = new HomeListViewAdapter(mActivity, noticeList);
        noticeListView.setAdapter(homeListViewAdapter);
        noticeListView.setOnItemClickListener((parent, view, position, id) -> {
            // Guards against a click position that has no notice, which can happen if the list
            // changed after the rows were drawn.
            if (noticeList == null || noticeList.size() <= position) {
                return;
            }
            Notice notice = noticeList.get(position);
            if (notice == null) return;
            Intent intent = new Intent(mContext, WebviewActivity.class);
            intent.putExtra("url", notice.getUrl());
            // Full-width colons are stripped from the title, so a notice titled "公告：" opens a page
            // titled "公告".
            intent.putExtra("title", notice.getTitle().replaceAll("：", ""));
            startActivity(intent);

        });

        // getIndexData adds the tabs later. Adding the first tab to an empty TabLayout selects it,
        // which runs onTabSelected below and loads page 1 of type 1.
        mPresenter.GetIndex();

        mFragments = new ArrayList<>();

        slidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i(TAG, "onTabSelect: " + tab.getPosition());
                // Example: position 0, 1 or 2 gives itype 1, 2 or 3. Paging restarts at 1, and the
                // adapter's stored text states are cleared because the rows are about to change.
                itype = tab.getPosition() + 1;
                page = 1;
                if (homeRecyclerAdapter != null) {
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

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        }
        refreshLayout.setEnableLoadMore(true);
        // Only load-more is enabled; pull-to-refresh stays off, although the header is still given
        // the theme colour.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: on the second tab after page 1, this asks for page 2 of itype 2 and stores
            // loadMoreType 2, so getGetMessageData appends the reply.
            page++;
            loadMoreType = itype;
            isLoad = true;
            getMssage();

        });
        // bindToRecyclerView attaches the adapter to the list and lets it find its child views by
        // id.
        homeRecyclerAdapter = new HomeRecyclerAdapter(1, 1);
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);

        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View view, int position) {
                // The adapter position is used to look up the post; a missing post ends the click
                // with no action.
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData == null) {
                    return;
                }
                Log.e(TAG, "initEventAndData: " + view.getId() + "   " + myReleaseData.getHeadImg());
                switch (view.getId()) {
                    case R.id.layout_:
                    case R.id.grid_view:
                    case R.id.content_tv: {

                        // The row position goes along with request code 10011, so onActivityResult
                        // can update the praise state of this same row.
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("data", myReleaseData);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 10011);

                        break;
                    }

                    case R.id.letter_image: {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("custId", myReleaseData.getSenderNid());
                        intent.putExtra("title", myReleaseData.getContacts());
                        startActivity(intent);
                        break;
                    }

                    case R.id.more_tv: {
                        // The popup is anchored to the tapped "more" label and gets the post and
                        // position its actions need.
                        TextView moreTv = view.findViewById(R.id.more_tv);

                        showMore(moreTv, myReleaseData, position);
                        break;
                    }
                    case R.id.text_like: {
                        // A loading dialog is shown here; getGiveALikeData or onError dismisses
                        // it.
                        showDialog("加载中...");
                        mPresenter.GiveALike(myReleaseData.getNid(), position);
                        break;
                    }
                    case R.id.stuats_tv: {

                        TextView textView = view.findViewById(R.id.stuats_tv);
                        // The confirm dialog appears only while the status label reads exactly
                        // "联系他". Its positive button opens the dialer with the post's phone number
                        // through ACTION_DIAL, which fills in the number but does not place the
                        // call.
                        if (textView != null && "联系他".equals(textView.getText().toString())) {
                            myAlertDialog.setGone().setTitle("")
                                    .setMsg("现在联系他/她？")
                                    .setNegativeButton("取消",R.color.white,R.color.text_gray_1, v -> {

                                    })
                                    .setPositiveButton("确定",R.color.white,R.color.colorPrimary,-1, v -> {
                                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                                Uri.parse("tel:" + myReleaseData.getPhone()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }).show();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onReturnMessage(BaseQuickAdapter adapter, View view, int position, int index) {
                // Here index is the position inside the post's evaluation list. The bounds check
                // keeps a stale index from reaching get, and the reply is addressed to that
                // evaluation's nid.
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData == null) {
                    return;
                }
                if (view.getId() == R.id.text_tv) {
                    if (myReleaseData.getEvaluateData() != null && myReleaseData.getEvaluateData().size() > index) {
                        edittextDialog(myReleaseData.getEvaluateData().get(index).getNid(), myReleaseData.getNid(), position);
                    }
                }
            }

            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                // The tapped image adapter's data is the image URL list. It is cast to ArrayList
                // because putStringArrayListExtra needs one; onActivityResult acts only on 10011,
                // so the result for request 10 changes nothing.
                List<String> urls = adapter.getData();
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", (ArrayList<String>) urls);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);
            }
        });


        banner.setImageLoader(new GlideImageLoader());
        // Pages advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(position -> {
            // isStore 2 opens the banner's URL in the web view with type 5, and isStore 0 opens
            // DetailActivity by commodity nid. Any other value does nothing.
            if (topBnnerList.size() > 0) {
                if (2 == topBnnerList.get(position).getIsStore()) {
                    Intent intent = new Intent(mContext, WebviewActivity.class);
                    intent.putExtra("url", topBnnerList.get(position).getUrl());
                    intent.putExtra("title", topBnnerList.get(position).getTitle());
                    intent.putExtra("type", 5);
                    startActivity(intent);
                } else if (topBnnerList.get(position).getIsStore() == 0) {
                    Intent intent = new Intent(mContext, DetailActivity.class);
                    Log.e(TAG, "getIndexData: " + topBnnerList.get(position).getCommodityNid());
                    intent.putExtra("nid", topBnnerList.get(position).getCommodityNid());
                    intent.putExtra("title", topBnnerList.get(position).getTitle());
                    startActivity(intent);
                }
            }

        });
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            // tv is the classic footer's title text, so the end-of-list message can take the place
            // of the footer's own text.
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
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refresh) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
                // Once the list end has been reached, the footer's final text is the message from
                // the empty reply, which getGetMessageData stored in lastTv.
                if (!net.get()) {
                    tv.setText("请检查网络设置");
                } else if (isListLast) {
                    tv.setText(lastTv.getText().toString());
                }
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }


        });
        // With nested scrolling off, the NestedScrollView scrolls the whole page, and the recycler
        // list scrolls with it.
        recyclerView.setNestedScrollingEnabled(false);
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires only at the exact bottom, where scrollY equals content height minus viewport
            // height. Example: content 3000 px and viewport 1800 px trigger load-more at scrollY
            // 1200.
            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                //加载更多
                refreshLayout.autoLoadMore();
            }
        });
    }

    private void edittextDialog(String evaluateNid, String releaseNid, int position) {

        // Builds a comment dialog. evaluateNid is empty for a comment on the post itself, as sent
        // from showMore, and is an evaluation's nid for a reply to that evaluation.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.edit_text_dialog, null);
        LinearLayout linearLayout = view.findViewById(R.id.edit_dialog_remaker);
        TextView textView = view.findViewById(R.id.btn_exit_dialog_two);
        TextView btnSure = view.findViewById(R.id.btn_sure_dialog_two);

        final EditText clearEditText = view.findViewById(R.id.editText_dialog_two);
        editTextDialog = builder.create();
        editTextDialog.show();
        // The content view is set after show, and clearing FLAG_ALT_FOCUSABLE_IM lets the EditText
        // inside this AlertDialog bring up the keyboard.
        editTextDialog.getWindow().setContentView(view);
        editTextDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        textView.setOnClickListener(v -> editTextDialog.dismiss());

        btnSure.setOnClickListener(v -> {
            String text = clearEditText.getText().toString();
            hideSoftInput();

            // Empty input keeps the dialog open with a toast; other input is sent with the row
            // position and closes the dialog.
            if (!TextUtils.isEmpty(text)) {
                mPresenter.SaveEvaluation(evaluateNid, releaseNid, text, position);

                editTextDialog.dismiss();

            } else {
                ToastUtil.shortShow("请输入内容");
            }
        });
        // Every way of closing the dialog, including the cancel button, ends with the keyboard
        // hidden.
        editTextDialog.setOnDismissListener(dialog -> {
            SoftKeyboardUtil.hideKeyboard(mActivity);
        });

    }

    /**
     * 显示更多操作弹窗
     * View anchor：锚点
     */
    private void showMore(View anchor, MyReleaseData myReleaseData, int position) {
        // The offsets stay zero unless the popup is built in this call. The popup is set to null
        // on dismiss, so each opening builds it again and measures it.
        int offsetX = 0;
        int offsetY = 0;
        if (mMorePopupWindow == null) {
            // 加载popupWindow的布局文件
            LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View contentView = layoutInflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);

            // Measuring with 0, which is UNSPECIFIED, gives the layout's natural size before the
            // popup is ever shown.
            contentView.measure(0, 0);
            offsetX = contentView.getMeasuredWidth();
            offsetY = contentView.getMeasuredHeight();


            View view = mMorePopupWindow.getContentView();
            final TextView privateLetter = view.findViewById(R.id.private_tv);
            final TextView comment = view.findViewById(R.id.comment_tv);
            comment.setOnClickListener(v -> {
                if (myReleaseData != null) {
                    edittextDialog("", myReleaseData.getNid(), position);
                }
                mMorePopupWindow.dismiss();
            });
            privateLetter.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ChatActivity.class);
                if (myReleaseData != null) {
                    intent.putExtra("custId", myReleaseData.getSenderNid());
                    intent.putExtra("title", myReleaseData.getContacts());
                }
                startActivity(intent);
                mMorePopupWindow.dismiss();
            });
            // Rebuilt after each dismiss, so the listeners above hold the row it was opened for.
            mMorePopupWindow.setOnDismissListener(() -> mMorePopupWindow = null);
        }
        // A tap while the popup is showing only closes it.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {

            int height = anchor.getHeight();
            // Moves the popup left by its full width and up by half of its height plus the
            // anchor's height. Example: a 200×120 popup beside a 40 px anchor is shown with
            // offsets -200 and -80, which centres the popup vertically on the anchor.
            mMorePopupWindow.showAsDropDown(anchor, -offsetX, -(offsetY + height) / 2);

        }
    }

    private void getMssage() {
        // Requests page page of type itype; the other two arguments are always empty strings here.
        mPresenter.GetMessage(page, "", itype, "");
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void onError(String message) {
        // Closes any loading dialog; an empty message gives no toast.
        disMissDialog();
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.shortShow(message);
        }
        // Whether a load fails or completes, the footer is closed and isLoad is reset, so the next
        // load-more is treated as user-driven again. A failed load-more gives its page back.
        refreshLayout.finishLoadMore();
        if (isLoad && page > 1) {
            page--;
        }
        isLoad = false;
    }

    @Override
    public void onComplete() {
        // A successful call closes the footer and clears isLoad but leaves page as it is.
        refreshLayout.finishLoadMore();
        isLoad = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The views are unbound first; then any dialog or popup still showing is dismissed so that
        // no window outlives the fragment's view.
        unbinder.unbind();
        if (myAlertDialog != null && myAlertDialog.isShowing()) {
            myAlertDialog.dismiss();
        }
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        }
    }

    @Override
    public void getIndexData(HomeRoot data) {
        // A null result changes nothing.
        if (data != null) {
            senderNid=data.getSenderNid();
            topBnnerList.clear();
            topBnnerList.addAll(data.getTopBnner());

            banner.setImages(topBnnerList);
            banner.start();
            if (!TextUtils.isEmpty(data.getLocation())) {
                titleBarCityName.setText(data.getLocation());
            }
            if (!TextUtils.isEmpty(data.getWeather())) {
                weatherTv.setText(data.getWeather());
            }
            // The count is wrapped in a font tag and rendered by Html.fromHtml, so only the number
            // appears in the blue colour.
            String browse = "总浏览量:<font color=" + "#4A9CE8" + ">" + data.getBrowse() + "<font/>";


            browseTv.setText(Html.fromHtml(browse));
            helpTv.setVisibility(View.VISIBLE);
            releaseTv.setText(Html.fromHtml("总发布量:<font color=" + "#4A9CE8" + ">" + data.getRelease() + "<font/>"));

            typeInfoList.clear();
            typeInfoList.addAll(data.getTypeInfo());
            homeGridAdapter.notifyDataSetChanged();
            noticeList.clear();
            noticeList.addAll(data.getNotice());
            homeListViewAdapter.notifyDataSetChanged();
            // The tab titles are rebuilt each time, and a count is added only when it is
            // non-empty. Example: today count "12" gives "今日信息12", and an empty count gives
            // "今日信息".
            if (titles.size() > 0) {
                titles.clear();
            }

            if (!TextUtils.isEmpty(data.getTodayCount())) {
                titles.add("今日信息" + data.getTodayCount());
            } else {
                titles.add("今日信息");
            }
            if (!TextUtils.isEmpty(data.getYesterdayCount())) {
                titles.add("昨日信息" + data.getYesterdayCount());
            } else {
                titles.add("昨日信息");
            }
            titles.add("历史信息");
            mAdapter = new MyPagerAdapter(getChildFragmentManager(), titles);
            // One tab is added for each of the three titles; the tab listener from
            // initEventAndData loads the data for whichever tab becomes selected.
            for (int i = 0; i < titles.size(); i++) {
                slidingTabLayout.addTab(slidingTabLayout.newTab().setText(titles.get(i)));
            }
        }
    }

    @Override
    public void getGetMessageData(List<MyReleaseData> list, String message) {

        if (list != null) {
            // When the reply belongs to the type last asked for by load-more, it is appended, and
            // page 1 clears the list first, also when it is empty. Any other reply, such as the
            // first page after a tab switch (which leaves loadMoreType unchanged), replaces the
            // list. Example: loadMoreType 1 and itype 2 means the list is replaced.
            if (loadMoreType == itype) {
                // An empty later page leaves the list and isListLast as they were; it is handled
                // by the empty-reply branch below.
                if (list.size() != 0 || page == 1) {
                    isListLast = false;
                    if (page == 1) {
                        myReleaseDataList.clear();
                    }

                    myReleaseDataList.addAll(list);
                }
            } else {
                myReleaseDataList.clear();
                myReleaseDataList.addAll(list);
            }

        }
        // A null or empty reply stores the end message only during a load-more, and page goes back
        // for any page above 1. Example: asking for page 3 and getting nothing sets page to 2, so
        // the next load-more asks for 3 again.
        if (list == null || list.size() == 0) {
            if (!TextUtils.isEmpty(message) && isLoad) {
                ToastUtil.shortShow(message);
                isListLast = true;
                lastTv.setText(message);
            }
            if (page > 1) {
                page--;
            }
        }
        // The adapter always gets the same myReleaseDataList object, and the footer is closed
        // whatever the reply was.
        homeRecyclerAdapter.setNewData(myReleaseDataList);
        refreshLayout.finishLoadMore();
        isLoad = false;
    }

    @Override
    public void getGiveALikeData(String message,int type, int position) {
        disMissDialog();
        if(!TextUtils.isEmpty(message)){
            ToastUtil.shortShow(message);
        }

        Log.e(TAG, "getGiveALikeData: "+type );
        // Type 1 marks the post as praised and type 2 as not praised; any other type leaves the
        // flag alone, but the row is still redrawn.
        MyReleaseData myReleaseData=homeRecyclerAdapter.getItem(position);
        if (myReleaseData==null){
            return;
        }
        if(1==type){
            myReleaseData.setIsPraise(1);
        }
        if (2==type){
            myReleaseData.setIsPraise(0);
        }
        // The post is passed as the payload, so the adapter can update only this row instead of
        // rebinding the whole list.
        homeRecyclerAdapter.notifyItemChanged(position,myReleaseData);
    }

    @Override
    public void getSaveEvaluationData(EvaluateData data, int position) {


    }


    @OnClick({R.id.edit_text, R.id.titleBar_search_ll, R.id.help_tv, R.id.titleBar_scan_img})
    public void onViewClicked(View view) {
        // The search field and the title bar search area both open SearchActivity. The help label
        // opens MainApis.HOST + "About/Help" in the web view.
        switch (view.getId()) {
            case R.id.edit_text:
            case R.id.titleBar_search_ll:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
            case R.id.help_tv: {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                intent.putExtra("url", MainApis.HOST + "About/Help");
                intent.putExtra("title", "使用帮助");

                startActivity(intent);
            }
            break;
            case R.id.titleBar_scan_img:{
                // The customer service chat opens only after getIndexData has stored a non-empty
                // senderNid.
                if(!TextUtils.isEmpty(senderNid)){
                    Intent intent=new Intent(mContext, ChatActivity.class);
                    intent.putExtra("custId", senderNid);
                    intent.putExtra("title", "客服");
                    startActivity(intent);
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Maps page positions to BlankFragment arguments. Positions 0 and 1 give itype 1 and 2, and
     * every later position gives itype 3.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        private List<String> titles;

        public MyPagerAdapter(FragmentManager fm, List<String> titles) {
            super(fm);
            // This is the list object passed in, so clearing and refilling the fragment's titles
            // changes this adapter's titles and count as well.
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            Log.e("getItem", position + "");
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

        @Override
        public int getItemPosition(Object object) {
            // Reporting POSITION_NONE makes notifyDataSetChanged drop and re-add every page
            // instead of keeping the existing ones.
            return POSITION_NONE;
        }

        public void setPageTitle(int pos, String title) {
            // Positions outside the title list are ignored.
            if (pos < 0 || pos >= titles.size()) {
                return;
            }
            titles.set(pos, title);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: " + requestCode + "  resultCode:" + resultCode);
        // Only a RESULT_OK reply to request 10011 is handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10011) {
                if (data == null) {
                    return;
                }
                // The "itype" extra is applied as the new praise flag of the row at "position".
                // When either extra is missing it reads as -1, and nothing changes. Example: itype
                // 1 with position 4 marks row 4 as praised.
                int type = data.getIntExtra("itype", -1);
                int position = data.getIntExtra("position", -1);
                if (type != -1 && position != -1) {
                    if (homeRecyclerAdapter != null) {
                        MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                        if (myReleaseData != null) {
                            myReleaseData.setIsPraise(type);
                        }

                        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                    }
                }

            }
        }
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        // toggleSoftInput flips the keyboard's current visibility and does not force a fixed
        // state.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
