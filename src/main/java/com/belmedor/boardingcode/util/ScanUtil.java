package com.belmedor.boardingcode.util;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.belmedor.boardingcode.activity.ToRechargeActivity;
import com.belmedor.charge.scan.ScanQrcodeUtilNew;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;

/**
 * 扫码充值：扫描市民卡二维码得到卡号，再进入充值页（fromType 1，显示卡号）
 */
public class ScanUtil {

    public static void startScan(final FragmentActivity activity) {
        ScanQrcodeUtilNew scanUtil = new ScanQrcodeUtilNew(activity);
        scanUtil.setScanListener(new ScanQrcodeUtilNew.OnScanListener() {
            @Override
            public void onScanResult(String result) {
                if (StringUtils.isEmpty(result)) {
                    ToastUtils.showCSToast("未识别到卡号，请重新扫描");
                    return;
                }
                Intent intent = new Intent(activity, ToRechargeActivity.class);
                intent.putExtra("fromType", 1);
                intent.putExtra("cardNo", result.trim());
                activity.startActivity(intent);
            }
        });
        scanUtil.startScan();
    }
}
