/*
 * Shows one publisher's home page: the "data" extra fills the header with a blurred background,
 * avatar and name, and its sender id drives paged loading of that sender's posts through the
 * presenter. The presenter callbacks update the shared adapter in place by row position, so the
 * position handed to each presenter request is the row that is later changed. The page field is
 * shared between the load-more listener and getGetMessageData, which rolls it back when a page
 * comes back empty or null. Row clicks branch by view id into dialing, liking, chatting,
 * commenting, the detail screen or the image viewer.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.HomeRecyclerAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.contact.HomepageContact;
import com.cydania.convenientpeople.presenter.HomepagePresenter;
import com.cydania.convenientpeople.utils.MyBlurTransformation;
import com.cydania.convenientpeople.utils.SoftKeyboardUtil;
import com.cydania.convenientpeople.utils.ViewUtil;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomepageActivity extends BaseActivity<HomepagePresenter> implements HomepageContact.View {

    @BindView(R.id.my_title)
    MyTitleView myTitle;
    @BindView(R.id.circle_image)
    CircleImageView circleImage;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.msg_count_tv)
    TextView msgCountTv;
    @BindView(R.id.personal_tv)
    TextView personalTv;
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.header)
    MaterialHeader header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.bg_image_view)
    ImageView bgImageView;
    private MaterialHeader mMaterialHeader;
    private MyAlertDialog alertDialog;
    private Dialog editTextDialog;
    private MyReleaseData myReleaseData;
    /**
     * Message count string from the intent, shown as given; if the extra is absent the TextView
     * receives null and shows nothing.
     */
    private String numberCount;
    /**
     * One-based page number. It is incremented before each load-more request and decremented in
     * getGetMessageData when that page yields nothing, so the next scroll asks for the same page
     * again.
     */
    private int page = 1;
    private MyAlertDialog myAlertDialog;
    private String senderNid;
    private HomeRecyclerAdapter homeRecyclerAdapter;
    /**
     * Non-null only from the time showMore builds it until it is dismissed, because its dismiss
     * listener clears this field.
     */
    private PopupWindow mMorePopupWindow;
    private String title;
    @BindView(R.id.footer)
    ClassicsFooter footer;

    @Override
    protected int getLayout() {
        return R.layout.activity_homepage;
    }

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
        // The extra may be missing. The null check below then leaves the header empty and
        // senderNid null, and getData still sends that null id.
        myReleaseData = (MyReleaseData) getIntent().getSerializableExtra("data");
        numberCount = getIntent().getStringExtra("numberCount");
        myAlertDialog = new MyAlertDialog(this).builder();

        if (myReleaseData != null) {
            senderNid = myReleaseData.getSenderNid();
            title = myReleaseData.getContacts();

            // The same head image is loaded twice: once through MyBlurTransformation as the
            // background, and once plain into the round avatar, which falls back to icon_head on
            // error.
            Glide.with(mContext)
                    .load(myReleaseData.getHeadImg())
                    .apply(RequestOptions.bitmapTransform(new MyBlurTransformation(mContext, 25, 3)))
                    .into(bgImageView);

            Glide.with(mContext)
                    .load(myReleaseData.getHeadImg())
                    .error(R.drawable.icon_head).into(circleImage);

            nameTv.setText(myReleaseData.getContacts());
            myTitle.setTitleText(myReleaseData.getContacts() + "的主页");
        }

        msgCountTv.setText(numberCount);
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(v -> finish());
        alertDialog = new MyAlertDialog(this).builder();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        homeRecyclerAdapter = new HomeRecyclerAdapter(1, 0);
        // Binding the adapter to the RecyclerView here attaches it before ViewUtil adds the empty
        // view to it.
        homeRecyclerAdapter.bindToRecyclerView(recyclerView);
        //设置空布局
        ViewUtil.addEmptyView(mContext, homeRecyclerAdapter, recyclerView, R.layout.empty_layout);

        // One listener handles child clicks in a row, taps on its images and taps on replies; each
        // handler re-reads the row by position and stops if it is gone.
        homeRecyclerAdapter.setonItemClickListener(new HomeRecyclerAdapter.OnMyItemClickListener() {
            @Override
            public void onMyItemClick(View v, int position) {
                MyReleaseData data = homeRecyclerAdapter.getItem(position);
                if (data == null) return;
                switch (v.getId()) {

                    case R.id.stuats_tv:
                        TextView stuats_tv = v.findViewById(R.id.stuats_tv);
                        // The dial prompt appears only when the status label reads exactly this
                        // text; a click on any other status does nothing.
                        if (stuats_tv != null && "联系他".equals(stuats_tv.getText().toString())) {
                            myAlertDialog.setGone()
                                    .setTitle("")
                                    .setMsg("现在联系他/她？")
                                    .setNegativeButton("取消", R.color.white, R.color.text_gray_1, v1 -> {
                                    })
                                    .setPositiveButton("确定", R.color.white, R.color.colorPrimary, -1, v1 -> {
                                        // ACTION_DIAL only opens the dialer with the number filled
                                        // in, so no call permission is needed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + data.getPhone()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    })
                                    .show();
                        }
                        break;
                    case R.id.text_like://点赞或取消点赞

                        // The loading dialog shown here is closed in getGiveALikeData, and the
                        // position is passed so that callback updates this row.
                        showDialog("加载中...");
                        mPresenter.GiveALike(data.getNid(), position);

                        break;
                    case R.id.letter_image: //私信
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("custId", data.getSenderNid());
                        intent.putExtra("title", data.getContacts());
                        startActivity(intent);
                        break;

                    case R.id.more_tv://评论或私信
                        TextView more_tv = v.findViewById(R.id.more_tv);
                        showMore(more_tv, data, position);
                        break;
                    case R.id.content_tv: //详细信息
                    // The content text and both container ids all open the detail screen, which
                    // receives the whole record as a serializable extra.
                    case R.id.layout_:
                    case R.id.fragment_:
                        Intent intent1 = new Intent(mContext, DetailActivity.class);
                        intent1.putExtra("data", data);//数据模型
                        startActivity(intent1);
                        break;
                }
            }

            //点击每张图
            @Override
            public void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position) {
                // The image adapter's data must be an ArrayList of strings or this cast throws;
                // the viewer opens at the tapped index with request code 10.
                ArrayList<String> strings = (ArrayList<String>) adapter.getData();
                Intent intent = new Intent(mContext, PlusImageActivity.class);
                intent.putStringArrayListExtra("img_list", strings);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 10);
            }

            //点评论
            @Override
            public void onReturnMessage(BaseQuickAdapter adapter, View view, int position, int rephyPosition) {
                MyReleaseData data = homeRecyclerAdapter.getItem(position);
                if (data == null) return;
                if (view.getId() == R.id.text_tv) { //评论
                    // The reply index is bounds-checked. The reply's nid becomes the person being
                    // answered and the post's nid the release key.
                    if (data.getEvaluateData() != null && data.getEvaluateData().size() > rephyPosition) {
                        EvaluateData evaluateData = data.getEvaluateData().get(rephyPosition);
                        edittextDialog(evaluateData.getNid(), data.getNid(), position);
                    }
                }
            }
        });
        mMaterialHeader = (MaterialHeader) refreshLayout.getRefreshHeader();
        if (mMaterialHeader != null) mMaterialHeader.setColorSchemeResources(R.color.colorPrimary);
        getData();
        refreshLayout.setEnableLoadMore(true);
        // Pull-down refresh is off, so page 1 is requested only once, here, and later pages arrive
        // only through load-more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is incremented before the request, so getGetMessageData sees the number
            // that was actually asked for.
            page++;
            getData();
        });

    }

    /**
     * 评论弹窗
     *
     * @param CodeNid       被评论的人
     * @param ReleaseFormNd 发布主键
     */
    private void edittextDialog(String CodeNid, String ReleaseFormNd, int position) {
        // Each call builds a new dialog and overwrites editTextDialog, so onDestroy can only
        // dismiss the most recent one.
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.edit_text_dialog, null);// 自定义布局
        LinearLayout linearLayout = v.findViewById(R.id.edit_dialog_remaker);
        TextView tvBack = v.findViewById(R.id.btn_exit_dialog_two);
        TextView tvBtn = v.findViewById(R.id.btn_sure_dialog_two);
        EditText editText = v.findViewById(R.id.editText_dialog_two);
        editTextDialog = build.create();
        editTextDialog.show();
        // The content view is set on the window after show(), so the custom layout replaces the
        // default AlertDialog content.
        editTextDialog.getWindow().setContentView(v);
        // AlertDialog windows block the soft keyboard by default; clearing this flag lets the
        // EditText bring it up.
        editTextDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        tvBack.setOnClickListener(v1 -> {
            editTextDialog.dismiss();
        });
        tvBtn.setOnClickListener(v12 -> {
            String str = editText.getText().toString();
            // Empty input only shows a toast and keeps the dialog open. Whitespace still counts as
            // content, because isEmpty checks only the length.
            if (!TextUtils.isEmpty(str)) {
                mPresenter.SaveEvaluation(CodeNid, ReleaseFormNd, str, position);
                editTextDialog.dismiss();
            } else {
                showToast("请输入内容");
            }
        });
        // The keyboard is hidden on every way the dialog closes: cancel, send, back or an outside
        // touch.
        editTextDialog.setOnDismissListener(dialog -> SoftKeyboardUtil.hideSoftKeyboard(mContext));

    }

    /**
     * 显示弹窗
     */
    private void showMore(TextView view, MyReleaseData data, int position) {
        // The offsets stay 0 unless the popup is built in this call. Because dismissal nulls the
        // field, a non-null popup here is either newly built or already showing.
        int xOffset = 0;
        int yOffset = 0;
        // The popup is created lazily, and its dismiss listener sets it back to null, so the click
        // listeners are rebuilt for the current row's data and position.
        if (mMorePopupWindow == null) {

            View contentView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_more, null, false);
            mMorePopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Setting a background drawable together with outside-touchable lets a touch outside
            // the popup dismiss it.
            mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mMorePopupWindow.setOutsideTouchable(true);
            mMorePopupWindow.setTouchable(true);
            // The view is measured unconstrained to get its size before it is shown. Example:
            // width 200, height 80 and anchor height 40 give x = -200 and y = -(80+40)/2 = -60, so
            // the popup sits to the left of the anchor, centred on it vertically.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            xOffset = -contentView.getMeasuredWidth();
            yOffset = contentView.getMeasuredHeight();

            View contentView1 = mMorePopupWindow.getContentView();
            TextView private_tv = contentView1.findViewById(R.id.private_tv);
            TextView comment_tv = contentView1.findViewById(R.id.comment_tv);
            comment_tv.setOnClickListener(v -> {
                if (data != null) {
                    // An empty CodeNid marks a comment on the post itself rather than a reply to a
                    // person.
                    edittextDialog("", data.getNid(), position);
                }
                mMorePopupWindow.dismiss();
            });
            private_tv.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, ChatActivity.class);
                if (data != null) {
                    intent.putExtra("custId", data.getSenderNid());
                    intent.putExtra("title", data.getContacts());
                }
                // The chat screen starts even when data is null, just without the custId and title
                // extras.
                startActivity(intent);
                mMorePopupWindow.dismiss();
            });
            mMorePopupWindow.setOnDismissListener(() -> mMorePopupWindow = null);
        }
        if (mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        } else {
            int height = view.getHeight();
            mMorePopupWindow.showAsDropDown(view, xOffset, -(yOffset + height) / 2);
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends the current page and sender id; the results come back in getGetMessageData.
        mPresenter.GetMessage(page, senderNid, 5);
    }

    @OnClick({R.id.circle_image, R.id.personal_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_tv: //私信
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("custId", senderNid);
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            case R.id.circle_image://头像
                // The avatar opens the viewer with a one-image list, or an empty one when no
                // record was passed, and with no position extra.
                ArrayList<String> strings = new ArrayList<>();
                if (myReleaseData != null) {
                    strings.add(myReleaseData.getHeadImg());
                }
                Intent intent1 = new Intent(mContext, PlusImageActivity.class);
                intent1.putStringArrayListExtra("img_list", strings);
                intent1.putExtra("type", 1);
                startActivityForResult(intent1, 10);
                break;
        }
    }

    /****************************监听***************************************/
    //获取数据
    @Override
    public void getGetMessageData(List<MyReleaseData> list) {
        // Load-more is finished first, so the footer stops spinning whatever the result.
        refreshLayout.finishLoadMore();
        List<MyReleaseData> data = new ArrayList<>();
        if (list != null) {
            if (list.size() > 0) {
                // Page 1 replaces the list. A later page copies the adapter's current rows and
                // then appends the new ones; an empty first page leaves the adapter as it was,
                // showing its empty view.
                if (page == 1) {
                    data.clear();
                } else {
                    data.addAll(homeRecyclerAdapter.getData());
                }
                data.addAll(list);
                homeRecyclerAdapter.setNewData(data);
            } else if (page > 1) {
                page--;
            }
        } else {
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void getDelMessage(String msg, int position) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
        // The row is removed by position whether or not a message came back.
        homeRecyclerAdapter.remove(position);
    }

    //点赞
    @Override
    public void getGiveALikeData(String message, int praiseType, int position) {
        disMissDialog();
        if (!TextUtils.isEmpty(message)) {
            showToast(message);
        }
        Log.e(TAG, "getGiveALikeData: " + praiseType);
        MyReleaseData item = homeRecyclerAdapter.getItem(position);
        if (item == null) return;
        // praiseType 1 marks the row liked and 2 marks it unliked; any other value leaves the flag
        // unchanged, but the row is still refreshed.
        if (1 == praiseType) {
            item.setIsPraise(1);
        }
        if (2 == praiseType) {
            item.setIsPraise(0);
        }

        homeRecyclerAdapter.notifyItemChanged(position, item);
    }

    //评论数据
    @Override
    public void getSaveEvaluationData(EvaluateData data, int position) {
        if (data != null && homeRecyclerAdapter != null) {
            MyReleaseData myReleaseData = homeRecyclerAdapter.getItem(position);
            if (myReleaseData == null) return;
            List<EvaluateData> evaluateData = myReleaseData.getEvaluateData();
            // The new comment is appended only when the row already has a comment list; a row with
            // a null list is refreshed without it.
            if (evaluateData != null) {
                evaluateData.add(data);
                myReleaseData.setEvaluateData(evaluateData);
            }
            homeRecyclerAdapter.notifyItemChanged(position, myReleaseData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dialogs still showing when the activity is destroyed would leak their windows, so each
        // one that is open is dismissed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (editTextDialog != null && editTextDialog.isShowing()) {
            editTextDialog.dismiss();
        }

        if (mMorePopupWindow != null && mMorePopupWindow.isShowing()) {
            mMorePopupWindow.dismiss();
        }
    }
}
