/*
 * Horizontal LinearLayout that centres its children; the one-argument constructor delegates to the
 * other, so views built in code and from XML get the same orientation and gravity.
 */
package com.cydania.convenientpeople.utils.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * 表情面板的页码指示器容器
 */
public class IndicatorView extends LinearLayout {

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

}
