/*
 * A ViewPager that catches IllegalArgumentException from the pager's own touch handling. It prints
 * the stack trace and reports the event as not handled.
 */
package com.cydania.convenientpeople.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片缩放时多指触摸会让 ViewPager 抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉它
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // If the exception is thrown, execution falls through to return false, so the event
            // counts as not consumed by the pager.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Returning false after the exception means the pager does not intercept, and the
            // event stays with its children.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }
}
