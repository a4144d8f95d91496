/*
 * Runs the app's five-tab main screen. initView builds index-aligned titles, icons and fragments
 * for the tab layout. The tab listener asks for location permission, sets the status-bar mode and
 * remembers the last tab other than index 2. Selecting tab 2 or pressing the center button runs
 * the helper's "CCM" action, and onResume then switches back to the remembered tab. A broadcast
 * with action "mainactivity" can switch tabs, onResume opens a trip link carried in the intent
 * data, and back must be pressed twice within three seconds to exit.
 */
package com.belmedor.tmbus.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.bus.frament.FragmentBus;
import com.belmedor.charge.fragment.FragmentChargeNew;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.AppUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.activity.CarPoolJoinActivity;
import com.belmedor.netcar.activity.ExpressBus.LineBusDetailActivity;
import com.belmedor.netcar.activity.OrderStatusActivity;
import com.belmedor.netcar.model.LineStatusModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.fragment.FragmenHome;
import com.belmedor.tmbus.fragment.FragmenMine;
import com.belmedor.tmbus.service.HorizonService;
import com.belmedor.tmbus.service.InitService;
import com.belmedor.tmbus.utils.HomeGvOnCleckUtil;
import com.belmedor.tmbus.utils.TabEntity;
import com.belmedor.tmbus.utils.UpdateUtils;

import org.xutils.common.Callback;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

