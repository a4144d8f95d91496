/*
 * Runs the splash screen that decides where the app starts. onCreate starts InitService if it is
 * not running and resets several cache keys. When the stored app version differs from the current
 * one, it also resets the agreement and first-load flags. If the agreement was accepted, it loads
 * the grey-status flag and runs the permission check; otherwise it opens AuthorizationActivity,
 * and an OK result resumes the same path. checkPermissions starts the advertising request, then
 * either requests permissions or schedules a jump two seconds later. The advertising callbacks set
 * hasAdvertising, and the timer reads it when it fires to pick AdvertisingActivity,
 * IntroduceActivity or MainActivity.
 */
package com.belmedor.tmbus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.library.util.utils.AppUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.service.InitService;

import java.text.MessageFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class LoadingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Both permissions are checked as one set, so hasPermissions is true only when every entry is
     * granted.
     */
    public static String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.READ_PHONE_STATE};

    /**
     * Created by scheduleNavigation, then cancelled either inside its own task after it fires or
     * in onDestroy.
     */
    public Timer timer = null;
    //是否拥有广告页
    public boolean hasAdvertising=false;

    /**
     * 判断是否有权限，没有则请求
     */
    public final void checkPermissions() {
        // The advertising request starts before the permission decision, so its callback has until
        // the navigation timer fires to set hasAdvertising.
        loadAdvertising();
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // 已经打开权限
            scheduleNavigation();
        } else {
            // 以下包名不主动请求权限，直接跳转
            if (!getPackageName().equals("")
                    && !getPackageName().equals("com.belmedor.tmbus.bengbu")
                    && !getPackageName().equals("com.belmedor.tmbus.tongrenxing")
                    && !getPackageName().equals("com.belmedor.tmbus.changchunxing")
                    && !getPackageName().equals("")
                    && !getPackageName().equals("com.belmedor.tmbus.benxi")
                    && !getPackageName().equals("com.belmedor.tmbus")) {
                // An empty is_authorization means getPermissions has never run, because
                // getPermissions writes this key together with authorization_time.
                if (StringUtils.isEmpty(mCache.getAsString("is_authorization"))){
                    getPermissions();
                } else {//再次授权判断

                    Date date = new Date();
                    Long last_time=new Long(date.getTime());
                    // authorization_time is stored by getPermissions as a millisecond timestamp in
                    // string form.
                    Long first_time=Long.parseLong(mCache.getAsString("authorization_time"));
                    // 48 hours is 172,800,000 ms. For example, a request made 50 hours ago is
                    // asked again, while one made 10 hours ago skips straight to navigation.
                    Long day_long=new Long(48*60*60*1000);
                    if(last_time-first_time>day_long){
                        //再次请求授权
                        getPermissions();
                    }else{
                        scheduleNavigation();
                    }
                }
            } else {
                // Packages in the list above are never prompted here; they go straight to the
                // delayed jump.
                scheduleNavigation();
            }



        }
    }

    public  void  loadAdvertising() {
        if (!getPackageName().equals("") && !getPackageName().equals("")) {
            // The city-module request and the advertisement endpoint below both report to a
            // callback that writes advertisingPng and hasAdvertising on this activity.
            HttpUtils.getSington().get(ServerBaseURL.createCityModuleParams("1",null,null,"0"), new CityAdvertisingCallback(this));
       }else {
            BaseRequestParams params = new BaseRequestParams(
                    HttpUrl.fusionsAdvertisementsUrl);
            params.addBodyParameter("scope",0+"");
            params.addBodyParameter("type",2+"");
            HttpUtils.getSington().get(params, new FusionAdvertisingCallback(this));
        }
    }

    /**
     * Stores grayStatus in the cache. An empty or "[]" response and both error paths store
     * "false"; any other response is stored as its raw text.
     */
    public final void loadGrayStatus(){
       // grayStatus
        BaseRequestParams request = new BaseRequestParams(MessageFormat
                .format(HttpUrl.confValueUrl, "isGrey"));
        com.belmedor.library.xutil.http.HttpUtils.getSington().get(request,
                new com.belmedor.library.xutil.http.HttpUtils.HttpCallback() {

                    @Override
                    public void onSuccess(String content) {
                        if (StringUtils.isEmpty(content) || "[]".equals(content))
                            mCache.put("grayStatus","false");
                        else
                            mCache.put("grayStatus","" + content);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException arg0) {

                    }

                    @Override
                    public void onCommonError(ErrorResultModel error) {

                        mCache.put("grayStatus", "false");
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        mCache.put("grayStatus", "false");
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /**
     * 安排跳转
     */
    public final void scheduleNavigation() {
        // Each call creates a fresh Timer and overwrites the field, so onDestroy cancels only the
        // most recent one.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs once, and cancelling the timer here ends its background thread.
                timer.cancel();

                // hasAdvertising is read when the task fires, two seconds after scheduling, so
                // only an ad response that has arrived by then leads to AdvertisingActivity.
                if(hasAdvertising){
                    Intent intent = new Intent();
                    intent.setClass(LoadingActivity.this,AdvertisingActivity.class);
                    startActivity(intent);
                    // close current activity
                    finish();
                }else{
                    Intent intent = new Intent();
                    // A missing isfirstload value counts as "true", so a fresh install opens
                    // IntroduceActivity.
                    String isfirstLoad=StringUtils.isEmpty(mCache
                            .getAsString("isfirstload"))?"true":mCache
                            .getAsString("isfirstload");
                    if (isfirstLoad.equals("true")) {
                        intent.setClass(LoadingActivity.this, IntroduceActivity.class);
                    } else {
                        intent.setClass(LoadingActivity.this, MainActivity.class);
                    }
                    startActivity(intent);
                    // close current activity
                    finish();
                }
            }
        }, 2000);
    }

    /**
    *获取请求的权限
    */
    @SuppressLint("RestrictedApi")
    public void getPermissions(){

        int currentapiVersion=Build.VERSION.SDK_INT;
        // Runtime permission requests are made only on API 23 and above.
        if (currentapiVersion >= 23){
            if(!EasyPermissions.hasPermissions(this, permissions)) {
                // The request flag and timestamp are saved before asking, so the next launch's
                // checkPermissions can apply its 48-hour re-ask rule.
                mCache.put("is_authorization","true");

                Date date = new Date();
                Long authorizationTime=new Long(date.getTime());

                mCache.put("authorization_time",authorizationTime+"");

                PermissionHelper permissionHelper = PermissionHelper.newInstance(this);
                // The result returns through onRequestPermissionsResult, which passes it to
                // EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied.
                permissionHelper.directRequestPermissions(10001,permissions);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This request code schedules navigation whatever the result code is, because the check
        // comes before the RESULT_OK filter below.
        if(requestCode==16061){
            scheduleNavigation();
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 102 is the AuthorizationActivity started in onCreate; an OK result continues with
            // the same steps onCreate runs after an accepted agreement.
            case 102:
                loadGrayStatus();
                checkPermissions();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_layout);
        // InitService's static running flag keeps a second start from being sent while it is
        // active.
        if (!InitService.running) {
            startService(new Intent(this, InitService.class));
        }
        mCache.put("share_name_kay", getString(R.string.app_name));
        mCache.put("select_city_code_key", "");
        mCache.put("select_city_name_key", "");
        mCache.put("share_wechat_id", "");
        mCache.put("default_lng", "");
        mCache.put("default_lat", "");

        // After an install with a different version, the agreement screen and the introduction are
        // shown again.
        if(!CacheUtils.get(this).getAsString("appversion").equals(AppUtil.getVersionName(this))){
            mCache.put("is_agreement", "false");
            mCache.put("isfirstload", "true");
        }

        // A missing is_agreement is treated as "false", which sends the user to
        // AuthorizationActivity.
        String is_agreement=StringUtils.isEmpty(mCache.getAsString("is_agreement"))?"false":mCache.getAsString("is_agreement");
        if (is_agreement.equals("true")){
            loadGrayStatus();
            checkPermissions();
        }else {
            Intent intent = new Intent(LoadingActivity.this, AuthorizationActivity.class);
            startActivityForResult(intent, 102);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the pending timer stops a delayed startActivity from running after the
        // activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

        TMLogUtil.i("MSG",new Gson().toJson(perms));
        // Permanently denied permissions open the app-settings dialog instead of scheduling
        // navigation here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale(R.string.permission_rationale)
                    .setTitle(R.string.permission_title).build().show();
        } else {
            if (!EasyPermissions.hasPermissions(this, String.valueOf(perms))) {
                scheduleNavigation();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        TMLogUtil.i("PERMISSION111",TextHelper.newStringBuilder("onPermissionsGranted:")

                .append(new Gson().toJson(perms)).toString());
        // Navigation starts only when the whole permission set is granted; a partial grant leaves
        // the decision to onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // 已经打开权限
            scheduleNavigation();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sets hasAdvertising to true and caches the response as advertisingPng only when the body is
     * non-empty and not "[]"; the other callbacks leave the flag unchanged.
     */
    static class CityAdvertisingCallback implements HttpUtils.HttpCallback {
        public final LoadingActivity activity;

        public CityAdvertisingCallback(final LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(final String content) {
            if (!StringUtils.isEmpty(content) && !"[]".equals(content)) {
                this.activity.mCache.put("advertisingPng", content);
                this.activity.hasAdvertising = true;
            }
            else {
                this.activity.hasAdvertising = false;
            }
        }

        @Override
        public void onError(final Throwable ex, final boolean isOnCallback) {
            // Errors only print the stack trace, so hasAdvertising keeps its default of false.
            ex.printStackTrace();
        }

        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onCommonError(final ErrorResultModel error) {
        }
    }

    /**
     * Handles the advertisement-endpoint response with the same rule as CityAdvertisingCallback,
     * and all of its error callbacks are silent.
     */
    static class FusionAdvertisingCallback implements HttpUtils.HttpCallback {
        public final LoadingActivity activity;

        public FusionAdvertisingCallback(final LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(final String content) {
            if (!StringUtils.isEmpty(content) && !"[]".equals(content)) {
                this.activity.mCache.put("advertisingPng", content);
                this.activity.hasAdvertising = true;
            }
            else {
                this.activity.hasAdvertising = false;
            }
        }

        @Override
        public void onCancelled(final Callback.CancelledException cex) {
        }

        @Override
        public void onCommonError(final ErrorResultModel error) {
        }

        @Override
        public void onError(final Throwable ex, final boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }
    }
}
