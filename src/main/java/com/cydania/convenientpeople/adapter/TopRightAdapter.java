/*
 * Renders TopData options as plain TextViews built in code and marks the checked one in blue with
 * a tick prefix. The adapter never changes the checked flag itself. It reads isChecked when a row
 * is bound, so a change shows only after rows are rebound, for example after notifyDataSetChanged.
 * Row clicks are passed to the OnItemClickListener together with the row position.
 */
package com.cydania.convenientpeople.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydania.convenientpeople.bean.release.TopData;

import java.util.List;

/**
 * 置顶选项（右侧列表）：勾选的一项蓝字并带“✓”，点一行交给 onItemClickListener，由调用方改勾选
 */
public class TopRightAdapter extends BaseAdapter {
    private Context context;
    private List<TopData> data;
    private OnItemClickListener onItemClickListener;

    public TopRightAdapter(Context context, List<TopData> data) {
        this.context = context;
        this.data = data;
    }

    public void setonItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView and getItem, which read the list directly, are
        // never called on it.
        return data != null ? data.size() : 0;
    }

    @Override
    public TopData getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            textView = new TextView(context);
            // Fifteen dp is converted to pixels for the current screen density; at density 2.0
            // this gives 30 px on every side.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = textView;
        } else {
            textView = (TextView) convertView;
        }
        TopData item = data.get(position);
        if (item.isChecked()) {
            textView.setText("✓ " + item.getName());
            textView.setTextColor(Color.parseColor("#4A9CE8"));
        } else {
            textView.setText(item.getName());
            textView.setTextColor(Color.BLACK);
        }
        // The listener is set on every bind, not only when the view is created, because a recycled
        // view comes back for a different position and the lambda must capture the current one.
        convertView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
