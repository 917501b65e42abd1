/*
 * Binds ReleaseData items into the same left_item layout as FilterAdapter and tracks one selected
 * position. recordSelectPosition stores the position and reports the item at it, or null, to the
 * listener. convert applies the colours only as rows are bound, so the caller must refresh the
 * adapter to show a new selection.
 */
package com.cydania.convenientpeople.widght.popup;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.ReleaseData;

import java.util.List;

/**
 * 类型筛选弹框的一级列表，选中行白底蓝字
 */
public class LeftAdapter extends BaseQuickAdapter<ReleaseData, BaseViewHolder> {
    /**
     * -1 matches no row, so every row starts with black text on the FAFAFA colour.
     */
    private int selectPosition = -1;
    private OnSelectionListener onSelectionListener;

    public LeftAdapter(List<ReleaseData> data) {
        super(R.layout.left_item, data);
    }

    /**
     * 记录选中行，-1 为不选；同时通知 OnSelectionListener
     */
    public void recordSelectPosition(int position) {
        selectPosition = position;
        if (onSelectionListener != null) {
            // Negative or too-large positions report null instead of throwing, so passing -1 also
            // clears the selection on the listener's side.
            onSelectionListener.onSelection(position >= 0 && position < getData().size() ? getData().get(position) : null);
        }
    }

    public void setOnSelectionListener(OnSelectionListener onSelectionListener) {
        this.onSelectionListener = onSelectionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReleaseData item) {
        helper.setText(R.id.left_text, item.getTitle());
        TextView textView = helper.getView(R.id.left_text);
        // Both branches set the text colour and the background, because a recycled row view keeps
        // whatever its previous bind left on it.
        if (helper.getAdapterPosition() == selectPosition) {
            textView.setTextColor(Color.parseColor("#4A9CE8"));
            helper.getView(R.id.relative_layout).setBackgroundResource(R.color.white);
        } else {
            textView.setTextColor(Color.BLACK);
            helper.getView(R.id.relative_layout).setBackgroundResource(R.color.FAFAFA);
        }
    }

    public interface OnSelectionListener {
        void onSelection(ReleaseData data);
    }
}
