/*
 * Drives a left-hand category list that highlights one selected position with blue text on white,
 * while every other row gets black text on the FAFAFA color. setSelectItem stores the index and
 * redraws, so moving the highlight needs no change to the data. Row views are reused through a
 * ViewHolder kept in each view's tag.
 */
package com.cydania.convenientpeople.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.bean.release.TopRoot;

import java.util.List;

public class TopLeftAdapter extends BaseAdapter {
    List<TopRoot> data;
    LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectItem = 0;

    public TopLeftAdapter(Context context, List<TopRoot> data) {
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    public void setSelectItem(int i) {
        selectItem = i;
        //调用notifyDataSetChanged才能通知到对应的item，才能刷新
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list shows no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public TopRoot getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.left_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TopRoot item = data.get(position);
        holder.mText.setText(item.getName());
        // Both branches set text color and background because a recycled view may still carry
        // another row's highlight. Example: after setSelectItem(2), row 2 is blue on white and
        // rows 0 and 1 are black.
        if (selectItem == position) {
            holder.mText.setTextColor(Color.parseColor("#4A9CE8"));
            holder.relative_layout.setBackgroundResource(R.color.white);
        } else {
            holder.mText.setTextColor(Color.BLACK);
            holder.relative_layout.setBackgroundResource(R.color.FAFAFA);
        }
        return convertView;
    }

    public static class ViewHolder{

        TextView mText;

        RelativeLayout relative_layout;

        public ViewHolder(View view){
            mText = (TextView) view.findViewById(R.id.left_text);
            relative_layout = (RelativeLayout) view.findViewById(R.id.relative_layout);
        }
    }
}
