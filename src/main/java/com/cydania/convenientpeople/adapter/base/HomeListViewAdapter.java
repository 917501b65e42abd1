/*
 * Shows Notice items as one TextView per row, built in code instead of inflated from a layout. A
 * recycled row keeps its styling and only its text is reset. Each row is a single line, cut with
 * an ellipsis at the end. The adapter sets no click handling of its own.
 */
package com.cydania.convenientpeople.adapter.base;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cydania.convenientpeople.bean.home.Notice;

import java.util.List;

/**
 * 首页、商务、便民的公告列表：每行一条公告标题，点击由调用方处理
 */
public class HomeListViewAdapter extends BaseAdapter {
    private Context context;
    private List<Notice> list;

    public HomeListViewAdapter(Context context, List<Notice> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView never reaches list.get on it.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView titleTv;
        if (convertView == null) {
            titleTv = new TextView(context);
            // Padding is twelve dp horizontally and eight dp vertically, converted to pixels; at
            // density 3.0 these are 36 px and 24 px.
            int h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            int v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            titleTv.setPadding(h, v, h, v);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            titleTv.setTextColor(Color.parseColor("#333333"));
            titleTv.setGravity(Gravity.CENTER_VERTICAL);
            titleTv.setSingleLine(true);
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            titleTv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView = titleTv;
        } else {
            titleTv = (TextView) convertView;
        }
        Notice notice = list.get(position);
        // A null entry in the list renders as an empty row instead of throwing.
        titleTv.setText(notice != null ? notice.getTitle() : "");
        return convertView;
    }
}
