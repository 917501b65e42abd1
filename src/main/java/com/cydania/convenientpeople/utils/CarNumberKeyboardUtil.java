/*
 * Adds a plate keyboard at the bottom of the activity's content frame and types into one EditText.
 * buildKeys fills it from either the province rows or the letter-and-digit rows, chosen by
 * isProvince, and setProvince rebuilds only when that choice changes. onKey edits at the cursor. A
 * key typed on the province page moves on to letters, and deleting down to an empty field returns
 * to provinces.
 */
package com.cydania.convenientpeople.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 车牌号键盘：第一位是省份简称，之后是字母和数字。键盘浮在页面底部，
 * 用代码生成，不需要布局文件
 */
public class CarNumberKeyboardUtil {

    private static final String[][] PROVINCE_KEYS = {
            {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘"},
            {"皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋"},
            {"蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁"},
            {"琼", "使", "领", "ABC", "删除"}
    };

    private static final String[][] LETTER_KEYS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"Q", "W", "E", "R", "T", "Y", "U", "I", "O", "P"},
            {"A", "S", "D", "F", "G", "H", "J", "K", "L", "学"},
            {"Z", "X", "C", "V", "B", "N", "M", "港", "澳", "挂"},
            {"省份", "完成", "删除"}
    };

    private final Activity mActivity;
    private final EditText mEdit;
    private final LinearLayout mKeyboardView;
    /**
     * Starts true to match the first buildKeys call in the constructor.
     */
    private boolean isProvince = true;

    public CarNumberKeyboardUtil(Activity activity, EditText edit) {
        this.mActivity = activity;
        this.mEdit = edit;
        mKeyboardView = new LinearLayout(activity);
        mKeyboardView.setOrientation(LinearLayout.VERTICAL);
        mKeyboardView.setBackgroundColor(Color.parseColor("#D1D5DB"));
        // Clickable, so taps on the gaps between keys are taken by the keyboard instead of
        // reaching views behind it.
        mKeyboardView.setClickable(true);
        mKeyboardView.setVisibility(View.GONE);
        FrameLayout content = activity.findViewById(android.R.id.content);
        content.addView(mKeyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        buildKeys();
    }

    /**
     * 屏蔽系统输入法，只用车牌键盘
     */
    public void hideSoftInputMethod() {
        // Only stops the system keyboard from opening on focus, and showKeyboard must still be
        // called to show this one.
        mEdit.setShowSoftInputOnFocus(false);
    }

    public void showKeyboard() {
        // 已输入内容时直接显示字母数字键盘
        setProvince(mEdit.getText().length() == 0);
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    private void setProvince(boolean province) {
        if (isProvince != province) {
            isProvince = province;
            buildKeys();
        }
    }

    private void buildKeys() {
        mKeyboardView.removeAllViews();
        int margin = dp(3);
        for (String[] row : isProvince ? PROVINCE_KEYS : LETTER_KEYS) {
            LinearLayout rowLayout = new LinearLayout(mActivity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (String key : row) {
                Button button = new Button(mActivity);
                button.setText(key);
                button.setAllCaps(false);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setPadding(0, 0, 0, 0);
                button.setMinWidth(0);
                button.setMinimumWidth(0);
                button.setBackgroundColor(Color.WHITE);
                button.setOnClickListener(v -> onKey(key));
                // Zero width with weights divides each row. Labels longer than one character get
                // weight 2, so the province row 琼 使 领 ABC 删除 splits into 1+1+1+2+2 = 7 parts, and
                // the last letter row gives its three keys a third each.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(42), key.length() > 1 ? 2 : 1);
                params.setMargins(margin, margin, margin, margin);
                rowLayout.addView(button, params);
            }
            mKeyboardView.addView(rowLayout);
        }
    }

    private void onKey(String key) {
        Editable editable = mEdit.getText();
        // The selection start is -1 when the field has no cursor, so it is clamped to 0 and keys
        // then go to the front.
        int start = Math.max(mEdit.getSelectionStart(), 0);
        // Keys are matched by label, so 删除 acts the same on both pages.
        switch (key) {
            case "删除":
                // Backspace removes the character before the cursor. At position 0 nothing is
                // deleted, but an empty field still switches to provinces.
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
                if (editable.length() == 0) {
                    setProvince(true);
                }
                break;
            case "完成":
                hideKeyboard();
                break;
            case "ABC":
                setProvince(false);
                break;
            case "省份":
                setProvince(true);
                break;
            default:
                // Inserts at the selection start without replacing a selected range.
                editable.insert(start, key);
                if (isProvince) {
                    setProvince(false);
                }
                break;
        }
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates the result: at density 2.75, dp(42) is 115.5 and
        // becomes 115.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                mActivity.getResources().getDisplayMetrics());
    }

}
