/*
 * Turns local "ACTIVE" broadcasts into a dialog activity. The receiver listens only between
 * onCreate and onDestroy. Each broadcast copies its image URL and content extras into the shared
 * fields and launches ActiveDialogActivity with them, or stops the service when both are empty.
 */
package com.belmedor.boardingcode.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.belmedor.boardingcode.activity.ActiveDialogActivity;

public class ShowDialogService extends Service {

    public String imageUrl = "";
    public String content = "";

    /**
     * Returning null means clients cannot bind, so the service only runs when started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        IntentFilter mFilter = new IntentFilter("ACTIVE");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, mFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }





    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Deprecated
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }





    //处理广播
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            // A null intent leaves the fields holding the previous broadcast's values.
            if (intent != null){
                imageUrl = intent.getStringExtra("activeImageUrl");
                content = intent.getStringExtra("activeContent");
            }

            // Only two exactly empty extras stop the service; a missing extra comes back as null
            // and is still passed on to the activity.
            if ("".equals(imageUrl) && "".equals(content)){
                ShowDialogService.this.stopSelf();
                return;
            }

            Intent intentActive = new Intent(ShowDialogService.this, ActiveDialogActivity.class);
            intentActive.putExtra("imageUrl", imageUrl);
            intentActive.putExtra("content", content);
            // Needed because the activity is started from a service context, which has no task of
            // its own.
            intentActive.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ShowDialogService.this.startActivity(intentActive);
        }
    };
}
