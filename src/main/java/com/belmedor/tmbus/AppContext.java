package com.belmedor.tmbus;

import android.content.Context;

import com.belmedor.libraryapplication.BaseApplication;

import org.xutils.x;

/**
 * 应用入口（清单里的 Application）；appContext 给拿不到 Context 的回调使用，例如登录失效时停止推送。
 */
public class AppContext extends BaseApplication {
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // xUtils 的网络请求需要先初始化
        x.Ext.init(this);
    }
}
