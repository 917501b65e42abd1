/*
 * Shows one released post in full and lets the user act on it. The header, tags, images and like
 * and collect state come from a MyReleaseData, while the presenter supplies the sender's totals,
 * tab titles, comments and the sender's other posts. initEventAndData reads the intent extras and
 * either renders a passed post through setDataInit or fetches it by nid first, and that fetch's
 * reply in getMessageDetailedData then calls setDataInit. Each user action calls a DetailPresenter
 * method, and the result comes back through one of the DetailContract.View callbacks below, which
 * update the views. The counters page, evaluationPage and listEvaluationPage are raised before a
 * request and lowered again when a reply brings null (and, for the two comment counters, an empty
 * list), so the next attempt asks for the same page.
 */
package com.cydania.convenientpeople.ui.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.DetailEvaluationAdapter;
import com.cydania.convenientpeople.adapter.DetailImageAdapter;
import com.cydania.convenientpeople.adapter.HeadImageAdapter;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.DetailRoot;
import com.cydania.convenientpeople.bean.release.DetailTypeInfo;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.MyTagData;
import com.cydania.convenientpeople.bean.release.TagData;
import com.cydania.convenientpeople.contact.DetailContract;
import com.cydania.convenientpeople.presenter.DetailPresenter;
import com.cydania.convenientpeople.ui.dialogfragmen.ShareDialogFragment;
import com.cydania.convenientpeople.ui.fragment.BlankFragment;
import com.cydania.convenientpeople.utils.ItemOffsetDecoration;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutAdapter;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tb.emoji.EmojiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Closes through setFinish from both the title back button and the back key, so the main post's
 * like state and the caller's list position go back as the activity result once a like reply has
 * arrived.
 */
