/*
 * Shows a searchable, filterable, paged list of posts and lets the user like, comment on, reply to
 * and open them. All server work goes through a presenter, whose answers come back through the
 * ListContract.View callbacks. A search box, three tabs (reset, type popup, sort popup) and a flow
 * row of sub-types all feed shared fields such as typeNid, keyword, sort and page. Each change
 * ends in getData, often through refreshLayout.autoRefresh, so the refresh listener first resets
 * page to 1. getGetMessageData then merges each page into myReleaseDataList, and comment paging
 * keeps one counter per post row that is stepped up before each request and back down on an empty
 * answer. initEventAndData must read the screen size and build both popups before it attaches the
 * tab listeners that show them.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.Children;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.ReleaseData;
import com.cydania.convenientpeople.contact.ListContract;
import com.cydania.convenientpeople.presenter.ListPresenter;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.utils.ViewUtil;
import com.cydania.convenientpeople.widght.CheckRadioButton;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutAdapter;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.cydania.convenientpeople.widght.popup.FilterAdapter;
import com.cydania.convenientpeople.widght.popup.FixPopupWindow;
import com.cydania.convenientpeople.widght.popup.LeftAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives presenter results through the ListContract.View methods. Each result carries the row
 * position it was requested for, so it updates that row in place.
 */
public class ListActivity extends BaseActivity<ListPresenter> implements ListContract.View {


