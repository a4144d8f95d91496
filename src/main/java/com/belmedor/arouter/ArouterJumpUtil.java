package com.belmedor.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belmedor.bus.activity.SearchPoiAndLineActivity;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.libraryapplication.BaseApplication;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.netcar.activity.SelectHomeAndCompanyActivity;
import com.belmedor.tmbus.activity.AccountBalanceActivity;
import com.belmedor.tmbus.activity.LoginByCodeActivity;
import com.belmedor.tmbus.activity.MyMarginActivity;
import com.belmedor.tmbus.activity.MyOrderListActivity;
import com.belmedor.tmbus.activity.PersonalInformationActivity;
import com.belmedor.tmbus.activity.VerifiedActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 跨模块页面跳转：按路由路径（各页面 @Route 的 path）找到页面并打开，Bundle 作为 Intent 的 extras。
 * 不带 Activity 的跳转从 Application 打开（新任务）；没有对应页面的路径只记日志，不跳转。
 */
public class ArouterJumpUtil {

    private static final Map<String, Class<?>> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/bus/SearchPoiAndLineActivity", SearchPoiAndLineActivity.class);
        ROUTES.put("/netcar/SelectAddressActivity", SelectAddressActivity.class);
        ROUTES.put("/netcar/SelectHomeAndCompanyActivity", SelectHomeAndCompanyActivity.class);
        ROUTES.put("/main/AccountBalanceActivity", AccountBalanceActivity.class);
        ROUTES.put("/main/LoginByCodeActivity", LoginByCodeActivity.class);
        ROUTES.put("/main/MyMarginActivity", MyMarginActivity.class);
        ROUTES.put("/main/MyOrderListActivity", MyOrderListActivity.class);
        ROUTES.put("/main/PersonalInformationActivity", PersonalInformationActivity.class);
        ROUTES.put("/main/VerifiedActivity", VerifiedActivity.class);
    }

    private static Intent buildIntent(Context context, String path, Bundle bundle) {
        Class<?> cls = ROUTES.get(path);
        if (cls == null) {
            TMLogUtil.e("ArouterJumpUtil", "There is no route matched, path = " + path);
            return null;
        }
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public static void jumpTo(String path, Bundle bundle) {
        Context context = BaseApplication.app;
        Intent intent = buildIntent(context, path, bundle);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void jumpForResult(String path, Activity activity, Bundle bundle, int requestCode) {
        Intent intent = buildIntent(activity, path, bundle);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void jumpTo(String path) {
        jumpTo(path, null);
    }
}
