/*
 * Builds a title bar in code as a RelativeLayout with five children. There is a 48dp left icon and
 * a centred single-line title. A 48dp right icon and a right text both align to the right edge,
 * and a small red count badge sits in the top-right corner. The side views and the badge start
 * hidden, and each setter shows the view it fills. Callers reach the views through the getters.
 * The right icon and right text occupy the same spot, so showing both overlaps them.
 */
package com.cydania.convenientpeople.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * 标题栏：左侧按钮、居中标题、右侧图标（可带未读角标）或右侧文字。
 * 左右控件在设置内容之前都不显示
 */
public class MyTitleView extends RelativeLayout {
    private ImageView leftBtn;
    private TextView titleTv;
    private ImageView rightImg;
    private TextView rightTv;
    private TextView msgTv;

    public MyTitleView(Context context) {
        this(context, null);
    }

    public MyTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMinimumHeight(dp(48));

        leftBtn = new ImageView(context);
        leftBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 12dp of padding on every side of a 48dp box leaves a 24dp area for the icon.
        leftBtn.setPadding(dp(12), dp(12), dp(12), dp(12));
        leftBtn.setVisibility(GONE);
        LayoutParams leftParams = new LayoutParams(dp(48), dp(48));
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftBtn, leftParams);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setSingleLine(true);
        titleTv.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // The maximum width is the screen width minus 120dp, read once at construction. This keeps
        // the centred title clear of both 48dp side buttons. For example, a 1080px screen at
        // density 3 allows 720px.
        titleTv.setMaxWidth(getResources().getDisplayMetrics().widthPixels - dp(120));
        addView(titleTv, titleParams);

        rightImg = new ImageView(context);
        rightImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        rightImg.setPadding(dp(12), dp(12), dp(12), dp(12));
        rightImg.setVisibility(GONE);
        LayoutParams rightImgParams = new LayoutParams(dp(48), dp(48));
        rightImgParams.addRule(ALIGN_PARENT_RIGHT);
        rightImgParams.addRule(CENTER_VERTICAL);
        addView(rightImg, rightImgParams);

        rightTv = new TextView(context);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTv.setTextColor(Color.parseColor("#333333"));
        rightTv.setGravity(Gravity.CENTER);
        rightTv.setPadding(dp(12), 0, dp(12), 0);
        rightTv.setVisibility(GONE);
        LayoutParams rightTvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(48));
        rightTvParams.addRule(ALIGN_PARENT_RIGHT);
        rightTvParams.addRule(CENTER_VERTICAL);
        addView(rightTv, rightTvParams);

        // 右侧图标右上角的未读数
        msgTv = new TextView(context);
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msgTv.setTextColor(Color.WHITE);
        msgTv.setGravity(Gravity.CENTER);
        // The minimum width equals the 16dp height. A single digit therefore gets a round badge
        // from the 8dp corner radius, and longer text stretches it into a pill.
        msgTv.setMinWidth(dp(16));
        msgTv.setPadding(dp(3), 0, dp(3), 0);
        GradientDrawable badge = new GradientDrawable();
        badge.setColor(Color.RED);
        badge.setCornerRadius(dp(8));
        msgTv.setBackground(badge);
        msgTv.setVisibility(GONE);
        LayoutParams msgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, dp(16));
        msgParams.addRule(ALIGN_PARENT_RIGHT);
        // The 6dp offsets from the top and right edges place the badge over the top-right corner
        // of the 48dp right icon.
        msgParams.rightMargin = dp(6);
        msgParams.topMargin = dp(6);
        addView(msgTv, msgParams);
    }

    /**
     * Converts dp to pixels, truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLeftView(@DrawableRes int resId) {
        leftBtn.setImageResource(resId);
        leftBtn.setVisibility(VISIBLE);
    }

    /**
     * Exposes the left icon, for example for a click listener. It stays GONE until setLeftView is
     * called.
     */
    public View getLeftBtn() {
        return leftBtn;
    }

    public void setTitleText(String title) {
        titleTv.setText(title);
    }

    public void setRightView(@DrawableRes int resId) {
        rightImg.setImageResource(resId);
        rightImg.setVisibility(VISIBLE);
    }

    /**
     * Shows the text view, which shares the right-edge position with the right icon.
     */
    public void setRightView(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
    }

    public View getRightImg() {
        return rightImg;
    }

    public View getRightView() {
        return rightTv;
    }

    /**
     * Only toggles visibility. The count text is set separately through setMsgValue.
     */
    public void setMsgVisibility(boolean visible) {
        msgTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMsgValue(String value) {
        msgTv.setText(value);
    }
}