    @BindView(R.id.bak_image)
    ImageView bakImage;
    @BindView(R.id.edit_text)
    EditText editText;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.titleBar_search_ll)
    LinearLayout titleBarSearchLl;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.last_tv)
    TextView lastTv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.radio_button1)
    CheckRadioButton radioButton1;
    @BindView(R.id.radio_button2)
    CheckRadioButton radioButton2;
    @BindView(R.id.radio_button3)
    CheckRadioButton radioButton3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    private MyAlertDialog myAlertDialog;
    private HomeRecyclerAdapter homeRecyclerAdapter;

    /**
     * Type id sent with every list request. The flow row sets it, the type popup sets it when it
     * closes, and the first tab puts defaultTypeNid back.
     */
    private String typeNid;

    private String title;

    //关键词
    private String keyword;
    //排序" 1最新 2最热"
    private String sort;
    /**
     * Passed as it is with every list request; nothing in this class assigns it.
     */
    private String senderNid;
    /**
     * Fixed value sent as the itype argument of every list request.
     */
    private String itype = "4";

    //页数
    private int page = 1;
    //防止：第一次加载会加载两次数据
    private int isFirst = 0;
    /**
     * isLoad is set for a load-more and cleared by onComplete or onError. isListLoad marks a
     * pending "see more comments" request and decides whether an empty answer marks the row as
     * finished. isListLast is set once the server sends an end-of-list text, and it makes the
     * footer show that text.
     */
    private boolean isLoad, isListLoad, isListLast;
    //评论查看更多页数: the page last asked for, and each post row's own count
    private int listEvaluationPage = 2;
    private Map<MyReleaseData, Integer> listEvaluationPages = new HashMap<>();
    //加载soft输入法的dialog
    private Dialog editTextDialog;

    /**
     * Backing list handed to the adapter on every list answer. Page 1 or a change of type clears
     * it; later pages append to it.
     */
    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();
    /**
     * Last parent and child picked in the type popup, filled by the adapters' selection listeners.
     * The popup's dismiss listener turns them into typeNid.
     */
    private ReleaseData checkedRelease;
    private Children checkedChildren;
    private PopupWindow mFixPopupWindow,mRankPopupWindow, mMorePopupWindow;
    /**
     * Parallel lists: index i of mChildList holds the children of the parent at index i of
     * mParentList. getChooseTypeDatat rebuilds both.
     */
    private List<ReleaseData> mParentList;
    private List<List<Children>> mChildList;

    private LeftAdapter mParentAdapter;
    private FilterAdapter mChildAdapter;
    private RecyclerView mRvParent, mRvChild;
    /**
     * One list shared by the popup's child column and the flow row, so filling it changes both;
     * each adapter still needs its own notify call.
     */
    private List<Children> mValuesList = new ArrayList<>();

    /**
     * Full screen size, used as the size of both dropdown popups. It stays 0 if no WindowManager
     * is returned.
     */
    private int mScreenWidth, mScreenHeight;

    @BindView(R.id.grid_view)
    FlowLayoutScrollView listViewForScrollView;
    private FlowLayoutAdapter<Children> flowLayoutAdapter;

    /**
     * Type and title from the starting intent, put back when the first tab is checked.
     */
    private String defaultTypeNid,defaultTitle;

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
        // typeNid and keyword come from the starting intent. A non-empty keyword is also shown in
        // the search box, so the first request and the box agree.
        typeNid = getIntent().getStringExtra("typeNid");
        keyword = getIntent().getStringExtra("keyword");
        if (!TextUtils.isEmpty(keyword)) {
            editText.setText(keyword);
        }
        // Built once and reused for every call-confirmation dialog.
        myAlertDialog = new MyAlertDialog(this).builder();

        title = getIntent().getStringExtra("title");
        // Copies kept so the first tab can restore the starting type and title after the user has
        // filtered.
        defaultTypeNid = typeNid;
        defaultTitle = title;
        // getWidth and getHeight give the display size in pixels; both popups below are created at
        // this size.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (null != windowManager) {
            mScreenWidth = windowManager.getDefaultDisplay().getWidth();
            mScreenHeight = windowManager.getDefaultDisplay().getHeight();
        }

        // Both popups must exist before the tab listeners below, which show and dismiss them. The
        // flow adapter used in initPopupwindows' click handler is only read when a click happens,
        // after it has been assigned further down.
        initPopupwindows();
        initRankPopupwindows();

        // Checked before any check listener is attached, so this starts no refresh.
        radioButton1.setChecked(true);
        radioButton2.setText(title);
        // Only maps the checked id to 1, 2 or 3 for the log. Each setChecked call here targets a
        // button that is already checked.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int checkedRadioButtonId = 0;
            switch (checkedId) {
                case R.id.radio_button1:
                    checkedRadioButtonId = 1;
                    radioButton1.setChecked(true);
                    break;
                case R.id.radio_button2:
                    checkedRadioButtonId = 2;
                    radioButton2.setChecked(true);
                    break;
                case R.id.radio_button3:
                    checkedRadioButtonId = 3;
                    radioButton3.setChecked(true);
                    break;
                default:
            }
            Log.e(TAG, "initEventAndData: " + checkedRadioButtonId);

        });

        // Runs on both check and uncheck. Checking resets sort, type and both tab labels to their
        // defaults. Either way, once getData has run at least once (isFirst above 0), it starts a
        // refresh, so unchecking this tab because another one was picked also reloads the list.
        radioButton1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                sort = "";
                typeNid = defaultTypeNid;
                radioButton3.setText("排序");
                radioButton2.setText(defaultTitle);
            }
            if (isFirst == 0) {
                return;
            }
            refreshLayout.autoRefresh();
        });
        // Checking opens the type popup under the tab row and turns the arrow up; unchecking
        // closes the popup and turns the arrow down. The popup's dismiss listener unchecks this
        // button and lands in the else branch, where the second dismiss finds the popup already
        // closed.
        radioButton2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.e(TAG, "setOnCheckedChangeListener: " + isChecked);
            if (isChecked) {
                radioButton1.setChecked(false);
                radioButton3.setChecked(false);
                // Showing a popup for an activity that is closing would fail, so the popup opens
                // only while the activity is live.
                if (!isFinishing()) {
                    mFixPopupWindow.showAsDropDown(radioGroup);
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_check_up);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // The new arrow goes into the third (right) slot. setBounds is needed because
                // setCompoundDrawables draws with the bounds already set on each drawable.
                radioButton2.setCompoundDrawables(radioButton2.getCompoundDrawables()[0], radioButton2.getCompoundDrawables()[0], drawable, radioButton2.getCompoundDrawables()[0]);
            } else {
                mFixPopupWindow.dismiss();
                Drawable drawable = getResources().getDrawable(R.drawable.icon_check_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                radioButton2.setChecked(false);
                radioButton2.setCompoundDrawables(radioButton2.getCompoundDrawables()[0], radioButton2.getCompoundDrawables()[0], drawable, radioButton2.getCompoundDrawables()[0]);
            }
        });
        // Works the same as the second tab, but for the sort popup.
        radioButton3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                if (!isFinishing()) {
                    mRankPopupWindow.showAsDropDown(radioGroup);
                }
                Drawable drawable = getResources().getDrawable(R.drawable.icon_check_up);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                radioButton3.setCompoundDrawables(radioButton3.getCompoundDrawables()[0], radioButton3.getCompoundDrawables()[0], drawable, radioButton3.getCompoundDrawables()[0]);
            } else {
                mRankPopupWindow.dismiss();
                Drawable drawable = getResources().getDrawable(R.drawable.icon_check_down);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                radioButton3.setChecked(false);
                radioButton3.setCompoundDrawables(radioButton3.getCompoundDrawables()[0], radioButton3.getCompoundDrawables()[0], drawable, radioButton3.getCompoundDrawables()[0]);
            }
        });

        //软键盘 点击事件处理
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action runs a search. The box text becomes the keyword,
            // and autoRefresh resets page to 1 through the refresh listener. Returning false
            // leaves the editor's default handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 关闭软键盘
                SoftKeyboardUtil.hideSoftKeyboard(mContext);
                // 处理搜索请求
                keyword = editText.getText().toString();
                refreshLayout.autoRefresh();
            }
            return false;
        });

        // First request, for page 1. It also raises isFirst above 0, which lets later first-tab
        // changes refresh.
        getData();

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        // A refresh (pull, search, sort or type popup) starts again from page 1. An empty answer
        // to a later page steps page back.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            getData();
        });
        // Asks for the next page. If that page comes back empty, getGetMessageData steps page
        // back: e.g. page 3 empty gives page 2 again, so the next pull asks for page 3 once more.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            isLoad = true;
            getData();
        });

        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {

            // Title text view found by the classic header/footer id inside the refresh layout;
            // onFooterFinish rewrites it.
            final TextView tv = (TextView) refreshLayout.getLayout().findViewById(InternalClassics.ID_TEXT_TITLE);

            // Starts true; the footer shows the network hint only when this is false.
            final AtomicBoolean net = new AtomicBoolean(true);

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
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int maxDragHeight) {

            }

            // When the last answer carried an end-of-list text, that text, kept in lastTv,
            // replaces the title as the footer closes.
            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {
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
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Attached to the list; the empty layout shows whenever the adapter has no rows, e.g.
        // after page 1 comes back empty.
        homeRecyclerAdapter = new HomeRecyclerAdapter(1, 0);
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);

        ViewUtil.addEmptyView(mContext, homeRecyclerAdapter, recyclerView, R.layout.empty_layout);
        // One listener routes taps by the id of the child view that was tapped; position is the
        // post row.
        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View view, int position) {
                Log.e(TAG, "onMyItemClick: " + view.getId());
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                // getItem gives null for a position that no longer holds a row, and then the tap
                // is ignored.
                if (myReleaseData == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.click_all_evaluate: //点击查看更多评论

                        // Each post row keeps its own counter. It starts at 2 and goes up before
                        // each request, so a post's first "see more" asks for page 3.
                        listEvaluationPage = (listEvaluationPages.containsKey(myReleaseData) ? listEvaluationPages.get(myReleaseData) : 2) + 1;
                        listEvaluationPages.put(myReleaseData, listEvaluationPage);
                        // Marks this request as started by the user, so an empty answer flags the
                        // row as fully loaded.
                        isListLoad = true;
                        getListEvaluation(myReleaseData.getNid(), position);
                        break;
                    case R.id.grid_view:
                    case R.id.content_tv:
                    case R.id.layout_:
                        // Taps on the grid, the content or the card all open the detail screen
                        // with the whole post as the "data" extra.
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        intent.putExtra("data", myReleaseData);
                        startActivity(intent);
                        break;
                    case R.id.letter_image:
                        // Opens a chat with the poster, using the sender id and the contact name
                        // as title.
                        Intent intent2 = new Intent(mContext, ChatActivity.class);
                        intent2.putExtra("custId", myReleaseData.getSenderNid());
                        intent2.putExtra("title", myReleaseData.getContacts());
                        startActivity(intent2);
                        break;
                    case R.id.more_tv:
                        //更多
                        TextView moreTextView = (TextView) view.findViewById(R.id.more_tv);
                        showMore(moreTextView, myReleaseData, position);
                        break;
                    case R.id.stuats_tv:
                        TextView stuatsTextView = (TextView) view.findViewById(R.id.stuats_tv);
                        // The call is offered only when the status label reads "联系他". The positive
                        // button opens the dialer with the post's phone number, which does not
                        // place the call by itself.
                        if (stuatsTextView != null && "联系他".equals(stuatsTextView.getText().toString())) {
                            myAlertDialog
                                    .setGone()
                                    .setTitle("")
                                    .setMsg("现在联系他/她？")
                                    .setNegativeButton("取消", R.color.white, R.color.text_gray_1, v -> {

                                    }).setPositiveButton("确定", R.color.white, R.color.colorPrimary, -1, v -> {
                                Intent intent3 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + myReleaseData.getPhone()));
                                intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent3);
                            }).show();
                        }

                        break;
                    case R.id.text_like://点赞
                        // The loading dialog stays until getGiveALikeData, onComplete or onError
                        // closes it. The position is sent so the answer updates the same row.
                        showDialog("加载中...");
                        mPresenter.GiveALike(myReleaseData.getNid(), position);
                        break;
                    default:
                }


            }

            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                // The tapped image's own adapter holds the URL list, and the viewer opens at the
                // tapped index.
                ArrayList<String> dataList = (ArrayList<String>) adapter.getData();
                //查看大图
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", dataList);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);
            }


            @Override
            public void onReturnMessage(BaseQuickAdapter adapter, View view, int positionT, int position) {
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(positionT);
                if (myReleaseData == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.text_tv://评论
                        if (view.getId() == R.id.text_tv) {
                            if (myReleaseData.getEvaluateData() != null && myReleaseData.getEvaluateData().size() > position) {
                                edittextDialog(myReleaseData.getEvaluateData().get(position).getNid(), myReleaseData.getNid(), positionT);
                            }
                        }
                        break;
                }
            }
        });
        // Asks for the type tree; getChooseTypeDatat receives the answer and fills the popup lists
        // and the flow row.
        mPresenter.IndexChooseType();

         // Flow row of sub-types. It shows mValuesList, the same list as the popup's child column.
         flowLayoutAdapter = new FlowLayoutAdapter<Children>(mValuesList) {
            @Override
            public void bindDataToView(ViewHolder viewHolder, int position, Children children) {
                RadioButton checkBox = (RadioButton) viewHolder.getView(R.id.check_box);
                LinearLayout linearLayout = (LinearLayout) viewHolder.getView(R.id.linear_layout);
                checkBox.setText(children.getTitle());
                checkBox.setChecked(children.isCheck());
            }

            @Override
            public void onItemClick(View view, int position, Children children) {
                if (null == children) {
                    return;
                }
                if (null != mValuesList && mValuesList.size() > 0) {
                    //清空所有选择
                    for (Children mValues : mValuesList) {
                        mValues.setCheck(false);
                    }
                    //选中当前条目
                    mValuesList.get(position).setCheck(!mValuesList.get(position).isCheck());
                    flowLayoutAdapter.notifyDataSetChanged();
                    // Makes the tapped sub-type the filter and reloads page 1 directly, without
                    // the refresh animation that autoRefresh would show.
                    typeNid = mValuesList.get(position).getNid();
                    page = 1;
                    getData();
                }
            }

            @Override
            public int getItemLayoutID(int position, Children children) {
                return R.layout.grid_view_checkbox_layout;
            }
        };
        listViewForScrollView.setAdapter(flowLayoutAdapter);
    }

    /**
     * Reads the listEvaluationPage field, so the caller must set it for this post first. The
     * position lets getListEvaluationData update the right row.
     */
    private void getListEvaluation(String nid, int position) {
        mPresenter.ListEvaluation(nid, listEvaluationPage, position);
    }

    /**
     * 自定义弹屏
     *
     * @param nid
     * @param releaseNid
     * @param positionT
     */
    private void edittextDialog(String nid, String releaseNid, int positionT) {
        // Opens a comment box. nid is the comment being replied to, or empty for a new comment on
        // the post; releaseNid is the post and positionT its row, and both pass through to
        // getSaveEvaluationData.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.edit_text_dialog, null);
        LinearLayout remarker = (LinearLayout) mView.findViewById(R.id.edit_dialog_remaker);
        TextView btn_exit = (TextView) mView.findViewById(R.id.btn_exit_dialog_two);
        TextView btn_sure = (TextView) mView.findViewById(R.id.btn_sure_dialog_two);
        // This local editText shadows the search-box field, so everything below reads the dialog's
        // own box.
        EditText editText = (EditText) mView.findViewById(R.id.editText_dialog_two);

        editTextDialog = builder.create();
        // The content is set on the window after show(), so it replaces the dialog's built-in
        // layout.
        editTextDialog.show();
        editTextDialog.getWindow().setContentView(mView);//自定义布局应该在这里添

        // An AlertDialog's window blocks the soft keyboard when its own content has no text field;
        // clearing the flag lets the custom EditText open it.
        editTextDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        btn_exit.setOnClickListener(v -> {
            editTextDialog.dismiss();
        });

        btn_sure.setOnClickListener(v -> {
            //发送信息
            String content = editText.getText().toString();
            //关闭软键盘
            SoftKeyboardUtil.hideSoftKeyboard(mContext);
            // Empty input keeps the dialog open with a hint. Otherwise the comment is sent and the
            // dialog closes.
            if (!TextUtils.isEmpty(content)) {
                mPresenter.SaveEvaluation(nid, releaseNid, content, positionT);
                editTextDialog.dismiss();
            } else {
                showToast("请输入内容");
            }
        });

        // Every way of closing, including Cancel and tapping outside, hides the keyboard.
        editTextDialog.setOnDismissListener(dialog -> SoftKeyboardUtil.hideSoftKeyboard(mContext));
    }

    /**
     * Toggles a small action popup beside the row's more button. It is built on demand and dropped
     * on dismiss, so the measured size is set whenever it is shown. The size stays 0 only on the
     * dismiss branch, which does not use it.
     */
    private void showMore(View view, MyReleaseData myReleaseData, int position) {
        int popupWidth = 0;
        int popupHeight = 0;
        if (null == mMorePopupWindow) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A background is set so that touches outside close the popup; on older releases
            // PopupWindow does this only when it has one.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            //点击外部关闭
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            //宽高
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            popupWidth = contentView.getMeasuredWidth();    //  获取测量后的宽度
            popupHeight = contentView.getMeasuredHeight();  //获取测量后的高度
            View mView = mMorePopupWindow.getContentView();
            TextView privateTV = (TextView) mView.findViewById(R.id.private_tv);
            TextView commentTV = (TextView) mView.findViewById(R.id.comment_tv);
            commentTV.setOnClickListener(v -> {
                if (myReleaseData != null) {
                    edittextDialog("", myReleaseData.getNid(), position);
                }
                mMorePopupWindow.dismiss();
            });
            privateTV.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ChatActivity.class);
                if (myReleaseData != null) {
                    intent.putExtra("custId", myReleaseData.getSenderNid());
                    intent.putExtra("title", myReleaseData.getContacts());
                }
                startActivity(intent);
                mMorePopupWindow.dismiss();
            });
            // Once dismissed the popup is built again, so its listeners act on the row tapped next.
            mMorePopupWindow.setOnDismissListener(() -> mMorePopupWindow = null);
        }
        if (mMorePopupWindow.isShowing()) {
            // A second tap while the popup shows closes it. Closing also drops the popup, so the
            // next tap builds it again for that row.
            mMorePopupWindow.dismiss();
        } else {
            int viewHeight = view.getHeight();
            if (!isFinishing()) {
                // showAsDropDown puts the popup's top at the anchor's bottom. Shifting left by the
                // popup width places it beside the button, and shifting up by (anchor height +
                // popup height)/2 centres it on the button. E.g. an anchor of 40 and a popup of
                // 100 give -70, so the popup spans from 30 above the anchor's top to 30 below its
                // bottom.
                mMorePopupWindow.showAsDropDown(view, -popupWidth, -((viewHeight + popupHeight) / 2));

            }
        }

    }

    /**
     * Builds the sort popup. Choosing "newest" or "hottest" sets sort to 1 or 2, renames the third
     * tab and reloads.
     */
    private void initRankPopupwindows() {
        //弹框的根布局
        View mTypePopupLayout = LayoutInflater.from(mContext).inflate(R.layout.rank_popup_layout, null);
        RadioGroup typeRadioGroup = (RadioGroup) mTypePopupLayout.findViewById(R.id.rank_radio_group);
        // These locals are the popup's own buttons and shadow the tab fields; radioButton3 below
        // is still the third tab.
        RadioButton radioButton1 = (RadioButton) mTypePopupLayout.findViewById(R.id.radio_button1);
        RadioButton radioButton2 = (RadioButton) mTypePopupLayout.findViewById(R.id.radio_button2);
        // A RadioGroup reports only changes, so tapping the option that is already chosen does
        // nothing here.
        typeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radio_button1) {
                //最新
                sort = "1";
                radioButton3.setText("最新");
            }
            if (checkedId == R.id.radio_button2) {
                //最热
                sort = "2";
                radioButton3.setText("最热");
            }
            refreshLayout.autoRefresh();
            mRankPopupWindow.dismiss();
        });
        // The popup content is wrapped in a full-screen layout with a dim background (alpha 60 of
        // 255); tapping the dim area closes the popup.
        if (null == mRankPopupWindow) {
            // 半透明背景
            LinearLayout layout = new LinearLayout(mContext);
            mTypePopupLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(mTypePopupLayout);
            layout.setBackgroundColor(Color.argb(60, 0, 0, 0));

            mRankPopupWindow = new FixPopupWindow(layout, mScreenWidth, mScreenHeight);
            // Focusable so that the back key and outside taps close the popup.
            mRankPopupWindow.setFocusable(true);
            mRankPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mRankPopupWindow.setOutsideTouchable(true);
            // Runs on every close. With a sort chosen it reloads again, so picking an option
            // refreshes both here and in the group listener. It also unchecks the third tab so its
            // arrow turns back down.
            mRankPopupWindow.setOnDismissListener(() -> {
                if (!TextUtils.isEmpty(sort)) {
                   refreshLayout.autoRefresh();
                }
                radioButton3.setChecked(false);
                mRankPopupWindow.dismiss();
            });
            layout.setOnClickListener(v -> mRankPopupWindow.dismiss());
        }
    }
    /**
     * Builds the two-column type popup. The parent column reads mParentList and the child column
     * reads the shared mValuesList. Picks are kept in checkedRelease and checkedChildren and
     * become typeNid only when the popup closes.
     */
    private void initPopupwindows() {
        mParentList = new ArrayList<>();
        mChildList = new ArrayList<>();
        List<List<ReleaseData>> mCoalList = new ArrayList<>();
        mCoalList.add(mParentList);
        //弹框的根布局
        View mTypePopupLayout = LayoutInflater.from(mContext).inflate(R.layout.popup_layout, null);
        mRvParent = (RecyclerView) mTypePopupLayout.findViewById(R.id.rv_parent);
        mRvChild = (RecyclerView) mTypePopupLayout.findViewById(R.id.rv_child);
        TextView sureCheckTextView = (TextView) mTypePopupLayout.findViewById(R.id.btn_sure);
        TextView cancelTextView = (TextView) mTypePopupLayout.findViewById(R.id.btn_cancel);
        mRvParent.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRvParent.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRvChild.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mParentAdapter = new LeftAdapter(mParentList);
        // The child column shows mValuesList, the same list as the flow row.
        mChildAdapter = new FilterAdapter(mValuesList);
        //默认选择第一级列表的第一项
        mParentAdapter.recordSelectPosition(0);
        mRvParent.setAdapter(mParentAdapter);
        mRvChild.setAdapter(mChildAdapter);
        if (null == mFixPopupWindow) {
            // 半透明背景
            LinearLayout layout = new LinearLayout(mContext);
            mTypePopupLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(mTypePopupLayout);
            layout.setBackgroundColor(Color.argb(60, 0, 0, 0));

            mFixPopupWindow = new FixPopupWindow(layout, mScreenWidth, mScreenHeight);
            mFixPopupWindow.setFocusable(true);
            mFixPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mFixPopupWindow.setOutsideTouchable(true);
            mFixPopupWindow.setOnDismissListener(() -> {
                radioButton2.setChecked(false);
            });
            layout.setOnClickListener(v -> {
                //隐藏弹框
                mFixPopupWindow.dismiss();
            });
        }
        //parent选中监听
        mParentAdapter.setOnSelectionListener(data -> checkedRelease = data);
        //child选中监听
        mChildAdapter.setOnSelectionListener(data -> checkedChildren = data);
        // Picking a parent copies its children from the parallel mChildList into the shared list,
        // clears the child selection and labels the tab with the parent's title. The popup then
        // closes, which applies the filter.
        mParentAdapter.setOnItemClickListener((adapter, view, position) -> {
            mParentAdapter.recordSelectPosition(position);
            mParentAdapter.notifyDataSetChanged();
            mValuesList.clear();
            mValuesList.addAll(mChildList.get(position));
            mChildAdapter.notifyDataSetChanged();
            mChildAdapter.recordSelectPosition(-1);
            mRvChild.scrollToPosition(0);

            if (mParentList != null && mParentList.size() > position) {
                ReleaseData data = mParentList.get(position);
                checkedRelease = data;
                if (data != null) {
                    radioButton2.setText(data.getTitle());
                }
            }
            flowLayoutAdapter.notifyDataSetChanged();
            mFixPopupWindow.dismiss();
        });
        // Labels the tab with the chosen child, or with the parent when no child is held, then
        // closes the popup.
        mChildAdapter.setOnItemClickListener((adapter, view, position) -> {
            mChildAdapter.recordSelectPosition(position);
            mChildAdapter.notifyDataSetChanged();

            if (checkedChildren != null) {
                radioButton2.setText(checkedChildren.getTitle());
            }
            if (checkedChildren == null) {
                if (checkedRelease != null) {
                    radioButton2.setText(checkedRelease.getTitle());
                }
            }
            mFixPopupWindow.dismiss();
        });
        //ok
        sureCheckTextView.setOnClickListener(v -> {
            if (checkedChildren != null) {
                radioButton2.setText(checkedChildren.getTitle());
            }
            if (checkedChildren == null) {
                if (checkedRelease != null) {
                    radioButton2.setText(checkedRelease.getTitle());
                }
            }
            mFixPopupWindow.dismiss();
        });
        //取消
        cancelTextView.setOnClickListener(v -> {
            mFixPopupWindow.dismiss();
        });
        // A PopupWindow keeps one dismiss listener, so this replaces the one set when the popup
        // was built. A held child's nid wins over its parent's, and with no parent picked yet
        // nothing reloads.
        mFixPopupWindow.setOnDismissListener(() -> {
            if (checkedRelease != null) {
                if (checkedChildren != null) {
                    typeNid = checkedChildren.getNid();
                } else {
                    typeNid = checkedRelease.getNid();
                }
                refreshLayout.autoRefresh();
            }
            radioButton2.setChecked(false);
        });
    }

    /**
     * All list requests go through here. isFirst counts them, and the first tab uses it only to
     * tell whether any request has run.
     */
    private void getData() {
        isFirst++;
        mPresenter.GetMessage(page, typeNid, keyword, senderNid, itype, sort);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @OnClick({R.id.bak_image, R.id.search_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bak_image:
                finish();
                break;

            case R.id.search_image:
                //关闭软键盘
                SoftKeyboardUtil.hideSoftKeyboard(mContext);
                // 处理搜索请求
                keyword = editText.getText().toString();
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public void getGetMessageData(List<MyReleaseData> myReleaseDatas, String typeNidReal, String last) {
        if (myReleaseDatas != null) {
            if (myReleaseDatas.size() > 0) {
                lastTv.setVisibility(View.GONE);
                isListLast = false;
                if (page == 1) {
                    myReleaseDataList.clear();
                }
                // A response for another type than the current one starts the list over,
                // whatever the page; a later page of the current type is appended.
                if (!TextUtils.isEmpty(typeNidReal) && !TextUtils.isEmpty(typeNid)) {
                    if (!typeNidReal.equals(typeNid)) {
                        myReleaseDataList.clear();
                    }
                }

                myReleaseDataList.addAll(myReleaseDatas);
            } else {
                if (!TextUtils.isEmpty(last)) {
                    lastTv.setText(last);
                    isListLast = true;
                }
                if (page == 1) {
                    myReleaseDataList.clear();
                }
                if (page > 1) {
                    page--;
                }
            }
        } else {
            if (!TextUtils.isEmpty(last)) {
                lastTv.setText(last);
                isListLast = true;
            }
            if (page == 1) {
                myReleaseDataList.clear();
            }
            if (page > 1) {
                page--;
            }
        }

        // The same list instance is passed each time, holding the merged rows.
        homeRecyclerAdapter.setNewData(myReleaseDataList);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        disMissDialog();
    }

    /**
     * 点赞
     *
     * @param msg
     * @param type
     * @param position
     */
    @Override
    public void getGiveALikeData(String msg, int type, int position) {
        disMissDialog();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        Log.e(TAG, "getGiveALikeData: " + type);
        MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
        if (myReleaseData == null) {
            return;
        }
        if (1 == type) {
            myReleaseData.setIsPraise(1);
        }
        if (2 == type) {
            myReleaseData.setIsPraise(0);
        }
        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
    }

    @Override
    public void getChooseTypeDatat(List<ReleaseData> releaseDatas, String type) {
        if (releaseDatas != null) {
            mParentList.clear();
            mChildList.clear();
            for (ReleaseData releaseData : releaseDatas) {
                mParentList.add(releaseData);
                mChildList.add(releaseData.getChildren());
                if (!TextUtils.isEmpty(typeNid)) {
                    if (typeNid.equals(releaseData.getNid())) {
                        mValuesList.addAll(releaseData.getChildren());
                    }
                }
            }
            if (mValuesList.size() > 0) {
                flowLayoutAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void getSaveEvaluationData(EvaluateData data, int position) {
        if (data != null) {
            if (homeRecyclerAdapter != null) {
                MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                if (myReleaseData != null) {
                    List<EvaluateData> evaluateDatas = myReleaseData.getEvaluateData();
                    if (evaluateDatas != null) {
                        evaluateDatas.add(data);
                        myReleaseData.setEvaluateData(evaluateDatas);
                    }
                    homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                }
            }
        }
    }

    /**
     * 查看所有评论数据
     *
     * @param evaluateDatas
     * @param last
     * @param position
     */
    @Override
    public void getListEvaluationData(List<EvaluateData> evaluateDatas, String last, int position) {
        if (evaluateDatas != null) {
            if (evaluateDatas.size() == 0) {
                if (!TextUtils.isEmpty(last)) {
                    if (isListLoad) {
                        MyReleaseData myReleaseData1 = null;
                        if (homeRecyclerAdapter != null) {
                            myReleaseData1 = homeRecyclerAdapter.getItem(position);
                            if (myReleaseData1 != null) {
                                myReleaseData1.setLastData(true);
                                myReleaseData1.setLastText(last);
                                homeRecyclerAdapter.notifyItemChanged(position, myReleaseData1);
                            }
                        }
                        ToastUtil.shortShow(last);
                    }
                }
                // An empty answer undoes the step made before the request, but the post's counter
                // never drops below its starting value of 2.
                if (listEvaluationPage > 2) {
                    listEvaluationPage--;
                    // Stored under the row now at position. E.g. a counter at 4 with an empty
                    // answer leaves 3, so the next tap asks for page 4 again.
                    listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
                }
            } else {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
                    if (myReleaseData != null) {
                        List<EvaluateData> evaluateDataList = myReleaseData.getEvaluateData();
                        if (evaluateDataList != null) {
                            evaluateDataList.addAll(evaluateDatas);
                        }
                        myReleaseData.setEvaluateData(evaluateDataList);
                        homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(last)) {
                if (isListLoad) {
                    MyReleaseData myReleaseData1 = null;
                    if (homeRecyclerAdapter != null) {
                        myReleaseData1 = homeRecyclerAdapter.getItem(position);
                        if (myReleaseData1 != null) {
                            myReleaseData1.setLastData(true);
                            myReleaseData1.setLastText(last);
                            homeRecyclerAdapter.notifyItemChanged(position, myReleaseData1);
                        }
                    }
                    ToastUtil.shortShow(last);
                }
            }
            if (listEvaluationPage > 2) {
                listEvaluationPage--;
                listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
            }
        }
        isListLoad = false;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        disMissDialog();
        isLoad = false;
        isListLoad = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        disMissDialog();
        isLoad = false;
        isListLoad = false;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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

        if (null != mMorePopupWindow) {
            if (mMorePopupWindow.isShowing()) {
                mMorePopupWindow.dismiss();
            }
        }

    }

    /**
     * List adapter for a grid of sub-type check boxes. Rows are recycled through a ViewHolder kept
     * in each view's tag, and taps on a row's layout are reported with the row's position.
     */
    static class MyGridAdapter extends BaseAdapter {

        private List<Children> list;

        private Context context;

        private LayoutInflater layoutInflater;

        private onSelectListener onSelectListener;


        public void setOnSelectListener(MyGridAdapter.onSelectListener onSelectListener) {
            this.onSelectListener = onSelectListener;
        }

        public MyGridAdapter(List<Children> list, Context context) {
            this.list = list;
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        public interface onSelectListener {
            void onSelection(View view,int position );
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled view is offered; otherwise its holder is
            // read back from the tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.grid_view_checkbox_layout, null);
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (RadioButton) convertView.findViewById(R.id.check_box);
                viewHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.linear_layout);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Children isSelectBean = list.get(position);
            // A null entry is skipped, leaving whatever a recycled row last showed.
            if (isSelectBean != null) {
                viewHolder.checkBox.setText(isSelectBean.getTitle());
                viewHolder.checkBox.setChecked(isSelectBean.isCheck());
            }
            // Set on every bind, so a recycled row reports its current position; nothing happens
            // when no listener is set.
            viewHolder.linearLayout.setOnClickListener(v -> {
                if (onSelectListener != null) {
                    onSelectListener.onSelection(v,position);
                }
            });
            return convertView;
        }

        static class ViewHolder {
            RadioButton checkBox;
            LinearLayout linearLayout;
        }

    }
}
