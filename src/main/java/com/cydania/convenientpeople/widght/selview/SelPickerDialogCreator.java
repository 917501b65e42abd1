/*
 * Builds, in code, a bottom-anchored dialog with a cancel/confirm bar above a NumberPicker that
 * shows the items list as its labels. createDialog must run before setPickerData can reach the
 * picker. Data set earlier is only stored, and createDialog applies it through updatePicker(0),
 * which selects index 0. Confirm reads the picker value, looks up its text in items, passes both
 * to the listener and dismisses. Cancel only dismisses.
 */
package com.cydania.convenientpeople.widght.selview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydania.convenientpeople.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部滚轮选择对话框：createDialog 建对话框，setPickerData 换选项和默认选中项，
 * 点“确定”把选中的序号和文字交给 OnEnsureListener 并关闭对话框
 */
public class SelPickerDialogCreator {
    private Dialog dialog;
    private NumberPicker picker;
    /**
     * Never null, because setPickerData replaces null with an empty list. A non-null list passed
     * in is kept by reference, not copied.
     */
    private List<String> items = new ArrayList<>();
    private OnEnsureListener onEnsureListener;

    public void setOnEnsureListener(OnEnsureListener onEnsureListener) {
        this.onEnsureListener = onEnsureListener;
    }

    public Dialog createDialog(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTv = createButton(context, "取消", Color.parseColor("#888888"));
        TextView sureTv = createButton(context, "确定", ContextCompat.getColor(context, R.color.colorPrimary));
        bar.addView(cancelTv, new LinearLayout.LayoutParams(dp(context, 72), dp(context, 44)));
        // A zero-width view with weight 1 takes all the spare width, which pushes cancel to the
        // left edge and confirm to the right.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sureTv, new LinearLayout.LayoutParams(dp(context, 72), dp(context, 44)));
        layout.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        picker = new NumberPicker(context);
        // Blocks focus on the picker's inner text field, so a value can't be typed in.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        LinearLayout.LayoutParams pickerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pickerParams.bottomMargin = dp(context, 16);
        layout.addView(picker, pickerParams);
        // Applies any items set before the dialog existed, always with index 0 selected.
        updatePicker(0);

        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            // Makes the window full width at the bottom edge, with its height following the
            // content.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        cancelTv.setOnClickListener(v -> dismissDialog());
        sureTv.setOnClickListener(v -> {
            int index = picker.getValue();
            // With an empty list the picker still holds 0, so the listener gets index 0 and an
            // empty string.
            String content = index < items.size() ? items.get(index) : "";
            if (onEnsureListener != null) {
                onEnsureListener.onEnsure(index, content);
            }
            dismissDialog();
        });
        return dialog;
    }

    /**
     * @param selectedIndex 默认选中项，超出范围时落到最近的一端
     */
    public void setPickerData(List<String> list, int selectedIndex) {
        items = list == null ? new ArrayList<>() : list;
        // Before createDialog, only items changes and selectedIndex is dropped.
        if (picker != null) {
            updatePicker(selectedIndex);
        }
    }

    private void updatePicker(int selectedIndex) {
        // 先清掉旧的显示值，否则新列表比旧列表短时 setMaxValue 会越界
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        if (items.isEmpty()) {
            // An empty list still needs a valid 0..0 range, so the picker shows its plain number
            // 0.
            picker.setMaxValue(0);
        } else {
            picker.setMaxValue(items.size() - 1);
            // Set after the range, because NumberPicker needs at least max-min+1 labels for the
            // current range.
            picker.setDisplayedValues(items.toArray(new String[0]));
        }
        picker.setWrapSelectorWheel(false);
        // Clamps the index into range; for example, with 5 items, 9 becomes 4 and -3 becomes 0.
        picker.setValue(Math.max(0, Math.min(selectedIndex, picker.getMaxValue())));
    }

    public void dismissDialog() {
        // Does nothing before createDialog or when the dialog is not showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /**
     * Converts dp to pixels using the display density and truncates the result; for example, 72 dp
     * at density 2.0 is 144 px.
     */
    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public interface OnEnsureListener {
        void onEnsure(int index, String content);
    }
}
