package com.belmedor.tmbus.activity;

import android.os.Message;

import java.util.TimerTask;

public class ChangePassActivity$1 extends TimerTask {

    public final ChangePassActivity activity;

    public ChangePassActivity$1(ChangePassActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        Message message = Message.obtain(activity.handler, 100);
        this.activity.handler.sendMessage(message);
        activity.countdownSeconds--;
    }
}
