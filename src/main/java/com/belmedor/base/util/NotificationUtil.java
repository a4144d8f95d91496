/*
 * Posts one alarm-style notification with the given title and text, first creating a notification
 * channel on Android 8.0 and later.
 */
package com.belmedor.base.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.belmedor.base.R;

import java.util.Random;

/**
 * Android 8.0消息体
 */

public class NotificationUtil {
    @SuppressLint("NewApi")
    public static void sendNotification(Context context, String title, String text) {
        // The vibration pattern alternates off and on in milliseconds: wait 0, buzz 50, pause 100,
        // buzz 200, pause 300, buzz 400, pause 500.
        long[] pattern = {0, 50, 100, 200, 300, 400, 500};
        Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm);
        // A random id means each call adds a separate notification instead of replacing the
        // previous one.
        int notifyId = new Random().nextInt();
        String channelId = null;
        // 2.实例化通知栏构造器
        // 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的id
            channelId = "channelId";
            // 用户可以看到的通知渠道的名字.
            CharSequence channelName = "channelName";
            // 用户可以看到的通知渠道的描述
            String description = "channelDescription";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Creating a channel whose id already exists does not change its sound, vibration or
            // importance, so these settings only take effect the first time the channel is
            // created.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            // 配置通知渠道的属性
            notificationChannel.setDescription(description);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.alarm), null);
            // Public visibility shows the full notification content on the lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            // 最后在notificationmanager中创建该通知渠道
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // Below 8.0, channelId stays null and the builder ignores it; there the vibration pattern
        // and ticker set below control the alert.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, channelId);
        mBuilder.setSmallIcon(R.mipmap.share_gjx_logo_big)
                .setTicker("闹铃提醒")
                .setContentTitle(title)
                .setContentText(text)
                .setVibrate(pattern)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setOngoing(false);
        // 3.创建通知
        Notification notification = mBuilder.build();
        // 11.发送通知，参数1表示通知ID，可以通过改变这个值来创建多条设备通知。
        NotificationManagerCompat.from(context).notify(notifyId, notification);
    }

}
