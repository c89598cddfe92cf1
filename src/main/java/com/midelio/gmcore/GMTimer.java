package com.midelio.gmcore;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

/**
 * One-shot timer on the main looper. Starting it again replaces a task that is still pending.
 */
public class GMTimer {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TimerTask mTask = null;

    public void startTimer(long delay, TimerTask task) {
        stopTimer();
        mTask = task;
        mHandler.postDelayed(task, delay);
    }

    public void stopTimer() {
        if (mTask != null) {
            mHandler.removeCallbacks(mTask);
            mTask = null;
        }
    }
}
