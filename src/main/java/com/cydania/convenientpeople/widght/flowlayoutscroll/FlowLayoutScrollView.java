/*
 * A FlowLayout with its line limit turned off, whose children come from a FlowLayoutAdapter.
 * setAdapter links the adapter back to this layout and builds the items once. Each later
 * notifyDataSetChanged calls onDataChanged, which removes all children and then inflates, binds
 * and adds a fresh view per item, with no reuse.
 */
package com.cydania.convenientpeople.widght.flowlayoutscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * 流式布局（不限行数的 FlowLayout）：各项从左到右排列，一行放不下时换行，项间距由各项布局的 padding/margin 给出。
 * 点某一项交给适配器的 onItemClick；本控件若另设了点击监听（如列表行里整块可点），随后也会触发
 */
public class FlowLayoutScrollView extends FlowLayout {
    private FlowLayoutAdapter mAdapter;

    public FlowLayoutScrollView(Context context) {
        this(context, null);
    }

    public FlowLayoutScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLimit(false);
    }

    public void setAdapter(FlowLayoutAdapter<?> adapter) {
        mAdapter = adapter;
        // The adapter must be non-null here, because it is linked back before onDataChanged runs
        // its null check.
        mAdapter.setFlowLayout(this);
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // position and item are captured per iteration, so each click handler reports its own
            // item.
            final int position = i;
            final Object item = mAdapter.getItem(i);
            // Inflated with this layout as parent but not attached, so the item layout's own
            // layout params apply when it is added.
            View itemView = inflater.inflate(mAdapter.getItemLayoutID(i, item), this, false);
            mAdapter.bindDataToView(new FlowLayoutAdapter.ViewHolder(itemView), i, item);
            itemView.setOnClickListener(v -> {
                mAdapter.onItemClick(v, position, item);
                if (hasOnClickListeners()) {
                    performClick();
                }
            });
            addView(itemView);
        }
    }
}
