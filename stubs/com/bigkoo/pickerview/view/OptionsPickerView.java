// Stand-in for Android-PickerView 4.x (view.OptionsPickerView): up to three linked NumberPicker
// wheels; the second shows the children of the first's choice and the third those of the
// second's. A level without items is hidden and reports index 0.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker[] pickers = new NumberPicker[3];
    private final OnOptionsSelectListener optionsSelectListener;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener optionsSelectListener) {
        super(context, null);
        this.optionsSelectListener = optionsSelectListener;
        tvTitle.setText(title);
        for (int i = 0; i < 3; i++) {
            pickers[i] = addWheel();
        }
        pickers[0].setOnValueChangedListener((picker, oldVal, newVal) -> update(1));
        pickers[1].setOnValueChangedListener((picker, oldVal, newVal) -> update(2));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        fill(pickers[0], options1Items);
        update(1);
    }

    private void update(int level) {
        int o1 = pickers[0].getValue();
        if (level == 1) {
            fill(pickers[1], options2Items != null && o1 < options2Items.size() ? options2Items.get(o1) : null);
        }
        int o2 = pickers[1].getValue();
        List<List<T>> third = options3Items != null && o1 < options3Items.size() ? options3Items.get(o1) : null;
        fill(pickers[2], third != null && o2 < third.size() ? third.get(o2) : null);
    }

    private void fill(NumberPicker wheel, List<?> items) {
        int old = wheel.getValue();
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        if (items == null || items.isEmpty()) {
            wheel.setMaxValue(0);
            wheel.setValue(0);
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(items.get(i));
        }
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.min(old, names.length - 1));
        wheel.setWrapSelectorWheel(false);
        wheel.setVisibility(View.VISIBLE);
    }

    @Override
    protected void returnData() {
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(),
                    pickers[2].getValue(), clickView);
        }
    }
}
