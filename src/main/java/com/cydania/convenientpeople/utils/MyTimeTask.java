package com.cydania.convenientpeople.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务：立即执行一次，之后按间隔重复，直到stopTask
 */
public class MyTimeTask {

    private Timer timer;
    private TimerTask task;

    public MyTimeTask(TimerTask task) {
        this.task = task;
    }

    public void startTask(long time) {
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(task, 0, time);
    }

    public void stopTask() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
        }
    }

}
