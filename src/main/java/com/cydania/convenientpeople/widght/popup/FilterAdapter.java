/*
 * Binds Children items into left_item rows and keeps one selected position. recordSelectPosition
 * stores that position and passes the item at it, or null, to the listener. convert reads the
 * position each time a row is bound, so the caller must refresh the adapter before a new selection
 * shows.
 */
package com.cydania.convenientpeople.widght.popup;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.Children;

import java.util.List;

/**
 * 类型筛选弹框的二级列表，选中行蓝字
 */
public class FilterAdapter extends BaseQuickAdapter<Children, BaseViewHolder> {
    /**
     * Starts at -1, so no row is marked selected until recordSelectPosition is called.
     */
    private int selectPosition = -1;
    private OnSelectionListener onSelectionListener;

    public FilterAdapter(List<Children> data) {
        super(R.layout.left_item, data);
    }

    /**
     * 记录选中行，-1 为不选；同时通知 OnSelectionListener
     */
    public void recordSelectPosition(int position) {
        selectPosition = position;
        if (onSelectionListener != null) {
            // Any negative position or one past the data gives a null item, so the listener must
            // accept null; for example, position 5 with 3 items reports null.
            onSelectionListener.onSelection(position >= 0 && position < getData().size() ? getData().get(position) : null);
        }
    }

    public void setOnSelectionListener(OnSelectionListener onSelectionListener) {
        this.onSelectionListener = onSelectionListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, Children item) {
        helper.setText(R.id.left_text, item.getTitle());
        TextView textView = helper.getView(R.id.left_text);
        textView.setTextColor(helper.getAdapterPosition() == selectPosition ? Color.parseColor("#4A9CE8") : Color.BLACK);
        // The background is white for every row here, so only the text colour marks the selection.
        helper.getView(R.id.relative_layout).setBackgroundResource(R.color.white);
    }

    public interface OnSelectionListener {
        void onSelection(Children data);
    }
}
