/*
 * Lists evaluations as rows with a name, a date, emoji-rendered content and a round avatar, and
 * can cap how many rows appear. setShowOnly and setShowOnlyCount store the flag and the cap and
 * then refresh. getItemCount applies them to the size BaseQuickAdapter reports.
 */
package com.cydania.convenientpeople.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.EvaluateData;
import com.cydania.convenientpeople.widght.CircleImageView;
import com.tb.emoji.EmojiUtil;

public class DetailEvaluationAdapter extends BaseQuickAdapter<EvaluateData, BaseViewHolder> {
    private boolean mIsShowOnlyCount;
    /**
     * Used only while the flag is set; it stays 3 until a setter replaces it.
     */
    private int mCount=3;

    public DetailEvaluationAdapter() {
        super(R.layout.evaluate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateData item) {
        TextView msgTvTv=helper.getView(R.id.msg_tv);
        CircleImageView headProtait=helper.getView(R.id.head_protait);
        helper.setText(R.id.name_tv,item.getName());
        helper.setText(R.id.date_tv,item.getCreateTime());
        // Content goes through EmojiUtil so emoji codes display as images; empty content clears
        // text left by a reused row.
        if (!TextUtils.isEmpty(item.getContent())) {
            EmojiUtil.handlerEmojiText(msgTvTv, item.getContent(), mContext);
        } else {
            msgTvTv.setText("");
        }
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            Glide.with(mContext).load(item.getHeadImg()).error(R.drawable.toux).into(headProtait);
        }
    }
    public void setShowOnly(boolean showOnly, int count) {
        setShowOnlyCount(showOnly, count);
    }

    public void setShowOnlyCount(boolean showOnly, int count) {
        mIsShowOnlyCount = showOnly;
        mCount = count;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        // When limiting, returns the smaller of the real count and the cap: 10 items with cap 3
        // give 3, and 2 items give 2.
        return mIsShowOnlyCount ? (super.getItemCount() > mCount ? mCount : super.getItemCount()) : super.getItemCount();
    }
}
