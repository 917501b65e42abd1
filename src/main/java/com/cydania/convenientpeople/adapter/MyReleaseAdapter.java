/*
 * Binds each release record to a row showing the avatar, an optional top label, title, type name,
 * audit status with a status-dependent background, browse and refresh counts, and a three-column
 * image grid built from a comma-separated image string. Long remarks text is measured once per
 * adapter position. A one-shot pre-draw listener counts the laid-out lines and stores in
 * mTextStateList whether the row overflows, and later binds of that position apply the stored
 * state without measuring again. Taps on the edit, delete and container views, short taps on the
 * grid, and grid image clicks all go to the single OnMyItemClickListener.
 */
package com.cydania.convenientpeople.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.MyReleaseData;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.tb.emoji.EmojiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的发布列表适配器
 */
public class MyReleaseAdapter extends BaseQuickAdapter<MyReleaseData, BaseViewHolder> {

    /**
     * Remarks that lay out to more lines than this are cut to this many, and the expand/fold
     * toggle is shown.
     */
    private final int MAX_LINE_COUNT       = 6;//最大显示行数
    /**
     * Default that mTextStateList.get returns for a position never measured; convert treats it as
     * the signal to measure.
     */
    private final int STATE_UNKNOW         = -1;//未决定显示的行数
    private final int STATE_NOT_OVERFLOW   = 1;//最大显示行数大于实际行数
    private final int STATE_COLLAPSED      = 2;//折叠的状态
    private final int STATE_EXPANDED       = 3;//展开的状态
    private OnMyItemClickListener    monItemClickListener  = null;
    /**
     * Keyed by adapter position, not by record, and holds one of the STATE_ values; entries
     * outlive view recycling, so a row keeps its collapsed or expanded choice while scrolling.
     */
    private SparseArray<Integer>     mTextStateList;//记录每个item当前的展开状态


    public MyReleaseAdapter() {
        super(R.layout.my_releas_item);
        mTextStateList = new SparseArray<>();

    }

    /**
     * Empties the saved states so every position is measured again on its next bind; does nothing
     * if the map is null.
     */
    public void getmTextStateListClear() {
        if (mTextStateList != null) {
            mTextStateList.clear();
        }
    }

    //设置接口监听
    public interface OnMyItemClickListener {
        /**
         * Receives taps on the edit, delete and two container views, and short taps on the image
         * grid; the passed view is the tapped view, or the grid RecyclerView for grid taps, so the
         * listener can tell them apart.
         */
        void onMyItemClick(View view, int position);

        /**
         * Forwarded from the nested ImageAdapter, so adapter and position refer to the inner image
         * list, not to the release row.
         */
        void onMyItemClickImage(BaseQuickAdapter adapter, View view, int position);
    }

    public void setonItemClickListener(OnMyItemClickListener listener) {
        this.monItemClickListener = listener;
    }


