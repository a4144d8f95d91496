/*
 * Starts a QR scan through QrNewManager with a fixed grey style and line style 1, and forwards the
 * decoded text to the listener set by setScanListener.
 */
package com.belmedor.charge.scan;

import android.app.Activity;
import android.graphics.Color;

import com.belmedor.base.widget.ScanView.QrConfig;

public class ScanQrcodeUtilNew {
    public Activity activity;
    public OnScanListener scanListener;

    public ScanQrcodeUtilNew(Activity activity) {
        this.activity = activity;
    }

    public void setScanListener(OnScanListener listener) {
        scanListener = listener;
    }

    public interface OnScanListener {
        void onScanResult(String result);
    }

    public void startScan() {
        QrConfig qrConfig = new QrConfig.Builder().setCornerColor(Color.parseColor("#919195"))
                .setLineColor(Color.parseColor("#919195"))//设置扫描线颜色
                .setLineStyle(1)//扫描模式
                .create();

        // setScanListener must be called before a result arrives, because onScanSuccess calls
        // scanListener with no null check.
        QrNewManager.getInstance().init(qrConfig).startScan(activity, new QrNewManager.OnScanResultCallback() {
            @Override
            public void onScanSuccess(String result) {
                scanListener.onScanResult(result);
            }
        });
    }
}
