/*
 * Runs a TimerTask's run method on the main thread at once, then again after each interval, by
 * having the runnable repost itself. stopTask removes every pending post on this handler and
 * cancels the task.
 */
package com.cydania.convenientpeople.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * 定时任务：立即执行一次，之后按间隔重复，直到stopTask（在主线程上按时执行）
 */
public class MyTimeTask {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TimerTask task;

    public MyTimeTask(TimerTask task) {
        this.task = task;
    }

    public void startTask(long time) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                task.run();
                // The delay counts from the end of each run, so the spacing between starts is the
                // interval plus the task's own run time.
                handler.postDelayed(this, time);
            }
        });
    }

    public void stopTask() {
        // A null token removes every callback and message on this handler, which breaks the repost
        // chain.
        handler.removeCallbacksAndMessages(null);
        if (task != null) {
            task.cancel();
        }
    }

}