    @Override
    protected void convert(BaseViewHolder holder, MyReleaseData data) {
        CircleImageView circle_image = holder.getView(R.id.circle_image);
        TextView top_tip_tv = holder.getView(R.id.top_tip_tv);
        TextView bussi_tv = holder.getView(R.id.bussi_tv);
        TextView name_tv = holder.getView(R.id.name_tv);
        TextView stuats_tv = holder.getView(R.id.stuats_tv);
        EmojiTextView content_tv = holder.getView(R.id.content_tv);
        TextView browse_tv = holder.getView(R.id.browse_tv);
        TextView refresh_tv = holder.getView(R.id.refresh_tv);
        TextView tv_expand_or_fold = holder.getView(R.id.tv_expand_or_fold);
        RecyclerView recyclerView = holder.getView(R.id.grid_view);

        // Position is read when the click happens rather than at bind time, so it follows the row
        // if items moved after binding.
        holder.getView(R.id.edit_image).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, holder.getAdapterPosition());
        });

        holder.getView(R.id.delet_image).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, holder.getAdapterPosition());
        });
        holder.getView(R.id.fragment_).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, holder.getAdapterPosition());
        });
        holder.getView(R.id.layout_).setOnClickListener(v -> {
            monItemClickListener.onMyItemClick(v, holder.getAdapterPosition());
        });

        // A position never seen is measured after layout; a known position gets its saved state
        // applied directly.
        int currentState = mTextStateList.get(holder.getAdapterPosition(), STATE_UNKNOW);
        if (currentState == STATE_UNKNOW) {

            // Line counts exist only after layout, so they are read just before drawing. Example:
            // remarks laying out to 9 lines exceed 6, so maxLines becomes 6, the toggle shows 全文
            // and COLLAPSED is stored; 4 lines hide the toggle and store NOT_OVERFLOW.
            content_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //让布局只加载一次
                    content_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                    //排版完成后才能拿到实际行数，所以在OnPreDrawListener中判断

                    if (content_tv.getLineCount() > MAX_LINE_COUNT) {
                        //这一步是将TextView设置成想要的最大显示行数
                        content_tv.setMaxLines(MAX_LINE_COUNT);
                        //只要最大显示行数小于实际行数，该条目的状态就只可能是STATE_COLLAPSED和STATE_EXPANDED
                        tv_expand_or_fold.setVisibility(View.VISIBLE);
                        tv_expand_or_fold.setText("全文");
                        //设置状态为折叠
                        mTextStateList.put(holder.getAdapterPosition(), STATE_COLLAPSED);
                    } else {
                        tv_expand_or_fold.setVisibility(View.GONE);
                        mTextStateList.put(holder.getAdapterPosition(), STATE_NOT_OVERFLOW);
                    }
                    return true;
                }
            });
            // Lifts any limit a recycled view kept from an earlier row, so the listener sees the
            // full line count of this text.
            content_tv.setMaxLines(Integer.MAX_VALUE);

        } else {
            // Only states stored by the listener or by the toggle reach this switch, and each case
            // restores the toggle's visibility and label for that state.
            switch (currentState) {
                //只要最大显示行数小于实际行数，该条目的状态就只可能是STATE_COLLAPSED和STATE_EXPANDED
                case STATE_NOT_OVERFLOW:
                    tv_expand_or_fold.setVisibility(View.GONE);
                    break;
                case STATE_COLLAPSED:
                    content_tv.setMaxLines(MAX_LINE_COUNT);
                    tv_expand_or_fold.setVisibility(View.VISIBLE);
                    tv_expand_or_fold.setText("全文");
                    break;
                case STATE_EXPANDED:
                    content_tv.setMaxLines(Integer.MAX_VALUE);
                    tv_expand_or_fold.setVisibility(View.VISIBLE);
                    tv_expand_or_fold.setText("收起");
                    break;
            }
        }
        // The text is set before the pre-draw listener runs at draw time, so the measurement sees
        // this record's remarks.
        EmojiUtil.handlerEmojiText(content_tv, data.getRemarks(), mContext);
        // Flips only between COLLAPSED and EXPANDED; taps while the state is NOT_OVERFLOW or
        // UNKNOW change nothing. The state is read at tap time, so it matches what the row
        // currently shows.
        tv_expand_or_fold.setOnClickListener(v -> {
            int state = mTextStateList.get(holder.getAdapterPosition(), STATE_UNKNOW);
            if (state == STATE_COLLAPSED) {
                content_tv.setMaxLines(Integer.MAX_VALUE);
                tv_expand_or_fold.setText("收起");
                mTextStateList.put(holder.getAdapterPosition(), STATE_EXPANDED);
            } else if (state == STATE_EXPANDED) {
                content_tv.setMaxLines(MAX_LINE_COUNT);
                tv_expand_or_fold.setText("全文");
                mTextStateList.put(holder.getAdapterPosition(), STATE_COLLAPSED);
            }
        });

        Glide.with(mContext).load(data.getHeadImg()).into(circle_image);

        // Visibility is set in both branches because a recycled row may still carry the previous
        // row's setting.
        if (TextUtils.isEmpty(data.getTop())) {
            top_tip_tv.setVisibility(View.GONE);
        } else {
            top_tip_tv.setText(data.getTop());
            top_tip_tv.setVisibility(View.VISIBLE);
        }

        bussi_tv.setText(data.getTitle());
        name_tv.setText(data.getTypeName());
        stuats_tv.setText(data.getAudit());
        // These three audit texts get the shen_he_zhong background; any other value, including
        // null, gets yi_shen_he.
        if ("审核中".equals(data.getAudit()) || "未通过".equals(data.getAudit()) ||
                "未提交".equals(data.getAudit())) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.shen_he_zhong);
            stuats_tv.setBackground(drawable);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.yi_shen_he);
            stuats_tv.setBackground(drawable);
        }
        browse_tv.setText(data.getBrowseCount());
        refresh_tv.setText(data.getRefresh());


        // Example: "a.jpg,b.jpg" splits into two items shown in a three-column grid; a new
        // ImageAdapter and layout manager are created on every bind of the row.
        if (TextUtils.isEmpty(data.getBannerImg())) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            String[] split = data.getBannerImg().split(",");
            List<String> list = new ArrayList<>(Arrays.asList(split));
            ImageAdapter imageAda = new ImageAdapter();
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            imageAda.bindToRecyclerView(recyclerView);
            imageAda.setNewData(list);

            //图片点击事件
            imageAda.setOnItemChildClickListener((adapter, view, position) -> {
                monItemClickListener.onMyItemClickImage(adapter, view, position);
            });
        }

        // One-element arrays let the lambda keep the ACTION_DOWN coordinates until ACTION_UP,
        // since captured locals must be effectively final.
        final float[] downX = new float[1];
        final float[] downY = new float[1];
        recyclerView.setOnTouchListener((v, event) -> {

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //获取按下的坐标
                downX[0] = event.getX();
                downY[0] = event.getY();
            }
            // A release within 5 px of the press on both axes counts as a tap and is reported as a
            // row click. Example: down at (100,200) and up at (103,198) fires; up at (110,200)
            // does not.
            if (event.getAction() == MotionEvent.ACTION_UP && v.getId() != 0) {
                float upX = event.getX();
                float upY = event.getY();
                //获取手指起来的坐标，判断按下与起来的坐标相差不超过5就激活
                if (Math.abs(downX[0] - upX) <= 5 && Math.abs(downY[0] - upY) <= 5) {
                    monItemClickListener.onMyItemClick(recyclerView, holder.getAdapterPosition());
                }
            }
            // Returning false leaves the event unconsumed, so the grid still scrolls and its image
            // items still get their own clicks.
            return false;
        });

    }

    //将字符串转成Unicode
    public static String stringToUnicode(String string) {

        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);

            // 转换为十六进制，大于0xff的字符加\\u前缀，其余只加\\前缀
            if (c > '\u00ff') {
                unicode.append("\\u" + Integer.toHexString(c));
            } else {
                unicode.append("\\" + Integer.toHexString(c));
            }
        }

        return unicode.toString();
    }
}
