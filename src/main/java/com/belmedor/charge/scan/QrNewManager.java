package com.belmedor.charge.scan;

import android.app.Activity;
import android.content.Intent;

import com.belmedor.base.widget.ScanView.QrConfig;

/**
 * 扫码充电的扫码入口：保存扫码界面配置与结果回调，打开 QRChargeNewActivity；
 * 识别成功后 CommonHandlerNew 通过 getResultCallback() 把结果交回给调用方。
 */
public class QrNewManager {

    public static QrNewManager instance;
    public QrConfig options;
    public OnScanResultCallback resultCallback;

    public static synchronized QrNewManager getInstance() {
        if (instance == null) {
            instance = new QrNewManager();
        }
        return instance;
    }

    public QrNewManager init(QrConfig config) {
        this.options = config;
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.resultCallback = callback;
        Intent intent = new Intent(activity, QRChargeNewActivity.class);
        intent.putExtra("extra_this_config", options);
        activity.startActivity(intent);
    }

    public OnScanResultCallback getResultCallback() {
        return resultCallback;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }
}
