/*
 * Binds post rows of R.layout.info_item from MyReleaseData: avatar, title, remark text with a
 * six-line fold, tag chips, like icon, a grid of comma-separated images and an optional nested
 * comment list. convert does the full bind, and convertPayloads repeats most of it and then reads
 * a MyReleaseData payload, such as the one addChildAdapterData sends through notifyItemChanged, to
 * refresh the like icon and the comments. Taps on row views, images and comments all go to one
 * OnMyItemClickListener, which has to be set before the first tap. Fold state lives in a
 * SparseArray keyed by adapter position. The evaluateAdapter field always points at the comment
 * adapter of the last bound row, and the comment helper methods act on that adapter.
 */
package com.cydania.convenientpeople.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.bean.release.MyTagData;
import com.cydania.convenientpeople.bean.release.TagData;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutAdapter;
import com.cydania.convenientpeople.widght.flowlayoutscroll.FlowLayoutScrollView;
import com.tb.emoji.EmojiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The constructor's type picks the status label and whether the audit layout applies, and homeTag
 * decides whether the comment section can appear at all.
 */
public class HomeRecyclerAdapter extends BaseQuickAdapter<MyReleaseData, BaseViewHolder> {

    private final int MAX_LINE_COUNT = 6;// 最大显示行数
    /**
     * Fold states stored per position in mTextStateList; STATE_UNKNOW is also the default read
     * back for a position never measured, and that value is what makes a bind install the
     * measuring listener.
     */
    private final int STATE_UNKNOW = -1;
    private final int STATE_NOT_OVERFLOW = 1;
    private final int STATE_COLLAPSED = 2;
    private final int STATE_EXPANDED = 3;

    /**
     * When type equals this value, both bind methods end by hiding the status, browse count, time,
     * like, letter, more and comment views.
     */
    public static final int AUDIT = 3;

    /**
     * When homeTag equals HOME, every bind path keeps the comment section hidden, whatever comment
     * data the item or the payload carries.
     */
    private final int HOME = 1;
    private int homeTag = 1;//用来表示是哪个页面的

    /**
     * Recreated on every bind and null until the first row is bound, which is why
     * addChildAdapterData and setNotifiyCommentAll return early on null.
     */
    private EvaluateAdapter evaluateAdapter;

    /**
     * Cleared and refilled with the bound item's comments on each bind, so it only ever mirrors
     * the last bound row.
     */
    private List<EvaluateData> evaluateDataList = new ArrayList<>();
    private List<EvaluateData> evaluateDataList3 = new ArrayList<>();


    // 条目内各控件及图片点击的回调
    private OnMyItemClickListener monItemClickListener = null;

