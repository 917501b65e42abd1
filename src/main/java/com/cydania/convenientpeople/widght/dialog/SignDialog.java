/*
 * Builds a sign-in result dialog in code. It has a fixed bold title, the message from the "msg"
 * argument, and a rounded button in the primary colour that dismisses the dialog.
 */
package com.cydania.convenientpeople.widght.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydania.convenientpeople.R;
import com.cydania.convenientpeople.widght.AbstractCustomDialogFragment;

/**
 * 签到结果对话框：参数 "msg" 为签到返回的提示，点“知道了”关闭
 */
public class SignDialog extends AbstractCustomDialogFragment {

    @Override
    public View onCreateDialogView() {
        // msg stays null when there are no arguments or no "msg" entry, and the message view then
        // shows no text.
        String msg = null;
        Bundle args = getArguments();
        if (args != null) {
            // The value is read through getSerializable and cast to String, so the caller must
            // store a String under "msg".
            msg = (String) args.getSerializable("msg");
        }

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Children are centred horizontally, and the message view also centres its own lines.
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(dp(20), dp(24), dp(20), dp(20));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        layout.setBackground(bg);

        TextView titleTv = new TextView(getContext());
        titleTv.setText("签到");
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setTextColor(Color.parseColor("#333333"));
        layout.addView(titleTv);

        TextView msgTv = new TextView(getContext());
        msgTv.setText(msg);
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgTv.setTextColor(Color.parseColor("#333333"));
        msgTv.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams msgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        msgParams.topMargin = dp(16);
        layout.addView(msgTv, msgParams);

        TextView sureTv = new TextView(getContext());
        sureTv.setText("知道了");
        sureTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sureTv.setTextColor(Color.WHITE);
        sureTv.setGravity(Gravity.CENTER);
        GradientDrawable btnBg = new GradientDrawable();
        btnBg.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        // 20dp corners on a 40dp-high button make both ends fully round.
        btnBg.setCornerRadius(dp(20));
        sureTv.setBackground(btnBg);
        // A fixed 160x40dp size, which is 480x120px at density 3.
        LinearLayout.LayoutParams sureParams = new LinearLayout.LayoutParams(dp(160), dp(40));
        sureParams.topMargin = dp(24);
        layout.addView(sureTv, sureParams);
        sureTv.setOnClickListener(v -> dismiss());
        return layout;
    }

    /**
     * Converts dp to pixels, truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
