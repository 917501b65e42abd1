/*
 * Lays content out behind the status bar and tints the bar with translucent black. It then pushes
 * an optional view down by the status bar height so that view is not covered.
 */
package com.cydania.convenientpeople.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 为fragment头部是ImageView的设置状态栏透明：内容延伸到状态栏下，needOffsetView向下偏移状态栏高度
     *
     * @param statusBarAlpha 状态栏透明度（0-255）
     * @param needOffsetView 需要向下偏移的View，可为null
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        // The translucent flag is cleared so the bar takes its colour from setStatusBarColor,
        // which only applies while the window draws system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // The alpha runs from 0 (clear) to 255 (opaque black); for example, 112 gives about 44%
        // black.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        if (needOffsetView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) needOffsetView.getLayoutParams();
            // The height is added to the current top margin, so calling this twice on the same
            // view shifts it twice; the view's layout params must be MarginLayoutParams.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin + getStatusBarHeight(activity),
                    layoutParams.rightMargin, layoutParams.bottomMargin);
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the system status_bar_height dimension and falls back to 0 when the resource is
        // not found.
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

}
