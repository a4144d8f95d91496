package com.belmedor.libraryapplication;

import android.app.Application;

import com.belmedor.library.util.utils.AppManager;

/**
 * 各模块共用的 Application：app / instance 给拿不到 Context 的工具类使用。
 */
public class BaseApplication extends Application {

    public static BaseApplication app;
    public static BaseApplication instance;

    public static BaseApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        instance = this;
        // 记录打开的页面，AppManager 按类关闭页面时要用
        registerActivityLifecycleCallbacks(AppManager.getAppManager(this));
    }
}
