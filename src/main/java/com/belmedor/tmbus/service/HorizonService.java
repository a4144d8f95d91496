/*
 * Runs in the background and every 10 seconds checks whether the cached location is near a stored
 * get-off station, raising a one-time reminder when it is. onCreate sets up the cache and a
 * PollingUtil on the main looper, then starts polling. onDestroy stops the same Runnable, so
 * pollTask must stay the instance passed to startPolling.
 */
package com.belmedor.tmbus.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.model.LocationModel;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.PollingUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.bus.dialog.UpDownRemindActicityDialog;
import com.belmedor.bus.model.LineInfoModel;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;

public class HorizonService extends Service {
    public PollingUtil pollingUtil;
    public CacheUtils cacheUtils;
    public Runnable pollTask;

    public HorizonService() {
    }

    public void startPolling() {
        pollTask = new Runnable() {
            @Override
            public void run() {
                checkGetOffReminder();
            }
        };
        // The period is 1000 * 10 = 10,000 ms.
        pollingUtil.startPolling(pollTask, 1000 * 10, true);
    }

    public void checkGetOffReminder() {
        String stationJson = cacheUtils.getAsString("getOffRemindStation");
        // No stored station means no reminder is pending, so the check ends here.
        if (StringUtils.isEmpty(stationJson)) return;
        LocationModel locationModel = LocationUtil.getCachedLocation();
        // A zero latitude or longitude counts as no location fix yet; the check waits for the next
        // poll.
        if (locationModel.getLat() == 0 || locationModel.getLng() == 0) {
            return;
        } else {
            System.out.println("开启下车闹铃定时器");
            LineInfoModel.StationListBean stationListBean = new Gson().fromJson(stationJson, LineInfoModel.StationListBean.class);
            if (stationListBean == null) return;
            double distance = LocationUtil.calculateDistance(locationModel.getLat(), locationModel.getLng(), stationListBean.getLat(), stationListBean.getLng());
            // Within 500 of the station, as measured by calculateDistance, it broadcasts
            // refreshupdowntype with type 2, and opens the reminder dialog only if the app is in
            // the foreground.
            if (distance <= 500) {
                Intent intent = new Intent();
                intent.setAction("refreshupdowntype");
                intent.putExtra("type",2);
                sendBroadcast(intent);
                if (ViewUtil.isAppInForeground(HorizonService.this)) {
                    Intent intent1 = new Intent(HorizonService.this, UpDownRemindActicityDialog.class);
                    intent1.putExtra("title", "下车提醒");
                    intent1.putExtra("msg", TextHelper.newStringBuilder("您即将到达").append(stationListBean.getStationName()).append("\n请做好下车准备").toString());
                    // Starting an activity from a Service context, which has no task of its own,
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
                // Blanking the cached station makes the reminder fire once; the next poll stops at
                // the empty-string check.
                cacheUtils.put("getOffRemindStation", "");
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        cacheUtils = CacheUtils.get(this);
        pollingUtil = new PollingUtil(new Handler(getMainLooper()));
        startPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollingUtil != null && pollTask != null) pollingUtil.stopPolling(pollTask);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
