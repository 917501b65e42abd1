/*
 * A confirm dialog built in code around a plain Dialog, with a title, a message, and negative and
 * positive buttons separated by a divider. builder() must run first: it creates every view and the
 * Dialog, sizes the window to 80% of the screen width, and calls setGone(). The setters and show
 * depend on it, while isShowing and dismiss tolerate a dialog not yet built. Setters return this
 * for chaining and show each part only when given content. Button colour arguments are colour
 * resource ids resolved through ContextCompat.
 */
package com.cydania.convenientpeople.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cydania.convenientpeople.R;

/**
 * 确认对话框：标题、内容，底部“取消”“确定”两个按钮。
 * 每次使用前先 setGone() 把各部分复位为隐藏，再设置需要的部分；点按钮先关闭对话框再执行监听
 */
public class MyAlertDialog {
    private Context context;
    /**
     * Null until builder() runs, which is why isShowing and dismiss check it.
     */
    private Dialog dialog;
    private TextView titleTv;
    private TextView msgTv;
    private TextView negBtn;
    private TextView posBtn;
    private View btnLine;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        layout.setBackground(bg);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(Color.parseColor("#333333"));
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(dp(16), dp(20), dp(16), 0);
        layout.addView(titleTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        msgTv = new TextView(context);
        msgTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgTv.setTextColor(Color.parseColor("#333333"));
        msgTv.setGravity(Gravity.CENTER);
        msgTv.setPadding(dp(16), dp(16), dp(16), 0);
        layout.addView(msgTv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A blank 20dp spacer keeps the text away from the divider above the buttons.
        LinearLayout.LayoutParams spaceParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(20));
        layout.addView(new View(context), spaceParams);

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#E5E5E5"));
        // A 1px divider; the height here is a raw pixel count, not dp.
        layout.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negBtn = createButton();
        // Weight 1 on both buttons splits the row evenly. When only one button is visible, it
        // takes the full width, because GONE views take no space.
        buttons.addView(negBtn, new LinearLayout.LayoutParams(0, dp(48), 1));
        btnLine = new View(context);
        btnLine.setBackgroundColor(Color.parseColor("#E5E5E5"));
        buttons.addView(btnLine, new LinearLayout.LayoutParams(1, dp(48)));
        posBtn = createButton();
        buttons.addView(posBtn, new LinearLayout.LayoutParams(0, dp(48), 1));
        layout.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's rounded corners show instead of
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // For example, a 1080px-wide screen gives an 864px-wide dialog.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setAttributes(params);
        }
        // Every part starts hidden, and only the parts set afterwards become visible.
        setGone();
        return this;
    }

    private TextView createButton() {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Also resets the message colour, undoing setColorMsg. Texts and click listeners are left in
     * place; they are only hidden, not cleared.
     */
    public MyAlertDialog setGone() {
        titleTv.setVisibility(View.GONE);
        msgTv.setVisibility(View.GONE);
        msgTv.setTextColor(Color.parseColor("#333333"));
        negBtn.setVisibility(View.GONE);
        posBtn.setVisibility(View.GONE);
        btnLine.setVisibility(View.GONE);
        return this;
    }

    //空标题不显示
    public MyAlertDialog setTitle(String title) {
        titleTv.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so a title made only of spaces still shows.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    //空内容不显示
    public MyAlertDialog setMsg(String msg) {
        msgTv.setText(msg);
        msgTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Takes a colour value, unlike the button setters, which take resource ids. setGone resets
     * this colour.
     */
    public MyAlertDialog setColorMsg(int color) {
        msgTv.setTextColor(color);
        return this;
    }

    /**
     * @param textColor 文字颜色资源
     */
    public MyAlertDialog setNegativeButton(String text, int textColor, View.OnClickListener listener) {
        // Uses the white colour resource as the background.
        return setNegativeButton(text, android.R.color.white, textColor, listener);
    }

    /**
     * @param bgColor   背景颜色资源
     * @param textColor 文字颜色资源
     */
    public MyAlertDialog setNegativeButton(String text, int bgColor, int textColor, View.OnClickListener listener) {
        negBtn.setText(text);
        negBtn.setTextColor(ContextCompat.getColor(context, textColor));
        // The generated background rounds only the bottom-left corner, matching the dialog's
        // lower-left corner.
        negBtn.setBackground(bottomCorner(ContextCompat.getColor(context, bgColor), true));
        negBtn.setVisibility(View.VISIBLE);
        // The dialog is dismissed on every click, even when listener is null, and before the
        // listener runs.
        negBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        // Must come after the visibility change, because updateLine reads both buttons' current
        // visibility.
        updateLine();
        return this;
    }

    /**
     * @param textColor 文字颜色资源
     * @param bgRes     背景 drawable，-1 为默认的主题色背景
     */
    public MyAlertDialog setPositiveButton(String text, int textColor, int bgRes, View.OnClickListener listener) {
        // colorPrimary is used only when bgRes is -1.
        return setPositiveButton(text, textColor, R.color.colorPrimary, bgRes, listener);
    }

    /**
     * @param textColor 文字颜色资源
     * @param bgColor   背景颜色资源
     * @param bgRes     背景 drawable，-1 时用 bgColor
     */
    public MyAlertDialog setPositiveButton(String text, int textColor, int bgColor, int bgRes, View.OnClickListener listener) {
        posBtn.setText(text);
        posBtn.setTextColor(ContextCompat.getColor(context, textColor));
        // -1 selects a generated colour drawable rounded at the bottom-right. Any other value is
        // applied as a drawable resource exactly as given.
        if (bgRes == -1) {
            posBtn.setBackground(bottomCorner(ContextCompat.getColor(context, bgColor), false));
        } else {
            posBtn.setBackgroundResource(bgRes);
        }
        posBtn.setVisibility(View.VISIBLE);
        posBtn.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        updateLine();
        return this;
    }

    //两个按钮都显示时中间加分隔线
    private void updateLine() {
        boolean both = negBtn.getVisibility() == View.VISIBLE && posBtn.getVisibility() == View.VISIBLE;
        btnLine.setVisibility(both ? View.VISIBLE : View.GONE);
    }

    //按钮背景只圆对话框底部的角：左按钮圆左下角，右按钮圆右下角
    private GradientDrawable bottomCorner(int color, boolean left) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float r = dp(8);
        if (left) {
            // Radii come in x,y pairs per corner, in the order top-left, top-right, bottom-right,
            // bottom-left. Indices 6-7 are therefore bottom-left and 4-5 are bottom-right.
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, 0, 0, r, r});
        } else {
            drawable.setCornerRadii(new float[]{0, 0, 0, 0, r, r, 0, 0});
        }
        return drawable;
    }

    /**
     * Requires builder() to have run, since dialog is created there.
     */
    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