public class DetailActivity extends BaseActivity<DetailPresenter> implements DetailContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.circle_image)
    CircleImageView circleImage;
    @BindView(R.id.top_tip_tv)
    TextView topTipTv;
    @BindView(R.id.bussi_tv)
    TextView bussiTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.tab_list_view)
    FlowLayoutScrollView tabListView;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.letter_image)
    TextView letterImage;
    @BindView(R.id.more_comment)
    TextView moreComment;
    @BindView(R.id.add_comment)
    TextView addComment;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.circle_image_2)
    CircleImageView circleImage2;
    @BindView(R.id.name_tv_2)
    TextView nameTv2;
    @BindView(R.id.stuats_tv)
    TextView stuatsTv;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.head_image_recycler)
    RecyclerView headImageRecycler;
    @BindView(R.id.head_linear_layout)
    LinearLayout headLinearLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.nested_scrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_expand_or_fold)
    TextView tvExpandOrFold;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text_like)
    TextView textLike;
    @BindView(R.id.comment_layout)
    LinearLayout commentLayout;
    @BindView(R.id.collect_image)
    ImageView collectImage;
    @BindView(R.id.collect_layout)
    LinearLayout collectLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.my_head_layout)
    ConstraintLayout myHeadLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.fill_tv)
    TextView fillTv;
    @BindView(R.id.view_line_more_comment)
    View viewLineMoreComment;
    private ArrayList<Fragment> mFragments;
    /**
     * Intent extra "type", 0 when absent. The value 2 selects a detail-only mode that fetches the
     * post by nid with itype 1 and never sets up the tab listener, the sender's post list or
     * load-more, so homeRecyclerAdapter stays null in that mode.
     */
    private int type;
    /**
     * Post id from the intent, used only when no MyReleaseData was passed, or in mode 2, to fetch
     * the post through MessageDetailed.
     */
    private String nid;
    private String title;
    /**
     * nid of the DetailTypeInfo under the selected tab; getMessageData filters the sender's posts
     * by it.
     */
    private String typeNid;
    /**
     * The caller's list position from the intent, -1 when absent; setFinish hands it back so the
     * caller can update that row. The click lambdas below have their own position parameter that
     * shadows it.
     */
    private int position = -1;
    /**
     * Page of the tab's post list, reset to 1 on each tab selection and raised by load-more;
     * getGetMessageData clears the list when it is 1.
     */
    private int page = 1;
    /**
     * Last MessageDetails reply; onTabSelected reads its typeInfo to map a tab index to a typeNid,
     * so a tab selection before it arrives loads nothing.
     */
    private DetailRoot detailRoot;
    private DetailEvaluationAdapter detailEvaluationAdapter;
    private HeadImageAdapter headImageAdapter;
    private MyAlertDialog myAlertDialog;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private ShareDialogFragment shareDialogFragment;
    /**
     * -1 until a like reply for the main post arrives, then its itype. setFinish passes it back
     * to the caller only once it is no longer -1.
     */
    private int likeItype = -1;
    private Dialog editTextDialog;
    private PopupWindow mMorePopupWindow;
    /**
     * Page of the main post's comments last asked for. It starts at 2, so comments bundled in the
     * MessageDetails reply are appended rather than set, and the first More tap asks for page 3;
     * an empty first reply drops it to 1, so the next tap asks for page 2.
     */
    private int evaluationPage = 2;
    /**
     * The page last asked for by an expand request; each row of the list keeps its own count in
     * listEvaluationPages. It is raised before each expand request and lowered on an empty or
     * null reply only while above 2, so a row's first expand asks for page 3.
     */
    private int listEvaluationPage = 2;
    /**
     * Expand page per list row, keyed by the row's MyReleaseData; a row absent from the map counts
     * as page 2.
     */
    private Map<MyReleaseData, Integer> listEvaluationPages = new HashMap<>();
    /**
     * Passed to MessageDetailed; stays -1 unless type is 2, where it is set to 1.
     */
    private int itype = -1;
    /**
     * Set only when a row's expand request is sent; getListEvaluationData marks the row as
     * finished and toasts only while it is set, and that reply, onError and onComplete all clear
     * it.
     */
    private boolean isListLoad;
    /**
     * Backing list of every loaded page of the tab's posts; getGetMessageData appends each page to
     * it and hands this same list to the adapter.
     */
    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();
    /**
     * The post on show, from the intent extra "data" or from a MessageDetailed reply. It stays
     * null until one of them supplies it, which is why the click handlers check it first.
     */
    private MyReleaseData myReleaseData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dim amount of 0 means nothing behind the window is darkened.
        getWindow().setDimAmount(0);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true).init();

        type = getIntent().getIntExtra("type", 0);
        nid = getIntent().getStringExtra("nid");
        title = getIntent().getStringExtra("title");
        position = getIntent().getIntExtra("position", -1);

        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(view -> setFinish());
        myTitle.setRightView(R.drawable.icon_share);
        // The share payload is added only when a post is loaded; before that the dialog gets an
        // empty bundle.
        myTitle.getRightImg().setOnClickListener(view -> {
            shareDialogFragment = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            if (myReleaseData != null) {
                Log.e(TAG, "initEventAndData: " + myReleaseData.toString());
                bundle.putSerializable("data", myReleaseData.getShare());
            }
            shareDialogFragment.setArguments(bundle);
            shareDialogFragment.show(getSupportFragmentManager(), "DialogFragment");
        });

        // Falls back to a fixed title when the caller passes none.
        if (TextUtils.isEmpty(title)) {
            myTitle.setTitleText("详情");
        } else {
            myTitle.setTitleText(title);
        }
        // The share listener reads this field only when clicked, so it sees this value or a post
        // fetched later.
        myReleaseData = (MyReleaseData) getIntent().getSerializableExtra("data");
        mFragments = new ArrayList<>();
        // Built once here and reused by the call confirmation in onViewClicked.
        myAlertDialog = new MyAlertDialog(this).builder();
        // Any type other than 2 shows the full page with the sender's tabbed post list; a passed
        // post renders at once, otherwise the page waits for the fetch.
        if (type != 2) {
            if (myReleaseData != null) {
                setDataInit();
            } else {
                getDetailData();
            }
            // Selecting a tab reloads the sender's post list for that tab's typeNid.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    Log.i(TAG, "onTabSelect: " + tab.getPosition());
                    // A new tab starts its list from page 1, so getGetMessageData replaces the
                    // list rather than appending to it.
                    page = 1;
                    // Guards against a tab index beyond the typeInfo list and against a selection
                    // made before getMessageDetails stored detailRoot.
                    if (detailRoot != null && detailRoot.getTypeInfo() != null
                            && detailRoot.getTypeInfo().size() > tab.getPosition()) {
                        DetailTypeInfo detailTypeInfo = detailRoot.getTypeInfo().get(tab.getPosition());
                        typeNid = detailTypeInfo.getNid();
                        getMessageData();
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Log.i(TAG, "onPageSelected: " + position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            homeRecyclerAdapter = new HomeRecyclerAdapter(0, 0);
            homeRecyclerAdapter.bindToRecyclerView(recyclerView);
            // A row's like view sends that row's index, so getGiveALikeData updates the row rather
            // than the main post, which uses -1.
            homeRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                MyReleaseData item = homeRecyclerAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (view.getId() == R.id.text_like) {
                    // The loading dialog is closed by getGiveALikeData or onError.
                    showDialog("加载中...");
                    mPresenter.GiveALike(item.getNid(), position);
                }
            });

            // Row callbacks for like, the more menu, opening the row as its own detail page and
            // expanding the row's comments.
            homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
                @Override
                public void onMyItemClick(View view, int position) {
                    MyReleaseData item = homeRecyclerAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    switch (view.getId()) {
                        case R.id.text_like:
                            showDialog("加载中...");
                            mPresenter.GiveALike(item.getNid(), position);
                            break;
                        case R.id.more_tv:
                            // Anchors the popup to the more_tv found inside the clicked view.
                            TextView myView = view.findViewById(R.id.more_tv);
                            showMore(myView, item, position);
                            break;
                        case R.id.layout_:
                        case R.id.content_tv:
                        case R.id.fragment_:
                            // Opens the row as a new DetailActivity with the post as "data" and no
                            // "type", so it renders at once in full mode.
                            Intent intent = new Intent(mContext, DetailActivity.class);
                            intent.putExtra("data", item);
                            startActivity(intent);
                            break;
                        case R.id.click_all_evaluate:
                            // Advances this row's own expand page: a row never expanded counts as
                            // 2, so its first expand asks for page 3, and the next asks for 4 if
                            // page 3 brought comments.
                            listEvaluationPage = (listEvaluationPages.containsKey(item) ? listEvaluationPages.get(item) : 2) + 1;
                            listEvaluationPages.put(item, listEvaluationPage);
                            // Marks the request as a user expand, so an empty reply can mark the
                            // row as having no more comments.
                            isListLoad = true;
                            getListEvaluation(item.getNid(), position);
                            break;
                    }
                }

                @Override
                public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                    // The image adapter's data is the row's image list; the viewer opens on the
                    // tapped index.
                    ArrayList<String> myList = (ArrayList<String>) adapter.getData();
                    Intent intent = new Intent(mContext, PlusImageActivity.class);
                    intent.putStringArrayListExtra("img_list", myList);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 10);
                }

                @Override
                public void onReturnMessage(BaseQuickAdapter adapter, View view, int position, int replyPosition) {
                    MyReleaseData item = homeRecyclerAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Tapping a shown reply opens a reply dialog addressed to it: its nid becomes
                    // Fkid, its reply name the title, and type 0 routes the saved reply back to
                    // this row.
                    if (view.getId() == R.id.text_tv) {
                        if (item.getEvaluateData() != null && item.getEvaluateData().size() > replyPosition) {
                            //回复
                            edittextDialog(item.getEvaluateData().get(replyPosition).getNid(),
                                    item.getNid(), item.getEvaluateData().get(replyPosition).getReplyName(),
                                    position, 0);
                        }
                    }
                }
            });

            homeRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
                MyReleaseData item = homeRecyclerAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("data", item);
                startActivity(intent);
            });
            // Load-more asks for the next page; getGetMessageData ends the loading indicator and
            // rolls the page back on a null reply.
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setOnLoadMoreListener(refreshlayout -> {
                page++;
                getMessageData();
            });
        } else {
            // Detail-only mode: no list setup, just a fetch of the post by nid.
            itype = 1;
            getDetailData();
        }

        // The comment and avatar adapters are bound in both modes, since getMessageDetails fills
        // them whichever branch above ran.
        detailEvaluationAdapter = new DetailEvaluationAdapter();
        commentRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        detailEvaluationAdapter.bindToRecyclerView(commentRecycler);

        headImageAdapter = new HeadImageAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headImageRecycler.setLayoutManager(manager);
        headImageAdapter.bindToRecyclerView(headImageRecycler);
    }

    /**
     * Asks for the current evaluationPage of the main post's comments; onViewClicked raises the
     * page first, and getEvaluationListData handles the reply.
     */
    private void getEvaluation() {
        mPresenter.EvaluationList(myReleaseData.getNid(), evaluationPage);
    }

    /**
     * Asks for listEvaluationPage of one row's comments; position travels with the request and
     * comes back in getListEvaluationData so the reply finds its row.
     */
    private void getListEvaluation(String nid, int position) {
        mPresenter.ListEvaluation(nid, listEvaluationPage, position);
    }

    /**
     * Shows an input dialog for a comment or reply. Fkid is the comment being answered, empty for
     * a new comment; nid is the post; a non-empty name replaces the title. position and type pass
     * through SaveEvaluation to getSaveEvaluationData, where type 1 adds to the main post's
     * comments and any other value to the list row at position.
     */
    private void edittextDialog(String Fkid, String nid, String name, int position, int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view1 = LayoutInflater.from(mContext).inflate(R.layout.edit_text_dialog, null);
        LinearLayout layout = view1.findViewById(R.id.edit_dialog_remaker);
        TextView btn_exit_dialog_two = view1.findViewById(R.id.btn_exit_dialog_two);
        TextView btn_sure_dialog_two = view1.findViewById(R.id.btn_sure_dialog_two);
        TextView basicTitle = view1.findViewById(R.id.title);
        EditText editText = view1.findViewById(R.id.editText_dialog_two);
        if (!TextUtils.isEmpty(name)) {
            basicTitle.setText(name);
        }
        editTextDialog = builder.create();
        // Shown before its window content is replaced, since AlertDialog installs its own content
        // when it is first shown and would overwrite a view set earlier.
        editTextDialog.show();
        editTextDialog.getWindow().setContentView(view1);
        // AlertDialog sets this flag when its own content has no text field, which would keep the
        // soft keyboard from opening for the EditText supplied here.
        editTextDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        btn_exit_dialog_two.setOnClickListener(view -> editTextDialog.dismiss());
        btn_sure_dialog_two.setOnClickListener(v -> {
            String content = editText.getText().toString();
            SoftKeyboardUtil.hideKeyboard(mContext);
            // Empty input keeps the dialog open with a prompt; non-empty text is sent, and the
            // dialog closes without waiting for the reply.
            if (!TextUtils.isEmpty(content)) {
                mPresenter.SaveEvaluation(Fkid, nid, content, position, type);
                editTextDialog.dismiss();
            } else {
                showToast("请输入内容");
            }
        });
        // Hides the keyboard on every dismissal, including cancel and outside touches.
        editTextDialog.setOnDismissListener(dialog -> SoftKeyboardUtil.hideKeyboard(mContext));
    }

    /**
     * Shows the row's small menu, with comment and private chat actions, beside the tapped view,
     * or closes it if it is already open.
     */
    private void showMore(View anchorView, MyReleaseData item, int position) {
        int measuredHeight = 0;
        int measuredWidth = 0;
        // The popup is built lazily, and its dismiss listener sets it back to null, so the click
        // listeners are rebuilt for the current row's item and position.
        if (mMorePopupWindow == null) {
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
            View contentView = mLayoutInflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(contentView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // PopupWindow needs a background drawable on older platform versions for outside
            // touches to dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            //计算contentView的高、宽
            contentView.measure(0, 0);
            // The 0 specs passed to measure are UNSPECIFIED, so these are the content's wrapped
            // sizes; because the dismiss listener nulls the popup, every show passes through this
            // branch and uses fresh sizes.
            measuredWidth = contentView.getMeasuredWidth();
            measuredHeight = contentView.getMeasuredHeight();
            View popupWindowContentView = mMorePopupWindow.getContentView();
            TextView privateTextView = popupWindowContentView.findViewById(R.id.private_tv);
            TextView textView = popupWindowContentView.findViewById(R.id.comment_tv);
            textView.setOnClickListener(v -> {
                if (item != null) {
                    // Empty Fkid and type 0 make this a new comment on the row's post, shown on
                    // that row once saved.
                    edittextDialog("", item.getNid(), "", position, 0);
                }
                mMorePopupWindow.dismiss();
            });
            privateTextView.setOnClickListener(v -> {
                // Opens a chat with the row's sender; without an item the chat starts with no
                // extras.
                Intent intent = new Intent(mContext, ChatActivity.class);
                if (item != null) {
                    intent.putExtra("custId", item.getSenderNid());
                    intent.putExtra("title", item.getContacts());
                }
                startActivity(intent);
                mMorePopupWindow.dismiss();
            });
            mMorePopupWindow.setOnDismissListener(() -> mMorePopupWindow = null);
        }
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int height = anchorView.getHeight();
            // The x offset moves the popup a full popup width left of the anchor's left edge, and
            // the y offset centres it on the anchor. For an anchor 40 px tall and a popup 100 px
            // tall, yoff is -(140)/2 = -70, so the popup spans from 30 px above the anchor's top
            // to 70 px below it, centred 20 px down, the anchor's middle.
            mMorePopupWindow.showAsDropDown(anchorView, -measuredWidth, -(measuredHeight + height) / 2);

        }
    }

    /**
     * With no like reply, finishes with no result set.
     */
    private void setFinish() {
        if (likeItype != -1) {
            Intent intent = new Intent();
            intent.putExtra("itype", likeItype);
            intent.putExtra("position", position);
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    /**
     * Asks for page `page` of the sender's posts under the selected tab's typeNid; the reply lands
     * in getGetMessageData.
     */
    private void getMessageData() {
        mPresenter.GetMessage(page, "", typeNid, 4);
    }

    /**
     * Fetches the full post by nid; the reply in getMessageDetailedData renders it.
     */
    private void getDetailData() {
        mPresenter.MessageDetailed(nid, itype);
    }

    /**
     * Renders myReleaseData into the header and starts the MessageDetails request for the sender's
     * totals, tabs and comments, so it may only run once myReleaseData is set; it runs again for
     * each non-null MessageDetailed reply.
     */
    private void setDataInit() {
        mPresenter.MessageDetails(myReleaseData.getNid(), myReleaseData.getSenderNid());
        Glide.with(mContext).load(myReleaseData.getHeadImg()).into(circleImage);
        Glide.with(mContext).load(myReleaseData.getHeadImg()).into(circleImage2);

        if (TextUtils.isEmpty(myReleaseData.getTop())) {
            topTipTv.setVisibility(View.GONE);
        } else {
            topTipTv.setVisibility(View.VISIBLE);
            topTipTv.setText(myReleaseData.getTop());
        }

        if (TextUtils.isEmpty(myReleaseData.getTitle())) {
            bussiTv.setVisibility(View.GONE);
        } else {
            bussiTv.setText(myReleaseData.getTitle());
            bussiTv.setVisibility(View.VISIBLE);
        }

        nameTv.setText(myReleaseData.getTypeName());
        nameTv2.setText(myReleaseData.getTypeName());
        EmojiUtil.handlerEmojiText(contentTv, myReleaseData.getRemarks(), mContext);
        dateTv.setText(myReleaseData.getRefreshTime());
        refreshTv.setText(myReleaseData.getBrowseCount());
        letterImage.setText(myReleaseData.getLikeCount());
        callTv.setText("一键拨号（" + myReleaseData.getPhone() + "）");
        // Long press highlights the text and offers a copy menu; returning false leaves the event
        // unconsumed, and the menu's dismiss listener restores the white background.
        contentTv.setOnLongClickListener(v -> {
            contentTv.setBackgroundColor(mContext.getResources().getColor(R.color.D2D2D2));
            showPopupMenu(contentTv);
            return false;
        });
        // Each MyTagData name is copied into a TagData for the flow layout; a null or empty list
        // gives an empty flow.
        List<TagData> mList = new ArrayList<>();
        if (myReleaseData.getTagData() != null && myReleaseData.getTagData().size() > 0) {
            for (MyTagData myTagData : myReleaseData.getTagData()) {
                TagData data = new TagData();
                data.setTag(myTagData.getName());
                mList.add(data);
            }
        }
        FlowLayoutAdapter adapter = new FlowLayoutAdapter<TagData>(mList) {
            @Override
            public int getItemLayoutID(int position, TagData itemData) {
                return R.layout.tablayout_flow;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, TagData itemData) {
                TextView textView = (TextView) holder.getView(R.id.text_name);
                LinearLayout tag_layout = (LinearLayout) holder.getView(R.id.tag_layout);
                textView.setText(itemData.getTag());
                // Checked tags get the filled background with white text, others the plain
                // background with blue text.
                if (itemData.isChecked()) {
                    tag_layout.setBackgroundResource(R.drawable.tag_checked_bg);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    tag_layout.setBackgroundResource(R.drawable.tag_bg);
                    textView.setTextColor(Color.parseColor("#4A9CE8"));
                }
            }

            @Override
            public void onItemClick(View itemView, int position, TagData itemData) {

            }
        };
        tabListView.setAdapter(adapter);

        // Banner images come as one comma-separated string; each piece becomes a cell in a
        // three-column grid, and an empty string hides the grid.
        if (TextUtils.isEmpty(myReleaseData.getBannerImg())) {
            gridView.setVisibility(View.GONE);
        } else {
            String[] strings = myReleaseData.getBannerImg().split(",");
            List<String> myLIst = new ArrayList<>(Arrays.asList(strings));
            DetailImageAdapter detailImageAdapter = new DetailImageAdapter();
            gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
            ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(this, R.dimen.d5);
            gridView.addItemDecoration(itemDecoration);
            detailImageAdapter.bindToRecyclerView(gridView);
            detailImageAdapter.setNewData(myLIst);
            detailImageAdapter.setOnItemChildClickListener((adapter1, view2, position2) -> {
                switch (view2.getId()) {
                    case R.id.custom_round_image:
                        ArrayList<String> myList = (ArrayList<String>) adapter1.getData();
                        Intent intent = new Intent(mContext, PlusImageActivity.class);
                        intent.putStringArrayListExtra("img_list", myList);
                        intent.putExtra("position", position2);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, 10);
                        break;
                }
            });
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first or the icon would not appear; only 1 counts as liked.
        if (1 == myReleaseData.getIsPraise()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like_checked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textLike.setCompoundDrawables(drawable, null, null, null);
        }
        // 收藏
        if (1 == myReleaseData.getIsCollection()) {
            collectImage.setImageResource(R.drawable.ic_star_checked);
        } else {
            collectImage.setImageResource(R.drawable.ic_star);
        }
    }

    /**
     * Reply to MessageDetails: stores the root for tab lookups, shows the sender's release total
     * and avatar list, adds one tab per typeInfo entry, and merges the bundled comments by
     * evaluationPage. A null root changes nothing.
     */
    @Override
    public void getMessageDetails(DetailRoot root, String message) {
        detailRoot = root;
        if (root != null) {
            fillTv.setText(root.getReleaseTotal());
            headImageAdapter.setNewData(root.getData());
            if (root.getTypeInfo() != null && root.getTypeInfo().size() > 0) {
                String[] strings = new String[root.getTypeInfo().size()];
                for (int i = 0; i < root.getTypeInfo().size(); i++) {
                    strings[i] = root.getTypeInfo().get(i).getTitle();
                    mFragments.add(new BlankFragment());
                    // Adding the first tab to an empty TabLayout selects it, which runs
                    // onTabSelected and loads that tab's first page of posts.
                    tabLayout.addTab(tabLayout.newTab().setText(root.getTypeInfo().get(i).getTitle()));
                    Log.i(TAG, "getBackList: " + root.getTypeInfo().get(i).getTitle());
                }
            }
            if (root.getEvaluationData() != null) {
                // At page 1 the reply replaces the list; above 1 a non-empty reply is appended. An
                // empty list lowers the page, for example from 2 to 1 on the first load, so the
                // next More tap asks for page 2.
                if (evaluationPage == 1) {
                    detailEvaluationAdapter.setNewData(root.getEvaluationData());
                }
                if (evaluationPage > 1 && root.getEvaluationData().size() > 0) {
                    detailEvaluationAdapter.addData(root.getEvaluationData());
                } else if (root.getEvaluationData().size() == 0) {
                    evaluationPage--;
                    if (!TextUtils.isEmpty(message)) {
                        showToast(message);
                    }
                }
            } else {
                // A null comment list rolls back only while above 1, and the message goes both
                // onto the More label and into a toast.
                if (evaluationPage > 1) {
                    evaluationPage--;
                }
                if (!TextUtils.isEmpty(message)) {
                    moreComment.setText(message);
                    showToast(message);
                }
            }
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        disMissDialog();
        isListLoad = false;
        SoftKeyboardUtil.hideKeyboard(mContext);
    }

    @Override
    public void onComplete() {
        // Also clears the row expand flag when a request completes.
        super.onComplete();
        isListLoad = false;
    }

    @Override
    public void getGiveALikeData(String message, int itype, int likeCount, int position) {
        disMissDialog();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        if (-1 == position) {
            letterImage.setText(likeCount + "人点赞");
            likeItype = itype;
            if (1 == itype) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like_checked);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textLike.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textLike.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            MyReleaseData item = homeRecyclerAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (1 == itype) {
                item.setIsPraise(1);
            }
            if (2 == itype) {
                item.setIsPraise(0);
            }
            homeRecyclerAdapter.notifyItemChanged(position, item);
        }
    }

    @Override
    public void getSaveCollection(String message, int isCollection) {
        disMissDialog();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        if (1 == isCollection) {
            collectImage.setImageResource(R.drawable.ic_star_checked);
        } else {
            collectImage.setImageResource(R.drawable.ic_star);
        }
    }

    @Override
    public void getGetMessageData(List<MyReleaseData> list, String message) {
        if ((list == null || list.size() == 0) && !TextUtils.isEmpty(message)) {
            showToast(message);
        }
        if (list != null) {
            if (page == 1) {
                myReleaseDataList.clear();
            }
            myReleaseDataList.addAll(list);
        } else {
            if (page > 1) {
                page--;
            }
        }
        // The same list object goes in each time, so the adapter shows every page loaded so far;
        // both indicators are ended whatever the reply.
        homeRecyclerAdapter.setNewData(myReleaseDataList);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void getMessageDetailedData(MyReleaseData data) {
        if (data != null) {
            myReleaseData = data;
            setDataInit();
        }
    }

    @Override
    public void getSaveEvaluationData(EvaluateData data, int position, int type) {
        SoftKeyboardUtil.hideKeyboard(mContext);
        if (data != null) {
            if (1 == type) {
                if (detailEvaluationAdapter != null) {
                    detailEvaluationAdapter.addData(data);
                }
            } else {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData releaseData = homeRecyclerAdapter.getItem(position);
                    if (releaseData == null) {
                        return;
                    }
                    List<EvaluateData> myLIst = releaseData.getEvaluateData();
                    if (myLIst != null) {
                        myLIst.add(data);
                        releaseData.setEvaluateData(myLIst);
                    }
                    homeRecyclerAdapter.notifyItemChanged(position, releaseData);
                }
            }
        }
    }

    @Override
    public void getEvaluationListData(List<EvaluateData> list, String message) {
        if (list != null) {
            if (evaluationPage == 1) {
                detailEvaluationAdapter.setNewData(list);
            }
            if (evaluationPage > 1 && list.size() > 0) {
                detailEvaluationAdapter.addData(list);
            } else if (list.size() == 0) {
                evaluationPage--;
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                    moreComment.setText(message);
                }
            }
        } else {
            if (evaluationPage > 1) {
                evaluationPage--;
            }
            if (!TextUtils.isEmpty(message)) {
                moreComment.setText(message);
                showToast(message);
            }
        }
    }

    @Override
    public void getListEvaluationData(List<EvaluateData> list, String message, int position) {
        if (list != null) {
            if (list.size() == 0) {
                if (!TextUtils.isEmpty(message)) {
                    if (isListLoad) {
                        if (homeRecyclerAdapter != null) {
                            MyReleaseData item = homeRecyclerAdapter.getItem(position);
                            if (item != null) {
                                item.setLastData(true);
                                item.setLastText(message);
                                homeRecyclerAdapter.notifyItemChanged(position, item);
                            }
                        }
                        ToastUtil.shortShow(message);
                    }
                }
                if (listEvaluationPage > 2) {
                    listEvaluationPage--;
                    listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
                }
            } else {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData item = homeRecyclerAdapter.getItem(position);
                    if (item != null) {
                        List<EvaluateData> evaluateData = item.getEvaluateData();
                        if (evaluateData != null) {
                            evaluateData.addAll(list);
                        }
                        item.setEvaluateData(evaluateData);
                        homeRecyclerAdapter.notifyItemChanged(position, item);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(message)) {
                if (isListLoad) {
                    if (homeRecyclerAdapter != null) {
                        MyReleaseData item = homeRecyclerAdapter.getItem(position);
                        if (item != null) {
                            item.setLastData(true);
                            item.setLastText(message);
                            homeRecyclerAdapter.notifyItemChanged(position, item);
                        }
                    }
                    ToastUtil.shortShow(message);
                }
            }
            if (listEvaluationPage > 2) {
                listEvaluationPage--;
                listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
            }
        }
        // Cleared only after the reply is handled, so the checks above still see the user expand.
        isListLoad = false;
    }

    @OnClick({R.id.add_comment, R.id.more_comment, R.id.text_like,
            R.id.collect_layout, R.id.my_head_layout, R.id.call_tv, R.id.comment_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_comment:
                if (myReleaseData != null) {
                    // Type 1 sends the saved comment to the main post's comment list, so position
                    // 0 is not used.
                    edittextDialog("", myReleaseData.getNid(), "", 0, 1);
                }
                break;
            case R.id.more_comment:
                if (myReleaseData == null) {
                    return;
                }
                // Raised before the request; getEvaluationListData lowers it again if the page
                // comes back empty or null.
                evaluationPage++;
                getEvaluation();
                break;
            case R.id.text_like:
                if (myReleaseData == null) {
                    return;
                }
                showDialog();
                // -1 tells getGiveALikeData the reply is for the main post, not a list row.
                mPresenter.GiveALike(myReleaseData.getNid(), -1);
                break;
            case R.id.collect_layout:
                if (myReleaseData == null) {
                    return;
                }
                showDialog();
                mPresenter.SaveCollection(myReleaseData.getNid());
                break;
            case R.id.my_head_layout:
                Intent intent = new Intent(mContext, HomepageActivity.class);
                if (myReleaseData != null) {
                    Log.e(TAG, "onViewClicked: " + myReleaseData.getHeadImg());
                    intent.putExtra("data", myReleaseData);
                    // Passes the release total as shown in fillTv, filled by getMessageDetails;
                    // without a post the page opens with no extras.
                    intent.putExtra("numberCount", fillTv.getText().toString());
                }
                startActivity(intent);
                break;
            case R.id.call_tv:
                if (myReleaseData == null || TextUtils.isEmpty(myReleaseData.getPhone())) {
                    showToast("未知错误！请稍后再试");
                    return;
                }
                // Confirmation before dialling; the number is read from myReleaseData when the
                // positive button is pressed.
                myAlertDialog.setGone().setTitle("").setMsg("现在联系他/她？")
                        .setNegativeButton("取消", R.color.white, R.color.text_gray_1,
                                v -> {
                                })
                        .setPositiveButton("确定", R.color.white, R.color.colorPrimary, -1,
                                v -> call(myReleaseData.getPhone()))
                        .show();
                break;
            case R.id.comment_layout:
                if (myReleaseData == null) {
                    return;
                }
                Intent intent1 = new Intent(mContext, ChatActivity.class);
                intent1.putExtra("custId", myReleaseData.getSenderNid());
                intent1.putExtra("title", myReleaseData.getContacts());
                startActivity(intent1);
                break;
            default:
        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses each dialog or popup still showing so none stays attached to the destroyed
        // activity's window.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through setFinish, so the like result reaches the caller as it does with the
        // title back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setFinish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showPopupMenu(final TextView view) {
        PopupMenu popupMenu = new PopupMenu(mContext, view);
        // PopupMenu.setGravity exists only from API 23, so older versions keep the default
        // placement.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupMenu.setGravity(Gravity.RIGHT);
        }
        popupMenu.getMenuInflater().inflate(R.menu.copy_popup_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(item -> {
            // Only the copy item acts; it copies the view's full text.
            if (item.getItemId() == R.id.copy) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
                cm.setText(view.getText().toString());
                Toast.makeText(mContext, "已复制到粘贴板", Toast.LENGTH_SHORT).show();
            }
            return true;
        });
        popupMenu.setOnDismissListener(menu -> {
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        });
        popupMenu.show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_detail;
    }
}
