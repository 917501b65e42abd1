/*
 * Renders each evaluation as one line of HTML text: the author's name in a blue font tag, then a
 * colon and the content. setShowOnly and setShowOnlyCount store a flag and a limit and refresh the
 * list. getItemCount then returns the smaller of the data size and the limit while the flag is
 * set.
 */
package com.cydania.convenientpeople.adapter;

import android.text.Html;
import android.text.SpannableString;
import android.util.Log;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.EvaluateData;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateData, BaseViewHolder> {
    private boolean mIsShowOnlyCount;
    private int mCount=3;

    public EvaluateAdapter() {
        super(R.layout.evaluate_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateData item) {
        TextView textTv=helper.getView(R.id.text_tv);
        SpannableString spannableString = new SpannableString(item.getName() + ": " + item.getContent());
        Log.e(TAG, "initData: "+item.getName().length()+item.getContent().length() );
        // Html.fromHtml turns the font tag into a color span; name and content are inserted as is,
        // so any markup inside them is parsed as well.
        textTv.setText(Html.fromHtml("<font color=\"#4A9CE8\">" + item.getName() + "</font>" + "：" + item.getContent()));
        // Registers the text for child clicks, so the host learns which comment was tapped.
        helper.addOnClickListener(R.id.text_tv);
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
        // For example, five comments with the flag set and the default limit of 3 show three rows.
        return mIsShowOnlyCount ? (super.getItemCount() > mCount ? mCount : super.getItemCount()) : super.getItemCount();
    }
}
