/*
 * Binds a month of DateEntity cells, as built by DataUtils.getMonth, into a calendar grid. Each
 * cell's look depends on three things: the set of signed dates, the selected position and the
 * entity's own isToday flag. Every setter replaces its state and calls notifyDataSetChanged so the
 * visible cells are rebound. Blank leading cells have empty date and day strings, so they never
 * match the signed set or the selection.
 */
package com.cydania.convenientpeople.adapter.calender;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.adapter.calender.bean.DateEntity;
import com.cydania.convenientpeople.bean.sign.SignData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 签到日历的月视图（7 列）：已签到的日子实心圆，选中的日子圆圈，今天的数字为主题色
 */
public class DateMonthAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts as an empty list, so getCount is zero before setData is called; setData may also pass
     * null, which getCount treats as empty.
     */
    private List<DateEntity> data = new ArrayList<>();
    private String dateString;
    /**
     * -1 matches no cell, so nothing is circled until a position is set.
     */
    private int selectedPosition = -1;
    private Set<String> signedDates = new HashSet<>();

    public DateMonthAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<DateEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * 当前基准日期 "yyyy-MM-dd"
     */
    public void setDateString(String dateString) {
        this.dateString = dateString;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * 已签到记录，createTime 与格子的 date 相同即为已签到
     */
    public void setStringList(List<SignData> list) {
        // Old records are dropped first, so each call replaces the signed set rather than adding
        // to it. Null or blank createTime values are skipped. Matching later is exact string
        // equality, so a createTime that carries a time part would match no cell.
        signedDates.clear();
        if (list != null) {
            for (SignData signData : list) {
                if (signData != null && !TextUtils.isEmpty(signData.getCreateTime())) {
                    signedDates.add(signData.getCreateTime());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public DateEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView dayTv;
        if (convertView == null) {
            // 格子 40dp 高，里面居中一个 34dp 的圆，圆形背景不会被格宽拉成椭圆
            FrameLayout cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
            dayTv = new TextView(context);
            dayTv.setGravity(Gravity.CENTER);
            dayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            cell.addView(dayTv, new FrameLayout.LayoutParams(dp(34), dp(34), Gravity.CENTER));
            cell.setTag(dayTv);
            convertView = cell;
        } else {
            dayTv = (TextView) convertView.getTag();
        }
        DateEntity entity = data.get(position);
        dayTv.setText(entity.day);
        int primary = ContextCompat.getColor(context, R.color.colorPrimary);
        boolean signed = !TextUtils.isEmpty(entity.date) && signedDates.contains(entity.date);
        boolean selected = position == selectedPosition && !TextUtils.isEmpty(entity.day);

        GradientDrawable circle = null;
        // Four cases. Signed and selected gets a primary fill with an orange ring; signed only
        // gets the fill; selected only gets a primary ring with no fill. Neither gets a null
        // background, which also clears any circle left on a recycled cell.
        if (signed || selected) {
            circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            if (signed) {
                circle.setColor(primary);
            }
            if (selected) {
                // The stroke width is 4 raw pixels, not converted from dp like the cell sizes.
                circle.setStroke(4, signed ? Color.parseColor("#FF9800") : primary);
            }
        }
        dayTv.setBackground(circle);
        // Signed days get white text so it shows on the filled circle, and this takes precedence
        // over the today color.
        dayTv.setTextColor(signed ? Color.WHITE : entity.isToday ? primary : Color.parseColor("#333333"));
        dayTv.setTypeface(entity.isToday ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return convertView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
