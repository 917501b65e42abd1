/*
 * Shows one release's detail for review and lets the user approve, reject, stop or restart, edit,
 * delete or share it. initEventAndData reads itype and nid from the launching Intent and asks the
 * presenter for the detail. getMessageDetailedData stores the result in myReleaseData, and
 * setDataInit then fills every view from it. The record's isBtn, isStop and isDel flags decide
 * which buttons appear and what onViewClicked sends. The delete, audit and stop callbacks each
 * show the server text, close the progress dialog and finish the screen, while addLayoutListener
 * keeps the note field above the soft keyboard.
 */
package com.cydania.convenientpeople.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.ImageAdapter;
import com.cydania.convenientpeople.base.BaseActivity;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.MyTagData;
import com.cydania.convenientpeople.bean.release.TagData;
import com.cydania.convenientpeople.contact.ReviewDetailContract;
import com.cydania.convenientpeople.presenter.ReviewDetailPresenter;
import com.cydania.convenientpeople.ui.dialogfragmen.ShareDialogFragment;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.MyTitleView;
import com.cydania.convenientpeople.widght.dialog.MyAlertDialog;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutAdapter;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.gyf.barlibrary.ImmersionBar;
import com.tb.emoji.EmojiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReviewActivity extends BaseActivity<ReviewDetailPresenter> implements ReviewDetailContract.View {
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
    @BindView(R.id.stuats_tv)
    TextView stuatsTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.tab_list_view)
    FlowLayoutScrollView tabListView;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.tv_expand_or_fold)
    TextView tvExpandOrFold;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.refresh_tv)
    TextView refreshTv;
    @BindView(R.id.letter_image)
    TextView letterImage;
    @BindView(R.id.text_like)
    TextView textLike;
    @BindView(R.id.head_image_recycler)
    RecyclerView headImageRecycler;
    @BindView(R.id.view_line_11)
    View viewLine11;
    @BindView(R.id.disagree_btn)
    TextView disagreeBtn;
    @BindView(R.id.agree_btn)
    TextView agreeBtn;
    @BindView(R.id.nested_scrollView)
    ScrollView nestedScrollView;
    @BindView(R.id.edit_text)
    EditText editText;
    private int type;
    /**
     * Both values are request parameters taken from the launching Intent and passed unchanged to
     * MessageDetailed. The initial 1 is always replaced in initEventAndData, where a missing extra
     * gives -1.
     */
    private int itype = 1;
    private String nid;
    /**
     * Null until the presenter delivers the detail. The share button checks for null, but
     * setDataInit and onViewClicked read it directly.
     */
    private MyReleaseData myReleaseData;
    private ShareDialogFragment shareDialogFragment;
    private MyAlertDialog myAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_review2;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);//使用dagger2
    }

    /**
     * Sets up the status bar, the title bar and the keyboard listener, then starts the detail
     * request. The title listeners are attached before any data arrives, so a share tap before
     * loading opens the dialog with an empty bundle.
     */
    @Override
    protected void initEventAndData() {
        ImmersionBar.with(mContext)
                .statusBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true)
                .init();
        // Built once and reused by the delete confirmation; onDestroy dismisses it if it is still
        // showing.
        myAlertDialog = new MyAlertDialog(this).builder();
        // Watches the scroll view's layout passes so the note EditText can be scrolled into view
        // when the keyboard opens.
        addLayoutListener(nestedScrollView,editText);
        myTitle.setLeftView(R.drawable.ic_left_back);
        myTitle.getLeftBtn().setOnClickListener(view -> finish());
        myTitle.setTitleText("详情");
        myTitle.setRightView(R.drawable.icon_share);
        // Each tap creates a new ShareDialogFragment. The share payload is put under "data" only
        // once the detail has loaded.
        myTitle.getRightImg().setOnClickListener(view -> {
            shareDialogFragment = new ShareDialogFragment();
            Bundle bundle = new Bundle();
            if (myReleaseData != null) {
                bundle.putSerializable("data", myReleaseData.getShare());
            }
            shareDialogFragment.setArguments(bundle);
            shareDialogFragment.show(getSupportFragmentManager(), "DialogFragment");

        });
        // Both extras come from the caller. itype falls back to -1 when the extra is absent,
        // overriding the field's initial 1.
        itype = getIntent().getIntExtra("itype", -1);
        nid = getIntent().getStringExtra("nid");

        getData();


    }

    /**
     * The only request made on entry; its answer arrives in getMessageDetailedData.
     */
    private void getData() {
        mPresenter.MessageDetailed(nid, itype);
    }

    /**
     * Fills every view from myReleaseData, which must be non-null here and is set just before the
     * only call, in getMessageDetailedData. Optional texts hide their view when empty rather than
     * leaving a blank line.
     */
    private void setDataInit() {
        Glide.with(mContext).load(myReleaseData.getHeadImg()).into(circleImage);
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

        EmojiUtil.handlerEmojiText(contentTv, myReleaseData.getRemarks(), mContext);
        dateTv.setText(myReleaseData.getRefreshTime());
        refreshTv.setText(myReleaseData.getBrowseCount());
        letterImage.setText(myReleaseData.getLikeCount());
        // Only the name of each MyTagData is copied into a new TagData. A null or empty tag list
        // still reaches setAdapter, as an empty list.
        List<TagData> tagDataList = new ArrayList<>();


        if (myReleaseData.getTagData() != null && myReleaseData.getTagData().size() > 0) {
            for (MyTagData tagData : myReleaseData.getTagData()) {
                TagData data = new TagData();
                data.setTag(tagData.getName());
                tagDataList.add(data);
            }
        }
        FlowLayoutAdapter<TagData> flowLayoutAdapter = new FlowLayoutAdapter<TagData>(tagDataList) {

            @Override
            public void bindDataToView(FlowLayoutAdapter.ViewHolder holder, int position, TagData tagData) {
                TextView textView = (TextView) holder.getView(R.id.text_name);
                LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.tag_layout);
                textView.setText(tagData.getTag());
                // Checked tags get the filled background and one text color, the rest get the
                // plain background and another.
                if (tagData.isChecked()) {
                    linearLayout.setBackgroundResource(R.drawable.tag_checked_bg);
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    linearLayout.setBackgroundResource(R.drawable.tag_bg);
                    textView.setTextColor(Color.parseColor("#4A9CE8"));
                }

            }

            @Override
            public int getItemLayoutID(int position, TagData tagData) {
                return R.layout.tablayout_flow;
            }

            @Override
            public void onItemClick(View view, int position, TagData tagData) {

            }
        };
        tabListView.setAdapter(flowLayoutAdapter);
        // getBannerImg holds comma-separated image strings; for example "a.jpg,b.jpg" splits into
        // two cells of a four-column grid. An empty value hides the grid instead.
        if (TextUtils.isEmpty(myReleaseData.getBannerImg())) {
            gridView.setVisibility(View.GONE);
        } else {
            String[] image = myReleaseData.getBannerImg().split(",");
            List<String> imageList = new ArrayList<>();
            imageList.addAll(Arrays.asList(image));
            ImageAdapter imageAdapter = new ImageAdapter();
            gridView.setLayoutManager(new GridLayoutManager(mContext, 4));
            imageAdapter.bindToRecyclerView(gridView);
            imageAdapter.setNewData(imageList);
            // Tapping an image opens PlusImageActivity with the whole list and the tapped index,
            // so the viewer can start on that image. It uses request code 10.
            imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.custom_round_image) {
                    List<String> urls = (ArrayList<String>) adapter.getData();
                    Intent intent = new Intent(mContext, PlusImageActivity.class);
                    intent.putStringArrayListExtra("img_list", (ArrayList<String>) urls);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 10);
                }
            });
        }
        // A stored audit note is put into the input so it can be edited and sent again.
        if (!TextUtils.isEmpty(myReleaseData.getAuditTxt())) {
            editText.setText(myReleaseData.getAuditTxt());
        }
        //我是否点赞
        if (1 == myReleaseData.getIsPraise()) {
            // The bounds must be set by hand, because setCompoundDrawables draws nothing for a
            // drawable whose bounds are empty.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like_checked);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            textLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textLike.setCompoundDrawables(drawable, null, null, null);
        }
        // isBtn 1 shows both review buttons. isBtn 2 shows only agree, relabelled 修改 so that it
        // opens the edit screen. Any other value leaves the layout's defaults.
        if (1 == myReleaseData.getIsBtn()) {
            disagreeBtn.setVisibility(View.VISIBLE);
            agreeBtn.setVisibility(View.VISIBLE);
        } else if (2 == myReleaseData.getIsBtn()) {
            disagreeBtn.setVisibility(View.GONE);
            agreeBtn.setVisibility(View.VISIBLE);
            agreeBtn.setText("修改");
        }
        // With isDel 1 the title's right side becomes a 删除 text. Confirming sends DelMessage, and
        // the result comes back in getDelMessage.
        if (1 == myReleaseData.getIsDel()) {
            myTitle.setRightView("删除");
            myTitle.getRightView().setOnClickListener(view -> {
                myAlertDialog.setGone().setTitle("提示").setMsg("确定要删除吗？")
                        .setNegativeButton("取消",R.color.white,R.color.text_gray_1, view1 -> {})
                        .setPositiveButton("确定",R.color.white,R.color.colorPrimary,-1, view12 -> mPresenter.DelMessage(myReleaseData.getNid())).show();
            });

        }
        //是否停用
        if (1 == myReleaseData.getIsStop()) {
            // The stop flags are applied last, so they override the visibility and label that
            // isBtn gave disagreeBtn: 1 offers 停用 and 2 offers 启用.
            disagreeBtn.setVisibility(View.VISIBLE);
            disagreeBtn.setText("停用");
        }
        if (2 == myReleaseData.getIsStop()) {
            disagreeBtn.setVisibility(View.VISIBLE);
            disagreeBtn.setText("启用");
        }

    }


    /**
     * Both buttons reach this method through the view binding. The note text is read once up
     * front, and myReleaseData must already be loaded because both branches read its flags.
     */
    @OnClick({R.id.agree_btn, R.id.disagree_btn})
    public void onViewClicked(View view) {
        String content = editText.getText().toString();
        switch (view.getId()) {
            //确认/修改
            case R.id.agree_btn:
                if (1 == myReleaseData.getIsBtn()) {
                    // With isBtn 1, agree submits result 1 with the current note, which may be
                    // empty. The progress dialog is closed in the presenter callbacks.
                    mPresenter.SaveAudit(myReleaseData.getNid(), 1, content);
                    showDialog();
                } else if (2 == myReleaseData.getIsBtn()) {
                    // isBtn 2 opens FillInTheReleaseActivity with the title and nid instead of
                    // sending anything, and this screen stays open.
                    Intent intent = new Intent(mContext, FillInTheReleaseActivity.class);
                    intent.putExtra("title", myReleaseData.getTitle());
                    intent.putExtra("nid", myReleaseData.getNid());
                    startActivity(intent);
                }
                break;
            //驳回/停用
            case R.id.disagree_btn:
                // Rejecting needs a note. Empty input returns before any request or dialog.
                // With isStop 1 or 2 the button reads 停用/启用 and only stops or starts.
                if (1 == myReleaseData.getIsBtn() && 1 != myReleaseData.getIsStop() && 2 != myReleaseData.getIsStop()) {
                    if (TextUtils.isEmpty(content)) {
                        showToast("请填写审核意见");
                        return;
                    }
                    mPresenter.SaveAudit(myReleaseData.getNid(), 2, content);

                }
                // A stop flag of 1 sends SaveStop with 1, and a flag of 2 sends 0, matching the 停用
                // and 启用 labels.
                if (1 == myReleaseData.getIsStop()) {
                    mPresenter.SaveStop(myReleaseData.getNid(), 1);
                } else if (2 == myReleaseData.getIsStop()) {
                    mPresenter.SaveStop(myReleaseData.getNid(), 0);
                }
                showDialog();
                break;
        }

    }


    /**
     * Presenter callback for MessageDetailed. A null result is ignored, which leaves the views
     * unfilled and myReleaseData unchanged.
     */
    @Override
    public void getMessageDetailedData(MyReleaseData releaseData) {
        if (releaseData != null) {
            myReleaseData = releaseData;
            setDataInit();
        }
    }

    /**
     * 删除
     */
    @Override
    public void getDelMessage(String s) {
        // Shows the server text only when there is some, then closes the progress dialog and
        // finishes this screen.
        if (!TextUtils.isEmpty(s)) {
            showToast(s);
        }
        disMissDialog();
        finish();
    }

    /**
     * 审核
     */
    @Override
    public void getSaveAudit(String s) {
        // Ends the same way for both approve and reject: the optional message, the dialog closed,
        // the screen finished.
        if (!TextUtils.isEmpty(s)) {
            showToast(s);
        }
        disMissDialog();
        finish();
    }

    /**
     * 停用/启用
     */
    @Override
    public void getSaveStop(String s) {
        // Ends the same way whether the record was stopped or started.
        if (!TextUtils.isEmpty(s)) {
            showToast(s);
        }
        disMissDialog();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window.
        if(myAlertDialog != null && myAlertDialog.isShowing()){
            myAlertDialog.dismiss();
        }
    }

    /**
     * The part of the root view below the visible display frame counts as hidden, and more than a
     * quarter of the root height is taken to be the keyboard. For example, a root of 2000 px with
     * a visible bottom of 1200 gives 800 > 500, so main scrolls by however far the field's bottom
     * lies below 1200. When the keyboard is down, main returns to the top.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            main.getWindowVisibleDisplayFrame(rect);
            int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
            if (mainInvisibleHeight > main.getRootView().getHeight() / 4) {
                // 软键盘弹出时，滚动使目标控件底部露出键盘之上
                int[] location = new int[2];
                scroll.getLocationInWindow(location);
                // Positive while the field's bottom is under the keyboard. scrollBy is relative
                // and the listener runs on every layout pass, so once the bottoms meet, later
                // passes compute about 0.
                int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                main.scrollBy(0, srollHeight);
            } else {
                // 软键盘没有弹出来的时候
                main.scrollTo(0, 0);
            }
        });
    }

}
