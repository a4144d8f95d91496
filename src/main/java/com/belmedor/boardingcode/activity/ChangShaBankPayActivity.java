/*
 * Shows a small centered window that checks whether the user has an account, then asks the server
 * for an H5 page address and opens it in a face-recognition web activity. onCreate reads userId
 * and bankType from the launching intent and calls checkAccountOpened. Its callback sets
 * accountOpened before calling openH5Page, which reads that flag to choose the business code.
 * openH5Page also posts the device's IPv4 address and hardware address. The activity then either
 * closes at once or waits for the web page's result and passes RESULT_OK back to its caller.
 */
package com.belmedor.boardingcode.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.util.TextHelper;

import com.bcs.facesdk.activity.BaseFaceWebActivity;
import com.belmedor.base.R;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.ChangShaBackBean;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class ChangShaBankPayActivity extends Activity {

    public String userId;
    public String bankType;

    /**
     * Written only by the open-status callback and read by openH5Page, so checkAccountOpened must
     * finish before the H5 request is built.
     */
    public boolean accountOpened = false;//是否已经开户

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuzhou_bank_dialog);

        userId = getIntent().getStringExtra("userId");
        // bankType is compared with "01" both after the H5 request and in onActivityResult, so the
        // launching intent is expected to carry this extra.
        bankType = getIntent().getStringExtra("csBankType");

        getWindow().setGravity(Gravity.CENTER);
        // Full width with content height, centered, so the activity shows as a dialog-like panel
        // over the previous screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The rest of the flow runs from network callbacks, so nothing follows this call here.
        checkAccountOpened();
    }

    //检查长沙银行开户情况
    public void checkAccountOpened() {
        HttpUtils httpUtils = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.openStatusUrl);
        params.addBodyParameter("userId", userId);
        httpUtils.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Only the exact body "false" counts as no account. An empty body or any other
                // text takes the else branch and is treated as an opened account.
                if (!StringUtils.isEmpty(data) && data.equals("false")) {
                    accountOpened = false;
                    // Without an account the user can still continue: the positive button calls
                    // openH5Page while accountOpened is false, so the fixed code "01" is sent; the
                    // negative button closes the activity.
                    new AlertDialog(ChangShaBankPayActivity.this).build()
                            .setTitle("")
                            .setMessage("您尚未开户，开通账户后方可继续操作。请开通账户！")
                            .setPositiveButton("", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openH5Page();
                                }
                            })
                            .setNegativeButton("", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            })
                            .show();

                } else {
                    accountOpened = true;
                    openH5Page();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel result) {
                // A toast appears only when the server gave a message, but the activity closes
                // either way.
                if (!TextUtils.isEmpty(result.getMessage())) {
                    TextHelper.showErrorToast(result, TextHelper.newStringBuilder(""));
                }
                finish();
            }

            @Override
            public void onFinished() {

            }
        });
    }


    //打开H5交互界面
    public void openH5Page() {
        BaseRequestParams params = new BaseRequestParams(HttpUrl.changShaBankUrl);
        params.addBodyParameter("userId", userId);
        // An opened account sends the type passed in by the caller; otherwise the fixed code "01"
        // is sent.
        if (accountOpened) {//如果开户取长沙银行类型
            params.addBodyParameter("bussinessCode", bankType);
        } else {//如果没开户
            params.addBodyParameter("bussinessCode", "01");
        }

        // 获取请求的IP地址
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // Stays as the default when there is no connected network, the network is neither mobile
        // nor Wi-Fi, or no address is found.
        String requestIp = "0.0.0.0";
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                try {
                    // On mobile data, every interface is scanned, not just the cellular one. The
                    // first non-loopback IPv4 address found on any interface is used, and the
                    // labelled break leaves both loops at once.
                    Enumeration<NetworkInterface> infos = NetworkInterface.getNetworkInterfaces();
                    // 取第一个非回环的IPv4地址
                    outer:
                    while (infos.hasMoreElements()) {
                        NetworkInterface niFace = infos.nextElement();
                        Enumeration<InetAddress> enumIpAddr = niFace.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress mInetAddress = enumIpAddr.nextElement();
                            if (!mInetAddress.isLoopbackAddress() && mInetAddress instanceof Inet4Address) {
                                requestIp = mInetAddress.getHostAddress();
                                break outer;
                            }
                        }
                    }
                } catch (SocketException e) {
                    // The exception is only logged, so requestIp keeps its default.
                    e.printStackTrace();
                }
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                requestIp = (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "." + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
            }
        }
        params.addBodyParameter("requestIp", requestIp);

        // 获取请求客户端的MAC地址
        String mac = "";
        StringBuffer macSb = new StringBuffer();
        try {
            NetworkInterface ne = NetworkInterface.getByName("");
            // Falls back to the wlan0 interface when the first lookup finds nothing.
            if (ne == null)
                ne = NetworkInterface.getByName("wlan0");
            if (ne != null) {
                // getHardwareAddress can return null; then the builder stays empty and mac is sent
                // as an empty string.
                byte[] macBytes = ne.getHardwareAddress();
                if (macBytes != null) {
                    for (byte b : macBytes) {
                        macSb.append(String.format("",
                                Byte.valueOf(b)));
                    }
                    if (macSb.length() > 0) {
                        macSb.deleteCharAt(macSb.length() - 1);
                    }
                }
                // mac is only overwritten when an interface was found, so it stays empty
                // otherwise.
                mac = macSb.toString();
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // The IP and MAC values are added whether or not they were found, so the server always
        // receives both fields.
        params.addBodyParameter("clientMac", mac);

        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                if (!StringUtils.isEmpty(data)) {
                    ChangShaBackBean backBean = TextHelper.fromJsonString(data, ChangShaBackBean.class);
                    // A body that does not parse into a bean, or a bean without an H5 URL, is
                    // handled like an empty body: toast, then close.
                    if (backBean == null || StringUtils.isEmpty(backBean.getH5Url())) {
                        ToastUtils.showCSToast("调用H5出现问题");
                        finish();
                        return;
                    }

                    Intent intent = new Intent(ChangShaBankPayActivity.this, BaseFaceWebActivity.class);
                    intent.putExtra("url", backBean.getH5Url());
                    // For type "01" the web page replaces this activity. Any other type keeps it
                    // open so onActivityResult can report back to the caller.
                    if (bankType.equals("01")) {
                        startActivity(intent);
                        finish();
                    } else {
                        startActivityForResult(intent, 0);
                    }
                } else {
                    ToastUtils.showCSToast("调用H5出现问题");
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel result) {
                if (!TextUtils.isEmpty(result.getMessage())) {
                    TextHelper.showErrorToast(result, TextHelper.newStringBuilder(""));
                }
                // Any server-reported error ends this flow, as in the status check.
                finish();
            }

            @Override
            public void onFinished() {
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Every close path, including those from callbacks, plays the same exit animation.
        overridePendingTransition(0, R.anim.actionsheet_dialog_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For types other than "01", any result from the web activity, whatever its code or data,
        // is reported to the caller as RESULT_OK with an empty intent.
        if (!bankType.equals("01")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
    }

}
