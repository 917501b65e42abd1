/*
 * On API 24 and later, sets the popup's height to the space between the anchor's visible bottom
 * edge and the bottom of the display, then shows the popup below the anchor. Only this
 * one-argument overload resizes.
 */
package com.cydania.convenientpeople.widght.popup;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Android 7.0 起，高度为全屏的 PopupWindow 用 showAsDropDown 会盖住整个屏幕而不是显示在锚点下方，
 * 这里把高度改为锚点以下的剩余高度
 */
public class FixPopupWindow extends PopupWindow {

    public FixPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 1920 px tall display with the anchor's bottom at 300 gives a popup
            // 1620 px tall.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