    /**
     * Must be called before any tap can reach a row, because every click lambda below calls the
     * listener without checking it for null.
     */
    public void setonItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        monItemClickListener = onMyItemClickListener;
    }

    //存储每个条目正文的展开状态
    private SparseArray<Integer> mTextStateList = new SparseArray<>();

    /**
     * A value of 1 turns the status view into a fixed "联系他" label instead of the audit text; AUDIT
     * hides the status and several other views.
     */
    private int type;

    /**
     * Every row uses the same info_item layout; homeTag equal to HOME (1) keeps comments hidden in
     * all rows.
     */
    public HomeRecyclerAdapter(int type, int homeTag) {
        super(R.layout.info_item);
        this.type = type;
        this.homeTag = homeTag;

    }

    /**
     * Keys are adapter positions, not item identities, so a stored fold state belongs to whatever
     * post sits at that position; clearing makes each row measure its text again on its next bind.
     */
    public void getmTextStateListClear() {
        if (mTextStateList != null) mTextStateList.clear();
    }

    /**
     * Repeats the bind done by convert, minus the empty top/title hiding, the long-press copy and
     * the taps on more_tv, the comment label and the remark, then applies the payload. Only
     * payloads.get(0) is read, and only when it is a MyReleaseData.
     */
    @Override
    protected void convertPayloads(BaseViewHolder helper, MyReleaseData item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        //头像
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.circle_image);
        //置顶
        TextView tv = (TextView) helper.getView(R.id.top_tip_tv);
        //标题
        TextView myRelestTitle = (TextView) helper.getView(R.id.bussi_tv);
        //昵称
        TextView tvName = (TextView) helper.getView(R.id.name_tv);
        //是否审核
        TextView stuatsTv = (TextView) helper.getView(R.id.stuats_tv);
        EmojiTextView tVcontent = (EmojiTextView) helper.getView(R.id.content_tv);
        TextView tvReleaseBrowse = (TextView) helper.getView(R.id.browse_tv);
        TextView tvReleaseTime = (TextView) helper.getView(R.id.refresh_tv);
        TextView textView = (TextView) helper.getView(R.id.tv_expand_or_fold);

        RecyclerView gridView = (RecyclerView) helper.getView(R.id.grid_view);

        TextView textLike = (TextView) helper.getView(R.id.text_like);
        TextView letter = (TextView) helper.getView(R.id.letter_image);

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.evaluate_recycler);
        LinearLayout evaluateLayout = (LinearLayout) helper.getView(R.id.evaluate_layout);
        TextView clickComment = (TextView) helper.getView(R.id.click_all_evaluate);

        TextView moreTv = (TextView) helper.getView(R.id.more_tv);
        FlowLayoutScrollView tablayout = (FlowLayoutScrollView) helper.getView(R.id.tab_list_view);

        // Each listener reads getAdapterPosition when the tap happens, so the position reported is
        // the row's current one even if items above it have moved since the bind.
        helper.getView(R.id.text_like).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.letter_image).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.grid_view).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.layout_).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.stuats_tv).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });

        // Only this bind path forwards taps on the tag area as a whole.
        tablayout.setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });

        // Example: the first bind at position 4 finds no entry and gets -1, so the measuring
        // branch runs; later binds at position 4 reuse whatever state the listener stored.
        int state = mTextStateList.get(helper.getAdapterPosition(), STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            // The line count is only known after layout, so the listener waits for the first
            // pre-draw, removes itself so it runs once, and records the result for this position.
            tVcontent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tVcontent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // Example: remarks laid out in 9 lines give 9 > 6, so the view is cut to 6
                    // lines, the "全文" toggle appears and COLLAPSED is stored; 6 lines or fewer
                    // hide the toggle and store NOT_OVERFLOW.
                    if (tVcontent.getLineCount() > MAX_LINE_COUNT) {
                        tVcontent.setMaxLines(MAX_LINE_COUNT);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("全文");
                        mTextStateList.put(helper.getAdapterPosition(), STATE_COLLAPSED);
                    } else {
                        textView.setVisibility(View.GONE);
                        mTextStateList.put(helper.getAdapterPosition(), STATE_NOT_OVERFLOW);
                    }
                    // Returning true lets the pending draw go ahead instead of cancelling it.
                    return true;
                }
            });
            // Unlimited lines are set before the text goes in, so the measurement counts the whole
            // remark and not a limit left on a recycled view.
            tVcontent.setMaxLines(Integer.MAX_VALUE);
            EmojiUtil.handlerEmojiText(tVcontent, item.getRemarks(), mContext);
        } else {
            // A known state is reapplied directly without measuring, so a recycled view shows the
            // fold this position already had.
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    textView.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    tVcontent.setMaxLines(MAX_LINE_COUNT);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("全文");
                    break;
                case STATE_EXPANDED:
                    tVcontent.setMaxLines(Integer.MAX_VALUE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("收起");
                    break;
            }
            EmojiUtil.handlerEmojiText(tVcontent, item.getRemarks(), mContext);
        }

        // Toggles only between COLLAPSED and EXPANDED, reading the state at tap time; for
        // NOT_OVERFLOW or an unmeasured position a tap changes nothing.
        textView.setOnClickListener(v -> {
            int st = mTextStateList.get(helper.getAdapterPosition(), STATE_UNKNOW);
            if (st == STATE_COLLAPSED) {
                tVcontent.setMaxLines(Integer.MAX_VALUE);
                textView.setText("收起");
                mTextStateList.put(helper.getAdapterPosition(), STATE_EXPANDED);
            } else if (st == STATE_EXPANDED) {
                tVcontent.setMaxLines(MAX_LINE_COUNT);
                textView.setText("全文");
                mTextStateList.put(helper.getAdapterPosition(), STATE_COLLAPSED);
            }
        });

        // Tag names are copied into fresh TagData objects for the flow layout; an item with null
        // or empty tags gets an empty adapter.
        List<TagData> tagDataList = new ArrayList<>();

        if (item.getTagData() != null && item.getTagData().size() > 0) {
            for (MyTagData myChildData : item.getTagData()) {
                TagData tagData = new TagData();
                tagData.setTag(myChildData.getName());
                tagDataList.add(tagData);
            }
        }

        // A new flow adapter is made on every bind, and taps on a single tag are ignored because
        // onItemClick is empty.
        tablayout.setAdapter(new FlowLayoutAdapter<TagData>(tagDataList) {
            @Override
            public void onItemClick(View view, int position, TagData data) {

            }

            @Override
            public int getItemLayoutID(int position, TagData data) {
                return R.layout.tablayout_flow;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, TagData data) {
                TextView textView1 = (TextView) holder.getView(R.id.text_name);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.tag_layout);
                textView1.setText(data.getTag());
                // Checked tags get the filled background with white text, all others the plain
                // background with blue text.
                if (data.isChecked()) {
                    layout.setBackgroundResource(R.drawable.tag_checked_bg);
                    textView1.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    layout.setBackgroundResource(R.drawable.tag_bg);
                    textView1.setTextColor(Color.parseColor("#4A9CE8"));
                }
            }
        });

        // setCompoundDrawables draws with the drawable's own bounds, so each icon first gets
        // bounds of its minimum size; without them the icon would not be shown at that size.
        if (1 == item.getIsPraise()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like_checked);
            //前两个0是距左、上边的距离，后两个是宽高
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //只放左边
            textLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like);
            //前两个0是距左、上边的距离，后两个是宽高
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //只放左边
            textLike.setCompoundDrawables(drawable, null, null, null);

        }

        Glide.with(mContext).load(item.getHeadImg()).into(circleImageView);
        tv.setText(item.getTop());
        myRelestTitle.setText(item.getTitle());
        tvName.setText(item.getTypeName());
        // Any type other than 1 shows the audit text, and the two audit values tested below also
        // pick the matching background.
        if (1 == type) {
            stuatsTv.setText("联系他");
        } else {
            stuatsTv.setText(item.getAudit());
        }
        if ("审核中".equals(item.getAudit())) {
            stuatsTv.setBackground(mContext.getResources().getDrawable(R.drawable.shen_he_zhong));
        }
        if ("已审核".equals(item.getAudit())) {
            stuatsTv.setBackground(mContext.getResources().getDrawable(R.drawable.yi_shen_he));
        }
        tvReleaseBrowse.setText(item.getBrowseCount());
        tvReleaseTime.setText(item.getRefresh());//刷新时间

        // Example: bannerImg "a.jpg,b.jpg,c.jpg,d.jpg" splits into four entries shown in a
        // 3-column grid as two rows; a null or empty string hides the grid.
        if (TextUtils.isEmpty(item.getBannerImg())) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            String[] imageId = item.getBannerImg().split(",");
            List<String> list = new ArrayList<String>(Arrays.asList(imageId));

            // A new ImageAdapter and grid layout manager are made on every bind; image taps report
            // the index within the grid, not the row.
            ImageAdapter imageAdapter = new ImageAdapter();
            gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
            imageAdapter.bindToRecyclerView(gridView);

            imageAdapter.setNewData(list);
            imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                monItemClickListener.onMyItemClickImage(adapter, view, position);
            });
        }

        //判断是否是点击事件
        float[] downX = new float[1];
        // One-element arrays let the lambda below keep the press point between touch events, since
        // captured locals must be effectively final.
        float[] downY = new float[1];
        gridView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX[0] = event.getX();
                downY[0] = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {//弹起

                if (v.getId() != 0) {//非子条目视为父条目
                    // A release within 5 px of the press on both axes counts as a tap on the row:
                    // down at (100, 200) and up at (103, 197) reports it, while up at (110, 200)
                    // does not.
                    if ((Math.abs(downX[0] - event.getX()) <= 5) && (Math.abs(downY[0] - event.getY()) <= 5)) {
                        //点击事件
                        monItemClickListener.onMyItemClick(gridView, helper.getAdapterPosition());
                    }
                }
            }
            // Returning false leaves the grid's own touch handling, such as scrolling, running
            // after this listener.
            return false;
        });

        // The field is replaced on every bind, so it always holds the comment adapter of the most
        // recently bound row. The setNotifiyComment methods act on that row only.
        evaluateAdapter = new EvaluateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        evaluateAdapter.bindToRecyclerView(recyclerView);
        // Reply taps pass both the row position, read at tap time, and the comment's position
        // inside the nested list.
        evaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            monItemClickListener.onReturnMessage(adapter, view, helper.getAdapterPosition(), position);
        });

        evaluateDataList.clear();
        if (item.getEvaluateData() != null) evaluateDataList.addAll(item.getEvaluateData());

        // Before the payload is read, comments show only outside HOME and only when the item has
        // at least one.
        if (homeTag == HOME) {
            evaluateLayout.setVisibility(View.GONE);
        } else if (null != item.getEvaluateData() && item.getEvaluateData().size() != 0) {
            evaluateAdapter.setNewData(item.getEvaluateData());
            evaluateLayout.setVisibility(View.VISIBLE);
        } else {
            evaluateLayout.setVisibility(View.GONE);
        }

        // This block runs after the item-based bind, so its like icon and comment visibility
        // override the ones set above.
        if (!payloads.isEmpty()) {
            if (payloads.get(0) instanceof MyReleaseData) {
                Log.e(TAG, "convertPayloads: " + payloads.get(0));
                MyReleaseData myReleaseData = (MyReleaseData) payloads.get(0);
                if (null != myReleaseData) {
                    // The icon here follows the payload's praise flag; since it runs last, it wins
                    // over the item-based choice when the two differ.
                    if (1 == myReleaseData.getIsPraise()) {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like_checked);
                        //前两个0是距左、上边的距离，后两个是宽高
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        //只放左边
                        textLike.setCompoundDrawables(drawable, null, null, null);

                    } else {
                        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like);
                        //前两个0是距左、上边的距离，后两个是宽高
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        //只放左边
                        textLike.setCompoundDrawables(drawable, null, null, null);
                    }
                    // The comment list comes from the payload, while the label text comes from the
                    // bound item: its last text when isLastData is set, otherwise a fixed prompt.
                    if (homeTag != HOME && null != myReleaseData.getEvaluateData() && myReleaseData.getEvaluateData().size() != 0) {
                        evaluateLayout.setVisibility(View.VISIBLE);
                        evaluateAdapter.setNewData(myReleaseData.getEvaluateData());
                        clickComment.setVisibility(View.VISIBLE);
                        if (item.isLastData()) {
                            clickComment.setText(item.getLastText());
                        } else {
                            clickComment.setText("查看更多评论");
                        }
                    } else {
                        evaluateLayout.setVisibility(View.GONE);
                    }

                }
            }
        }

        // Must stay the last step, because it hides views that earlier steps may have made
        // visible.
        if (type == AUDIT) {
            stuatsTv.setVisibility(View.GONE);
            tvReleaseBrowse.setVisibility(View.GONE);
            tvReleaseTime.setVisibility(View.GONE);
            textLike.setVisibility(View.GONE);
            letter.setVisibility(View.GONE);
            moreTv.setVisibility(View.GONE);
            evaluateLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Full bind for a row; compared with convertPayloads it also hides empty top and title labels,
     * forwards taps on more_tv, the comment label and the remark, and offers copying on a long
     * press.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyReleaseData item) {

        //头像
        CircleImageView circleImageView = (CircleImageView) helper.getView(R.id.circle_image);
        //置顶
        TextView tv = (TextView) helper.getView(R.id.top_tip_tv);
        //标题
        TextView myRelestTitle = (TextView) helper.getView(R.id.bussi_tv);
        //昵称
        TextView tvName = (TextView) helper.getView(R.id.name_tv);
        //是否审核
        TextView stuatsTv = (TextView) helper.getView(R.id.stuats_tv);
        TextView tVcontent = (TextView) helper.getView(R.id.content_tv);
        TextView tvReleaseBrowse = (TextView) helper.getView(R.id.browse_tv);
        TextView tvReleaseTime = (TextView) helper.getView(R.id.refresh_tv);
        TextView textView = (TextView) helper.getView(R.id.tv_expand_or_fold);
        TextView letter = (TextView) helper.getView(R.id.letter_image);

        RecyclerView gridView = (RecyclerView) helper.getView(R.id.grid_view);
        TextView textLike = (TextView) helper.getView(R.id.text_like);
        FlowLayoutScrollView tablayout = (FlowLayoutScrollView) helper.getView(R.id.tab_list_view);


        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.evaluate_recycler);
        LinearLayout evaluateLayout = (LinearLayout) helper.getView(R.id.evaluate_layout);
        TextView clickComment = (TextView) helper.getView(R.id.click_all_evaluate);
        TextView moreTv = (TextView) helper.getView(R.id.more_tv);

        helper.getView(R.id.text_like).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.letter_image).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.grid_view).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.layout_).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.stuats_tv).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.more_tv).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });
        helper.getView(R.id.click_all_evaluate).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });

        helper.getView(R.id.content_tv).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, helper.getAdapterPosition());
        });

        // Same per-position fold logic as in convertPayloads, except that the text is set once
        // after the branch.
        int state = mTextStateList.get(helper.getAdapterPosition(), STATE_UNKNOW);
        if (state == STATE_UNKNOW) {
            tVcontent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    tVcontent.getViewTreeObserver().removeOnPreDrawListener(this);
                    if (tVcontent.getLineCount() > MAX_LINE_COUNT) {
                        tVcontent.setMaxLines(MAX_LINE_COUNT);
                        textView.setVisibility(View.VISIBLE);
                        textView.setText("全文");
                        mTextStateList.put(helper.getAdapterPosition(), STATE_COLLAPSED);
                    } else {
                        textView.setVisibility(View.GONE);
                        mTextStateList.put(helper.getAdapterPosition(), STATE_NOT_OVERFLOW);
                    }
                    return true;
                }
            });
            tVcontent.setMaxLines(Integer.MAX_VALUE);
        } else {
            switch (state) {
                case STATE_NOT_OVERFLOW:
                    textView.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    tVcontent.setMaxLines(MAX_LINE_COUNT);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("全文");
                    break;
                case STATE_EXPANDED:
                    tVcontent.setMaxLines(Integer.MAX_VALUE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("收起");
                    break;
            }
        }

        // Set after the max-lines choice, so on a first bind the text is laid out with no limit
        // when the pre-draw listener counts its lines.
        EmojiUtil.handlerEmojiText(tVcontent, item.getRemarks(), mContext);

        textView.setOnClickListener(v -> {
            int st = mTextStateList.get(helper.getAdapterPosition(), STATE_UNKNOW);
            if (st == STATE_COLLAPSED) {
                tVcontent.setMaxLines(Integer.MAX_VALUE);
                textView.setText("收起");
                mTextStateList.put(helper.getAdapterPosition(), STATE_EXPANDED);
            } else if (st == STATE_EXPANDED) {
                // Collapsing sets the emoji text again before the 6-line limit is reapplied.
                EmojiUtil.handlerEmojiText(tVcontent, item.getRemarks(), mContext);
                tVcontent.setMaxLines(MAX_LINE_COUNT);
                textView.setText("全文");
                mTextStateList.put(helper.getAdapterPosition(), STATE_COLLAPSED);
            }
        });

        // A long press greys the remark and opens the copy menu; the menu's dismiss listener turns
        // the background white again.
        tVcontent.setOnLongClickListener(v -> {
            tVcontent.setBackgroundColor(mContext.getResources().getColor(R.color.D2D2D2));
            showPopupMenu(tVcontent);
            // Consumed, so the release of the press does not also click the remark.
            return true;
        });

        List<TagData> tagDataList = new ArrayList<>();

        if (item.getTagData() != null && item.getTagData().size() > 0) {
            for (MyTagData myChildData : item.getTagData()) {
                TagData tagData = new TagData();
                tagData.setTag(myChildData.getName());
                tagDataList.add(tagData);
            }
        }

        tablayout.setAdapter(new FlowLayoutAdapter<TagData>(tagDataList) {
            @Override
            public void onItemClick(View view, int position, TagData data) {

            }

            @Override
            public int getItemLayoutID(int position, TagData data) {
                return R.layout.tablayout_flow;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, TagData data) {
                TextView textView1 = (TextView) holder.getView(R.id.text_name);
                LinearLayout layout = (LinearLayout) holder.getView(R.id.tag_layout);
                textView1.setText(data.getTag());
                if (data.isChecked()) {
                    layout.setBackgroundResource(R.drawable.tag_checked_bg);
                    textView1.setTextColor(Color.parseColor("#FFFFFF"));
                } else {
                    layout.setBackgroundResource(R.drawable.tag_bg);
                    textView1.setTextColor(Color.parseColor("#4A9CE8"));
                }
            }
        });

        if (1 == item.getIsPraise()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like_checked);
            //前两个0是距左、上边的距离，后两个是宽高
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //只放左边
            textLike.setCompoundDrawables(drawable, null, null, null);

        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_like);
            //前两个0是距左、上边的距离，后两个是宽高
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //只放左边
            textLike.setCompoundDrawables(drawable, null, null, null);

        }
        Glide.with(mContext).load(item.getHeadImg()).into(circleImageView);

        // Empty or null top and title strings hide their views and non-empty ones show them again,
        // so a recycled row does not keep the previous post's visibility.
        if (TextUtils.isEmpty(item.getTop())) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(item.getTop());
            tv.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            myRelestTitle.setVisibility(View.GONE);
        } else {
            myRelestTitle.setText(item.getTitle());
            myRelestTitle.setVisibility(View.VISIBLE);
        }

        tvName.setText(item.getTypeName());
        if (1 == type) {
            stuatsTv.setText("联系他");
        } else {
            stuatsTv.setText(item.getAudit());
        }
        if ("审核中".equals(item.getAudit())) {
            stuatsTv.setBackground(mContext.getResources().getDrawable(R.drawable.shen_he_zhong));
        }
        if ("已审核".equals(item.getAudit())) {
            stuatsTv.setBackground(mContext.getResources().getDrawable(R.drawable.yi_shen_he));
        }
        tvReleaseBrowse.setText(item.getBrowseCount());
        tvReleaseTime.setText(item.getRefresh());//刷新时间

        if (TextUtils.isEmpty(item.getBannerImg())) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
            String[] imageId = item.getBannerImg().split(",");
            List<String> list = new ArrayList<String>(Arrays.asList(imageId));

            ImageAdapter imageAdapter = new ImageAdapter();
            gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
            imageAdapter.bindToRecyclerView(gridView);

            imageAdapter.setNewData(list);
            imageAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                monItemClickListener.onMyItemClickImage(adapter, view, position);
            });
        }

        //判断是否是点击事件
        float[] downX = new float[1];
        float[] downY = new float[1];
        gridView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX[0] = event.getX();
                downY[0] = event.getY();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {//弹起

                if (v.getId() != 0) {//非子条目视为父条目
                    if ((Math.abs(downX[0] - event.getX()) <= 5) && (Math.abs(downY[0] - event.getY()) <= 5)) {
                        //点击事件
                        monItemClickListener.onMyItemClick(gridView, helper.getAdapterPosition());
                    }
                }
            }
            return false;
        });

        // The field is replaced on every bind, so the setNotifiyComment methods act only on the
        // most recently bound row's adapter.
        evaluateAdapter = new EvaluateAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        evaluateAdapter.bindToRecyclerView(recyclerView);
        //回调评论的回复
        evaluateAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            //回复others
            monItemClickListener.onReturnMessage(adapter, view, helper.getAdapterPosition(), position);
        });

        evaluateDataList.clear();
        Log.e(TAG, "convert: " + item.getEvaluateData());
        if (item.getEvaluateData() != null) evaluateDataList.addAll(item.getEvaluateData());

        // Here the "more comments" label is shown or hidden together with the section, except in
        // the HOME case, where only the section is hidden.
        if (homeTag == HOME) {
            evaluateLayout.setVisibility(View.GONE);
        } else if (null != item.getEvaluateData() && item.getEvaluateData().size() != 0) {
            evaluateLayout.setVisibility(View.VISIBLE);
            evaluateAdapter.setNewData(item.getEvaluateData());
            clickComment.setVisibility(View.VISIBLE);
            if (item.isLastData()) {
                clickComment.setText(item.getLastText());
            } else {
                clickComment.setText("查看更多评论");
            }
        } else {
            evaluateLayout.setVisibility(View.GONE);
            clickComment.setVisibility(View.GONE);
        }

        // Runs last for the same reason as in convertPayloads: it overrides visibility set by the
        // earlier steps.
        if (type == AUDIT) {
            stuatsTv.setVisibility(View.GONE);
            tvReleaseBrowse.setVisibility(View.GONE);
            tvReleaseTime.setVisibility(View.GONE);
            textLike.setVisibility(View.GONE);
            letter.setVisibility(View.GONE);
            moreTv.setVisibility(View.GONE);
            evaluateLayout.setVisibility(View.GONE);
        }

    }

    // 下面为评论有关的函数
    //添加子评论集合
    public void addChildAdapterData(List<EvaluateData> list, int parentPosition) {
        // This does nothing until some row has been bound, or when list is null. The data goes to
        // the comments of the post at parentPosition, whose row is then rebound.
        MyReleaseData parent = getItem(parentPosition);
        if (null == evaluateAdapter || null == list || null == parent || null == parent.getEvaluateData()) {
            return;
        }
        Log.e(TAG, "addChildAdapterData: " + list.toString());
        // The new comments are appended to the post's own list, so they stay with the data and
        // appear on any later bind of that row.
        parent.getEvaluateData().addAll(list);
        // Passing the post as payload makes the rebind go through convertPayloads, whose payload
        // branch shows the longer comment list and the "more comments" label.
        notifyItemChanged(parentPosition, parent);
    }

    //后台传来全部请求数据，再次刷新
    public void setNotifiyCommentAll(List<EvaluateData> list) {
        // Does nothing before the first bind or when list is null.
        if (null == evaluateAdapter || null == list) {
            return;
        }
        Log.e(TAG, "setNotifiyCommentAll: " + list.toString());
        // Only the size is used: 8 comments give setShowOnly(true, 8) on the last bound row's
        // comment adapter, and the entries themselves are only logged.
        evaluateAdapter.setShowOnly(true, list.size());
    }

    //前端处理显示3条评论
    public void setNotifiyCommentLess(List<EvaluateData> list) {
        // The list argument is ignored and the count is fixed at 3; with no early return, a row
        // must have been bound before this is called.
        evaluateAdapter.setShowOnly(true, 3);
    }


    //复制功能弹窗
    private void showPopupMenu(TextView textView) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(mContext, textView);
        // PopupMenu.setGravity exists from API 23 on, so older devices keep the default placement
        // next to the remark.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupMenu.setGravity(Gravity.RIGHT);
        }
        // menu布局
        popupMenu.getMenuInflater().inflate(R.menu.copy_popup_menu, popupMenu.getMenu());


        popupMenu.show();
        // 菜单项的点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Copy puts the remark's current text on the clipboard and confirms with a toast;
                // every menu item, copy or not, is reported as handled.
                if (item.getItemId() == R.id.copy) {
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(textView.getText().toString()); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                    Toast.makeText(mContext, "已复制到粘贴板", Toast.LENGTH_SHORT).show();

                }

                return true;
            }
        });
        // Undoes the grey background the long press applied, whichever way the menu closes.
        popupMenu.setOnDismissListener(menu -> textView.setBackgroundColor(mContext.getResources().getColor(R.color.white)));
        popupMenu.show();
    }

    // 条目及图片点击的回调
    public interface OnMyItemClickListener {
        /**
         * Receives taps on the row's own views; the view passed tells which one was tapped, and
         * postion is the row.
         */
        void onMyItemClick(View view, int postion);

        /**
         * parentPostion is the row and childPosition the comment inside that row's nested list.
         */
        void onReturnMessage(BaseQuickAdapter adapter, View view, int parentPostion, int childPosition);

        /**
         * postion is the image's index in the grid; the row position is not passed.
         */
        void onMyItemClickImage(BaseQuickAdapter adapter, View view, int postion);
    }
}
