/*
 * Shows a paged, pull-to-refresh list of posts that is either the browsing history (type extra 1)
 * or the collection (any other type, loaded with the nid extra), and handles the presenter's
 * replies through the MyCollectionContract.View callbacks. Refresh sets page to 1 and load-more
 * raises it. getMyCollectionData merges each reply into myReleaseDataList, and it or onError rolls
 * page back when a load-more gets nothing. Row taps open detail, dialer, chat or image screens, or
 * send like, reply and all-comments requests; each reply patches one row, found by the adapter
 * position sent with its request. Each resume starts a fresh refresh.
 */
package com.cydania.convenientpeople.ui.activity;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.MyCollectionContract;
import com.cydania.convenientpeople.presenter.MyCollectionPresenter;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ToastUtil;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyCollectionActivity extends BaseActivity<MyCollectionPresenter> implements MyCollectionContract.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.recyclerView_diet_list)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the end-of-list message from getMyCollectionData; the refresh footer copies its text
     * when a load-more reaches the end.
     */
    @BindView(R.id.last_tv)
    TextView lastTv;

    /**
     * Taken from the "nid" extra and sent only with collection requests; history requests never
     * use it, and it is null when the extra is absent.
     */
    private String nid;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    private MyAlertDialog myAlertDialog;
    /**
     * A missing extra reads as 0, so only an explicit 1 switches the title and getData to history.
     */
    private int type = 0;//0 我的收藏 1历史浏览
    //更多里面的评论PopupWindow
    private PopupWindow mMorePopupWindow;
    /**
     * Holds only the most recent reply dialog, because each edittextDialog call replaces it;
     * onDestroy dismisses it if it is still showing.
     */
    private Dialog editTextDialog;
    /**
     * Comment page for "view all comments", kept per post row in listEvaluationPages;
     * listEvaluationPage is the one last asked for. It starts at 2 and is raised before each
     * request. An empty result steps it back, but never below 2.
     */
    private int listEvaluationPage = 2;
    /**
     * Keyed by the row's MyReleaseData object. A row with no entry counts as page 2, so its first
     * tap asks for page 3.
     */
    private Map<MyReleaseData, Integer> listEvaluationPages = new HashMap<>();
    /**
     * List page. It is reset to 1 on pull-down refresh and raised on load-more. It is rolled back
     * when that page comes back empty or its request fails, so the next load-more asks for the
     * same page again.
     */
    private int page = 1;
    /**
     * Set from a load-more request until its reply, so an error in between rolls page back.
     */
    private boolean isMoreLoad;
    /**
     * Rows gathered across pages. They are cleared when page 1 returns a list, empty or not, so
     * only a null first page keeps the earlier rows on screen.
     */
    private List<MyReleaseData> myReleaseDataList = new ArrayList<>();
    // Set by a "view all comments" tap until its reply arrives.
    private boolean isListLoad;
    private MaterialHeader mMaterialHeader;
    /**
     * Set when a load-more page comes back empty with a message, so the footer shows lastTv's text
     * when it finishes; the next non-empty page clears it.
     */
    private boolean isListLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        // Fills mPresenter through the activity component before any request is sent.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext).statusBarColor(R.color.colorPrimary).statusBarDarkFont(true).init();
        nid = getIntent().getStringExtra("nid");
        type = getIntent().getIntExtra("type", 0);
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        if (1 == type){
            myTitle.setTitleText("历史浏览");
        }else {
            myTitle.setTitleText("我的收藏");
        }

        myAlertDialog = new MyAlertDialog(this).builder();

        // The header is colored only when the layout supplies one.
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) {
            mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        }

        // Pull-down restarts at page 1 but leaves isMoreLoad alone, so onError rolls page back
        // only for a pending load-more.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getData();
        });
        // page is raised before the request, so an empty reply (getMyCollectionData) or a failure
        // (onError) has to lower it again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            isMoreLoad = true;
            getData();
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerAdapter = new HomeRecyclerAdapter(1, 0);
        // Also sets the adapter on recyclerView.
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);
        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View v, int position) {
                // getItem gives null for a position outside the list, and such taps are ignored.
                MyReleaseData itemData = homeRecyclerAdapter.getItem(position);
                if (itemData == null) return;
                switch (v.getId()) {
                    case R.id.layout_:
                    case R.id.content_tv:
                    case R.id.grid_view:
                        Intent intent = new Intent(mContext, DetailActivity.class);
                        // The whole item goes into the intent, so MyReleaseData has to be
                        // parcelable or serializable for this to compile.
                        intent.putExtra("data", itemData);
                        startActivity(intent);
                        break;
                    case R.id.stuats_tv:
                        // v is the tapped view, and findViewById on a view with that id returns
                        // the view itself, so this reads its own label; only the label "联系他" opens
                        // the call prompt.
                        TextView statusTv = v.findViewById(R.id.stuats_tv);
                        if (statusTv != null){
                            String status = statusTv.getText().toString();
                            if ("联系他".equals(status)){
                                myAlertDialog.setGone()
                                        .setTitle("")
                                        .setMsg("现在联系他/她？")
                                        .setNegativeButton("取消", R.color.white, R.color.text_gray_1, dialogView -> {

                                        }).setPositiveButton("确定", R.color.white, R.color.colorPrimary, -1, dialogView -> {
                                   // ACTION_DIAL only fills the dialer with the number and does
                                   // not place the call.
                                   Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + itemData.getPhone()));
                                   intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                   startActivity(intent1);
                               }).show();
                            }
                        }
                        break;
                    case R.id.text_like:
                        //点赞
                        showDialog("加载中...");
                        // The loading dialog stays up until getGiveALikeData or onError dismisses
                        // it; position travels with the request so the reply updates the same row.
                        mPresenter.GiveALike(itemData.getNid(), position);
                        break;
                    case R.id.more_tv:
                        TextView moreTv = v.findViewById(R.id.more_tv);
                        showMore(moreTv, itemData, position);
                        break;
                    case R.id.click_all_evaluate:
                        //查看全部评论
                        listEvaluationPage = (listEvaluationPages.containsKey(itemData) ? listEvaluationPages.get(itemData) : 2) + 1;
                        listEvaluationPages.put(itemData, listEvaluationPage);
                        // Lets getListEvaluationData show the last-page notice only for a reply to
                        // a user tap.
                        isListLoad = true;
                        getListEvaluation(itemData.getNid(), position);
                        break;
                    case R.id.letter_image:
                        //私信
                        Intent intent1 = new Intent(mContext, ChatActivity.class);
                        intent1.putExtra("custId", itemData.getSenderNid());
                        intent1.putExtra("title", itemData.getContacts());
                        startActivity(intent1);
                        break;
                }
            }

            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                // The inner adapter's data is this row's image list, cast straight to
                // ArrayList<String> for the intent extra, so any other list type would throw here.
                ArrayList<String> list = (ArrayList<String>) adapter.getData();
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", list);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);
            }

            @Override
            public void onReturnMessage(BaseQuickAdapter adapter, View view, int position, int onItemPosition) {
                // position is the post row and onItemPosition indexes that post's comment list;
                // the size check keeps it in range.
                MyReleaseData itemData = homeRecyclerAdapter.getItem(position);
                if (itemData == null) return;
                switch (view.getId()) {
                    case R.id.text_tv:
                        //回复消息
                        if (itemData.getEvaluateData() != null) {
                            if (itemData.getEvaluateData().size() > onItemPosition) {
                                EvaluateData evaluateData = itemData.getEvaluateData().get(onItemPosition);
                                // The reply carries both the tapped comment's nid and the post's
                                // nid.
                                edittextDialog(evaluateData.getNid(), itemData.getNid(), position);
                            }
                        }
                        break;
                }
            }
        });

        // 获取到SmartRefreshLayout布局内部视图组合
        refreshLayout.setOnMultiPurposeListener(new OnMultiPurposeListener() {

            // Looked up once when the listener is built: the first view with the classic title id
            // in the refresh layout's tree.
            TextView tv = refreshLayout.getLayout().findViewById(InternalClassics.ID_TEXT_TITLE);//初始化标题

            AtomicBoolean net = new AtomicBoolean(true);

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
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });

    }

    private void getListEvaluation(String nid, int position) {
        // Sends the shared listEvaluationPage, so the caller must set it for the row first.
        mPresenter.ListEvaluation(nid, listEvaluationPage, position);
    }

    //发送消息（回复）
    private void edittextDialog(String evaluationNid, String nid, int position) {
        // A new dialog is built on each call. evaluationNid is empty when the reply goes to the
        // post itself from the more popup.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(R.layout.edit_text_dialog, null);
        LinearLayout linearLayout = view.findViewById(R.id.edit_dialog_remaker);
        TextView btnCancel = view.findViewById(R.id.btn_exit_dialog_two);
        TextView sure = view.findViewById(R.id.btn_sure_dialog_two);
        EditText editText = view.findViewById(R.id.editText_dialog_two);
        editTextDialog = builder.create();
        editTextDialog.show();
        Window window = editTextDialog.getWindow();
        // The content view is swapped in after show, and the IM flag is cleared so that the
        // EditText in that view can raise the soft keyboard.
        window.setContentView(view);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM); // 清除FLAG
        btnCancel.setOnClickListener(v -> {
            editTextDialog.dismiss();
        });
        sure.setOnClickListener(v -> {
            String text = editText.getText().toString();
            // Blank text keeps the dialog open and shows a toast. Other text is sent and the
            // dialog closes; the result arrives in getSaveEvaluationData.
            if (!TextUtils.isEmpty(text)) {
                mPresenter.SaveEvaluation(evaluationNid, nid, text, position);
                editTextDialog.dismiss();
            } else {
                showToast("请输入内容");
            }
        });
        //解决弹出软键盘
        editTextDialog.setOnDismissListener(dialog -> {
            SoftKeyboardUtil.hideSoftKeyboard(mContext);
        });
    }

    //显示更多
    private void showMore(View anchorView, MyReleaseData myReleaseData, int position) {
        // The offsets stay 0 unless the popup is built in this call. The dismiss listener nulls
        // the popup, so every show follows a fresh build and uses the measured sizes.
        int popupWidth = 0, popupHeight = 0;
        // The popup is built lazily, and its dismiss listener sets it back to null, so the click
        // listeners are rebuilt for the current row.
        if (mMorePopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater)
                    mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(
                    popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);

            // Measured with UNSPECIFIED specs because the popup has not been laid out yet, which
            // gives its natural wrap-content size.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // 获取需要显示的视图的宽高
            popupWidth = popupView.getMeasuredWidth();
            popupHeight = popupView.getMeasuredHeight();

            View contentView = mMorePopupWindow.getContentView();
            TextView comment_tv = contentView.findViewById(R.id.comment_tv);
            TextView private_tv = contentView.findViewById(R.id.private_tv);
            comment_tv.setOnClickListener(v -> {
                //回复
                if (myReleaseData != null) {
                    edittextDialog("", myReleaseData.getNid(), position);
                }
                mMorePopupWindow.dismiss();
            });
            private_tv.setOnClickListener(v -> {
                //私信
                Intent intent = new Intent(mContext, ChatActivity.class);
                if (myReleaseData != null) {
                    intent.putExtra("custId", myReleaseData.getSenderNid());
                    intent.putExtra("title", myReleaseData.getContacts());
                }
                startActivity(intent);
                mMorePopupWindow.dismiss();
            });
            mMorePopupWindow.setOnDismissListener(() -> mMorePopupWindow = null);
        }
        // A tap while the popup is showing closes it instead of stacking a second one.
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            //获取点击的view对象的高
            int height = anchorView.getHeight();
            // Example: popupHeight 60 and anchor height 40 give a y-offset of -(100)/2 = -50,
            // which centers the popup vertically on the anchor; an x-offset of -popupWidth puts
            // its right edge at the anchor's left edge.
            mMorePopupWindow.showAsDropDown(anchorView, -popupWidth, -(popupHeight + height) / 2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps no dialog or popup window attached to the finished activity.
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }
        if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one and a return from detail or chat, reloads from
        // page 1 through the refresh listener.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        if (type == 1){
            mPresenter.BrowsingHistory(page);
        }else {
            mPresenter.MyCollection(nid, page);
        }
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        disMissDialog();
        // Example: a load-more raises page to 3 and fails, so page drops back to 2 and the next
        // pull asks for 3 again; a failed refresh leaves page at 1.
        if (isMoreLoad && page > 1) {
            page -= 1;
        }
        isMoreLoad = false;
        // Both indicators are stopped, because the callback does not say which request failed.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        isListLoad = false;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        isListLoad = false;
    }

    @Override
    public void getMyCollectionData(List<MyReleaseData> myReleaseDataList, String text) {
        // The parameter shadows the field, so this.myReleaseDataList is the list built up across
        // pages.
        if (myReleaseDataList != null) {
            if (myReleaseDataList.size() > 0) {
                isListLast = false;
                if (page == 1) {
                    this.myReleaseDataList.clear();
                }
                this.myReleaseDataList.addAll(myReleaseDataList);
            } else {
                // Example: a load-more asks for page 3 and gets an empty list with a message, so
                // page returns to 2, the message is shown and copied to lastTv, and isListLast
                // makes the footer display it.
                if (page > 1) {
                    page -= 1;
                    if (!TextUtils.isEmpty(text)) {
                        showToast(text);
                        lastTv.setText(text);
                        isListLast = true;
                    }
                } else {
                    this.myReleaseDataList.clear();
                }
            }
        } else {
            if (page > 1) {
                page -= 1;
                if (!TextUtils.isEmpty(text)) {
                    showToast(text);
                    lastTv.setText(text);
                    isListLast = true;
                }
            }
        }

        // The same list object is passed every time, so the adapter shows the clear and addAll
        // done above.
        homeRecyclerAdapter.setNewData(this.myReleaseDataList);
        isListLoad = false;
        isMoreLoad = false;
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getGiveALikeData(String str, int like, int position) {
        // Closes the loading dialog opened by the like tap.
        disMissDialog();
        if (!TextUtils.isEmpty(str)) {
            showToast(str);
        }
        Log.e(TAG, "getGiveALikeData: " + like);
        MyReleaseData itemData = homeRecyclerAdapter.getItem(position);
        if (itemData == null) return;
        // A like value of 1 marks the row as praised and 2 clears it; any other value leaves
        // isPraise unchanged, but the row is still redrawn.
        if (1 == like) {
            itemData.setIsPraise(1);
        }
        if (2 == like) {
            itemData.setIsPraise(0);
        }
        // Passing the item as a payload rebinds only this row.
        homeRecyclerAdapter.notifyItemChanged(position, itemData);
    }

    //评论
    @Override
    public void getSaveEvaluationData(EvaluateData data, int position) {
        // The new comment is added only when the row already has a comment list; otherwise the row
        // is redrawn without it.
        if (data != null && homeRecyclerAdapter != null) {
            MyReleaseData item = homeRecyclerAdapter.getItem(position);
            if (item != null) {
                List<EvaluateData> evaluateData = item.getEvaluateData();
                if (evaluateData != null) {
                    evaluateData.add(data);
                    item.setEvaluateData(evaluateData);
                }
                homeRecyclerAdapter.notifyItemChanged(position, item);
            }
        }
    }

    //查看全部评论
    @Override
    public void getListEvaluationData(List<EvaluateData> evaluateData, String text, int position) {
        // Null and empty replies get the same handling: if there is a message and a pending tap,
        // the row is marked last with that text and a toast shows it, and then the page is stepped
        // back, never below 2.
        if (evaluateData != null) {
            if (evaluateData.size() == 0) {
                if (!TextUtils.isEmpty(text)) {
                    if (isListLoad) {
                        //弹出提示数据为最后一页
                        if (homeRecyclerAdapter != null) {
                            MyReleaseData item = homeRecyclerAdapter.getItem(position);
                            if (item != null) {
                                item.setLastData(true);
                                item.setLastText(text);
                                homeRecyclerAdapter.notifyItemChanged(position, item);
                            }
                        }
                        ToastUtil.shortShow(text);
                    }
                }
                // Example: if stored page 3 returns nothing, it drops to 2 and is saved back under
                // the row, so the next tap asks for 3 again.
                if (listEvaluationPage > 2) {
                    listEvaluationPage -= 1;
                    listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
                }
            } else {
                if (homeRecyclerAdapter != null) {
                    MyReleaseData item = homeRecyclerAdapter.getItem(position);
                    if (item != null) {
                        List<EvaluateData> evaluateData1 = item.getEvaluateData();
                        if (evaluateData1 != null) {
                            // New comments follow those already on the row. A row with no list
                            // stays without comments.
                            evaluateData1.addAll(evaluateData);
                        }
                        item.setEvaluateData(evaluateData1);
                        homeRecyclerAdapter.notifyItemChanged(position, item);
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(text)) {
                if (isListLoad) {
                    //弹出提示数据为最后一页
                    if (homeRecyclerAdapter != null) {
                        MyReleaseData item = homeRecyclerAdapter.getItem(position);
                        if (item != null) {
                            item.setLastData(true);
                            item.setLastText(text);
                            homeRecyclerAdapter.notifyItemChanged(position, item);
                        }
                    }
                    ToastUtil.shortShow(text);
                }
            }
            if (listEvaluationPage > 2) {
                listEvaluationPage -= 1;
                listEvaluationPages.put(homeRecyclerAdapter.getItem(position), listEvaluationPage);
            }
        }
        // Cleared whatever the reply held, so only the reply to a tap can mark a row as last.
        isListLoad = false;
    }

    @Override
    protected int getLayout() {
        // The layout must contain every view bound by the @BindView fields, or binding fails.
        return R.layout.activity_my_collection;
    }

}
