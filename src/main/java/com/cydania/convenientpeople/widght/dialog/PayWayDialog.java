/*
 * A Dialog whose content view is supplied by the caller. Each view found by an id in clickIds
 * forwards its clicks, together with this dialog, to one listener. The listener is read at click
 * time, so it can be set after construction. bottmShow styles the window as a full-width white
 * sheet at the bottom of the screen and then shows it.
 */
package com.cydania.convenientpeople.widght.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹出的支付方式对话框：内容视图由调用方传入，clickIds 中各控件的点击交给 OnBottomItemClickListener
 */
public class PayWayDialog extends Dialog {
    private OnBottomItemClickListener onBottomItemClickListener;

    public PayWayDialog(Context context, View view, int[] clickIds) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        for (int id : clickIds) {
            View child = view.findViewById(id);
            // Ids with no matching view in the content are skipped without error.
            if (child != null) {
                child.setOnClickListener(v -> {
                    if (onBottomItemClickListener != null) {
                        onBottomItemClickListener.onBottomItemClick(this, v);
                    }
                });
            }
        }
    }

    /**
     * 贴底、满宽显示
     */
    public void bottmShow() {
        // The window settings are applied on every call, immediately before show.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        show();
    }

    public void setOnBottomItemClickListener(OnBottomItemClickListener listener) {
        this.onBottomItemClickListener = listener;
    }

    public interface OnBottomItemClickListener {
        void onBottomItemClick(PayWayDialog dialog, View view);
    }
}
