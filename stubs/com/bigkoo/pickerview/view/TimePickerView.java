// Stand-in for Android-PickerView 4.x (view.TimePickerView): one NumberPicker wheel for each of
// year, month, day, hour, minute and second that the type array switches on, starting at the
// current time. The day wheel follows the month's length.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final OnTimeSelectListener timeSelectListener;
    private final OnTimeSelectChangeListener timeSelectChangeListener;

    public TimePickerView(Context context, boolean[] type, String title, Integer titleColor,
                          OnTimeSelectListener timeSelectListener,
                          OnTimeSelectChangeListener timeSelectChangeListener,
                          View.OnClickListener cancelListener) {
        super(context, cancelListener);
        this.timeSelectListener = timeSelectListener;
        this.timeSelectChangeListener = timeSelectChangeListener;
        tvTitle.setText(title);
        if (titleColor != null) {
            tvTitle.setTextColor(titleColor);
        }
        int[] min = {1900, 1, 1, 0, 0, 0};
        int[] max = {2100, 12, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (!type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker wheel = addWheel();
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setFormatter(value -> (index >= 3 && value < 10 ? "0" : "") + value + LABELS[index]);
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
            pickers[i] = wheel;
        }
    }

    private void onWheel(int index, int value) {
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (index <= 1) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        calendar.set(FIELDS[index], index == 1 ? value - 1 : value);
        if (index <= 1) {
            int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
            if (pickers[2] != null) {
                pickers[2].setMaxValue(max);
                pickers[2].setValue(Math.min(day, max));
            }
        }
        if (timeSelectChangeListener != null) {
            timeSelectChangeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    @Override
    protected void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