//APP主页
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    //定位权限
    public static String[] permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set by the generated view binding during ButterKnife.bind in onCreate, so it is null before
     * that call.
     */
    @BindView(R.id.tl_3)
    public CommonTabLayout tl_3;
    /**
     * Index-aligned with tabTitles and both icon arrays: a tab position is used as an index into
     * all of them, and the broadcast receiver checks its type extra against this list's size.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Five entries in tab order; index 2 uses the same dot image in both states.
     */
    public int[] unselectedIcons = {
            R.mipmap.tab_home_unselect,
            R.mipmap.tab_bus_unselect,
            R.mipmap.dot,
            R.mipmap.tab_ic_recharge_unselect,
            R.mipmap.tab_contact_unselect,
    };
    public int[] selectedIcons = {
            R.mipmap.tab_home_select,
            R.mipmap.tab_bus_select,
            R.mipmap.dot,
            R.mipmap.tab_ic_recharge_select,
            R.mipmap.tab_contact_select,
    };

    /**
     * Filled once in initView, one entry per title.
     */
    public ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    /**
     * Last selected tab other than index 2; onResume reselects it when returnToTab is set.
     */
    public int currentPosition = 0;
    /**
     * True after tab 2 is selected, so the next onResume moves the layout back to currentPosition
     * instead of leaving tab 2 showing.
     */
    public boolean returnToTab = false;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver tabReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // A missing extra defaults to 0, the first tab; for example type 3 selects the fourth
            // tab, while 5 or -1 is ignored.
            int tabType = intent.getIntExtra("type", 0);
            if (tabType < 0 || tabType >= fragments.size()) {
                return;
            }
            // For a valid index, the tab switches only when it differs, but the stack is cleared either way.
            if (tl_3.getCurrentTab() != tabType) {
                selectTab(tabType);
            }
            //清空所有除了MainActivity之外所有堆栈页面
            AppManager.getAppManager(MainActivity.this).finishAllActivity(MainActivity.class);
        }
    };

    public void selectTab(int index) {
        tl_3.setCurrentTab(index);
    }

    //当前状态，false:未按下返回键；true：已按下返回键，再次按下将关闭应用。
    public boolean exitPending = false;

    /**
     * 捕获返回键退出应用程序
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every back key event, down or up, is consumed here, so the default back handling never
        // runs; other keys go to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the first down event counts, so the up event and key repeats from holding the
            // key are not taken as a second press.
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                if (exitPending) {
                    exitPending = false;  // 恢复为未按下返回键状态
                    Log.i("APP_LOG", "关闭服务");
                    // Stops InitService only when its static running flag is set.
                    if (InitService.running) {
                        stopService(new Intent(this, InitService.class));
                    }
                    this.finish();
                    // Ends the process as well as finishing the activity.
                    System.exit(0);
                } else {
                    ToastUtils.showCSToast("再按一次退出程序");
                    exitPending = true;
                    // A one-thread scheduler clears the flag after 3000 ms. Calling shutdown right
                    // after scheduling still lets this delayed task run, because
                    // ScheduledThreadPoolExecutor runs already-scheduled delayed tasks after
                    // shutdown by default.
                    ScheduledThreadPoolExecutor schedules = new ScheduledThreadPoolExecutor(1);
                    schedules.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs on the scheduler's thread, not the UI thread.
                            exitPending = false;  // 3秒后恢复为未按下状态
                        }
                    }, 3000, TimeUnit.MILLISECONDS); // 3秒
                    schedules.shutdown();
                }
            }
            return true;   // 已按下返回键状态时返回true，未按下返回键状态时也要返回true
        } else {
            return super.dispatchKeyEvent(event);   // 只处理返回键事件
        }
    }

    //请求定位权限并记录请求时间
    @SuppressLint("RestrictedApi")
    public final void getPermission() {
        // Runtime permission requests exist only from API 23; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            //尚未获得定位权限
            if (!EasyPermissions.hasPermissions(this, permissions)) {
                // Records that a request was made and its time in milliseconds. getPermissions
                // reads both values to decide whether to show the explanation dialog again.
                mCache.put("is_authorization", "true");
                long tims = (new Date()).getTime();
                mCache.put("authorization_time", tims + "");
                // The result returns through onRequestPermissionsResult with request code 10001
                // and is passed on to onPermissionsGranted or onPermissionsDenied.
                PermissionHelper.newInstance(this).directRequestPermissions(10001, permissions);
            }
        }
    }

    /**
     * Called each time tab 0, 1 or 3 is selected. If permission is missing, it shows the dialog
     * when no request was ever recorded or the last one is older than 3600*24*2*1000 = 172,800,000
     * ms. For example, a selection made one day after the request shows nothing, while one made
     * 172,800,001 ms after it shows the dialog.
     */
    public void getPermissions() {
        //没有获取权限
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            //第一次使用时请求权限
            if (StringUtils.isEmpty(mCache.getAsString("is_authorization"))) {
                showPermissionDialog();
            } else if ((new Date()).getTime() - Long.parseLong(mCache.getAsString("authorization_time")) > 3600 * 24 * 2 * 1000) {
                //距上次请求超过两天时再次提示
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the saved support-fragment state before super.onCreate keeps the framework from
        // recreating old fragments beside the new ones initView adds.
        if (savedInstanceState != null) {
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new_layout);
        ButterKnife.bind(this);
        initImmersionBar(true);
        mCache.put("isfirstload", "false");

        UpdateUtils update = new UpdateUtils(false, this, AppUtil.getVersionCode(this));
        //重新获取一次定位
        LocationUtil.getInstance(this).restartLocation();

        //拉取城市信息列表并缓存
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.serveListUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The raw response text is cached under city_model_key. Failures are ignored, so
                // the cache keeps its earlier value.
                mCache.put("city_model_key", result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {

            }
        });

        // Needs tl_3, so it must run after ButterKnife.bind.
        initView();

        // Stopped again in onDestroy, so the service lives as long as this activity.
        startService(new Intent(this, HorizonService.class));
        IntentFilter mIntentFilter = new IntentFilter("mainactivity");
        registerReceiver(tabReceiver, mIntentFilter);
    }

    /**
     * The lists are appended to, so this must run only once per activity. The loop pairs title i
     * with selectedIcons[i] and unselectedIcons[i], so all three need the same length.
     */
    public void initView() {
        tabTitles.add("首页");
        tabTitles.add("公交查询");
        tabTitles.add("乘车码");
        tabTitles.add("充电桩");
        tabTitles.add("我的");
        fragments.add(new FragmenHome());
        fragments.add(new FragmentBus());
        // An empty Fragment fills slot 2; selecting that tab runs the helper's "CCM" action
        // instead.
        fragments.add(new Fragment());
        fragments.add(new FragmentChargeNew());
        fragments.add(new FragmenMine());
        for (int i = 0; i < tabTitles.size(); i++) {
            tabEntities.add(new TabEntity(tabTitles.get(i), selectedIcons[i], unselectedIcons[i]));
        }
        // R.id.empty_layout is the container the layout swaps these fragments into.
        tl_3.setTabData(tabEntities, this, R.id.empty_layout, fragments);
        tl_3.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tabs 0 and 1 pass true to initImmersionBar, tabs 3 and 4 pass false, and tab 4
                // skips the permission check.
                switch (position) {
                    case 0:
                        getPermissions();
                        applyImmersion(MainActivity.this, true);
                        break;
                    case 1:
                        getPermissions();
                        applyImmersion(MainActivity.this, true);
                        break;
                    case 2:
                        HomeGvOnCleckUtil.getInstance(MainActivity.this).handleItemClick("CCM");
                        break;
                    case 3:
                        getPermissions();
                        applyImmersion(MainActivity.this, false);
                        break;
                    case 4:
                        applyImmersion(MainActivity.this, false);
                        break;
                }
                // Tab 2 leaves currentPosition unchanged. For example, going from tab 1 to tab 2
                // keeps it at 1, and onResume reselects tab 1.
                if (position == 2) {
                    returnToTab = true;
                } else {
                    returnToTab = false;
                    currentPosition = position;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        // Removes the fragment state on save as well, to match the removal in onCreate.
        outState.putParcelable("android:support:fragments", null);

    }

    /**
     * Static wrapper that anonymous listeners use to call initImmersionBar on the activity.
     */
    public static void applyImmersion(MainActivity activity, boolean visiable) {
        activity.initImmersionBar(visiable);
    }

    @Override
    public void onResume() {
        super.onResume();
        //处理跳转
        Intent intents = getIntent();
        // onNewIntent replaces the stored intent, so a link that arrives while the activity
        // already exists is also handled here.
        Uri data = intents.getData();
        if (data != null) {
            //根据type(2=拼车,3=班车)及objectId拉取信息后跳转到对应页面
            intents.setData(null);
            // Links are expected to use type 2 or 3; objectId and type become MessageFormat
            // arguments 0 and 1. A missing parameter comes back as null and is formatted as the
            // text null.
            final String type = data.getQueryParameter("type");
            String objectId = data.getQueryParameter("objectId");
            String shareCode = data.getQueryParameter("shareCode");
            TMLogUtil.i("收到的行程id：" + objectId);
            String url = MessageFormat.format(HttpUrl.lineStatusUrl, objectId, type);
            HttpUtils.getSington().get(new BaseRequestParams(url), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    // A response that cannot be parsed yields null and opens nothing.
                    LineStatusModel model = TextHelper.fromJsonString(result, LineStatusModel.class);
                    if (model != null) {
                        // If an order is present, the order status screen opens whatever the type.
                        // Otherwise type 2 opens the carpool join screen only for status 1, 10,
                        // 20, 30 or 40, and type 3 opens the line detail for any status. For
                        // example, type 2 with status 50 and no order opens nothing.
                        if (model.getOrder() == null) {
                            if ("2".equals(type)) {
                                if (model.getStatus() == 1 || model.getStatus() == 10 || model.getStatus() == 20 || model.getStatus() == 30 || model.getStatus() == 40) {
                                    Intent intent = new Intent();
                                    intent.putExtra("lineId", model.getId());
                                    intent.putExtra("status", model.getStatus());
                                    intent.setClass(MainActivity.this, CarPoolJoinActivity.class);
                                    startActivity(intent);
                                }
                            } else if ("3".equals(type)) {
                                Intent intent = new Intent();
                                intent.putExtra("id", model.getId());
                                intent.setClass(MainActivity.this, LineBusDetailActivity.class);
                                startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(MainActivity.this, OrderStatusActivity.class);
                            intent.putExtra("orderId", model.getOrder().getId());
                            startActivity(intent);
                        }
                    }
                }

                // Request failures open nothing and show nothing.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onCommonError(ErrorResultModel errorResult) {
                    if (errorResult.getStatus() == 70001) {

                    }
                }
            });
        }

        // Runs on every resume, whether or not a link was present.
        AppCacheUtil.uploadPushToken(MainActivity.this);
        if (returnToTab) {
            tl_3.setCurrentTab(currentPosition);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onResume runs after onNewIntent, so it reads the new link data from here.
        setIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the startService call in onCreate.
        stopService(new Intent(this, HorizonService.class));
        // Unregistering a receiver that was never registered throws IllegalArgumentException. That
        // case is matched by its message and ignored, and any other message is rethrown.
        try {
            unregisterReceiver(tabReceiver);
        } catch (IllegalArgumentException e) {
            if (e.getMessage().contains("Receiver not registered")) {

            } else {
                // bubble up
                throw e;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls the two callbacks below, with this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        TMLogUtil.i("PERMISSION111111111111", TextHelper.newStringBuilder("onPermissionsGranted:").append(new Gson().toJson(list)).toString());
        //获取授权之后重新获取定位
        LocationUtil.getInstance(this).restartLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        TMLogUtil.i("MSG", new Gson().toJson(list));
        //权限被永久拒绝时，引导用户跳转系统设置开启--显示对话框
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale(R.string.permission_rationale)
                    .setTitle(R.string.permission_title)
                    .build().show();
        }
    }

    /**
     * Has only a positive button; tapping it runs getPermission, which records the time and makes
     * the system request.
     */
    public void showPermissionDialog() {
        AlertDialog dialog = new AlertDialog(this).build().setTitle("提示")
                .setMessage("为给您提供准确的公交线路、站点、车辆查询等服务，我们会在您授权同意后获取本机位置权限，如不授权该权限将无法在查看线路、站点及车辆到站信息时获取用户的准确位置，影响功能使用效果！")
                .setPositiveButton("我知道了", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestPermissionFromDialog(MainActivity.this);
                    }
                });
        dialog.show();
    }

    /**
     * Static bridge that the dialog's click listener uses to reach getPermission.
     */
    public static void requestPermissionFromDialog(MainActivity mActivity) {
        mActivity.getPermission();
    }

    /**
     * Runs the same "CCM" action as selecting tab 2, but does not set returnToTab.
     */
    @OnClick(R.id.tab_main_center)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_main_center:
                HomeGvOnCleckUtil.getInstance(MainActivity.this).handleItemClick("CCM");
                break;
        }
    }
}
