/*
 * Timer tick for the resend countdown: it runs on the Timer's thread, posts message code 100 to
 * the activity's handler, then decrements the shared countdown field.
 */
package com.belmedor.tmbus.activity;

import android.os.Message;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final RegisteredActivity activity;

    public CountdownTask(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message msg = Message.obtain(activity.handler, 100);
        activity.handler.sendMessage(msg);
        activity.countdown--;
    }
}
