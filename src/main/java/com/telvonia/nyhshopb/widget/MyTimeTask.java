/*
 * Runs a TimerTask on a Timer's background thread, first at once and then every period
 * milliseconds, until stop cancels the timer. The same TimerTask cannot be scheduled a second
 * time, so calling start again with this task throws.
 */
package com.telvonia.nyhshopb.widget;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时任务：start 后每隔 period 毫秒在计时线程上执行一次 task，stop 停止（可重复调用）。
 */
public class MyTimeTask {
    private Timer timer;
    private TimerTask task;
    private long period;

    public MyTimeTask(long period, TimerTask task) {
        this.period = period;
        this.task = task;
    }

    public void start() {
        timer = new Timer();
        timer.schedule(task, 0, period);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }
}
