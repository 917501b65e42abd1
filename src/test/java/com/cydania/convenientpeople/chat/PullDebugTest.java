package com.cydania.convenientpeople.chat;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ArrayAdapter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PullDebugTest {
    @Test
    public void pull() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(a);
        ListView list = new ListView(a);
        list.setAdapter(new ArrayAdapter<>(a, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        swipe.addView(list);
        a.setContentView(swipe);
        final int[] n = new int[1];
        swipe.setOnRefreshListener(() -> n[0]++);
        ShadowLooper.idleMainLooper();
        System.out.println("DBG size " + swipe.getWidth() + "x" + swipe.getHeight() + " canUp=" + swipe.canChildScrollUp());
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        System.out.println("DBG intercept down " + swipe.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0)));
        boolean handled = false;
        for (int y = 40; y <= 800; y += 40) {
            handled = swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        System.out.println("DBG move handled " + handled);
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 820, MotionEvent.ACTION_UP, x, 800, 0));
        System.out.println("DBG refreshing " + swipe.isRefreshing() + " calls " + n[0]);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("DBG after idle refreshing " + swipe.isRefreshing() + " calls " + n[0]);
    }
}
