/*
 * Receives WeChat SDK callbacks and reacts to payment results. onCreate creates the API object and
 * hands it the launching intent; onNewIntent does the same for an intent delivered to an existing
 * instance. onResp broadcasts the action "weChatPayType" on success, or shows a toast on failure
 * or cancel, then finishes. A response that is not a payment leaves the activity open.
 */
package com.belmedor.tmbus.jinzhou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import app.util.TextHelper;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belmedor.library.util.utils.ToastUtils;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	public static final String TAG = "WXPayEntryActivity";
	
    public IWXAPI api;
    /**
     * Passed to createWXAPI in onCreate to identify the app to the SDK.
     */
    public String app_id = "YOUR_WECHAT_APP_ID";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 接收支付信息
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, app_id);
        // handleIntent parses the intent and calls back onReq or onResp on this object.
        api.handleIntent(getIntent(), this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so later getIntent calls see the newest delivery, not the one
        // from onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, TextHelper.newStringBuilder("onPayFinish, errCode = ").append(resp.errCode).toString());

        // Only pay responses are handled; any other type skips finish() and leaves this activity
        // open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                // Success is reported only as a bare broadcast with no extras, so receivers learn
                // that a payment succeeded but no details of it.
                case 0:
                    Intent intent = new Intent();
                    intent.setAction("weChatPayType");
                    sendBroadcast(intent);
                    break;
                case -1:
                    // 就是支付错误啦
                    ToastUtils.showCSToast("支付失败");
                    Log.d(TAG, "onResp: resp.errCode = -1  支付错误");
                    break;
                case -2:
                    ToastUtils.showCSToast("支付已取消！");
                    Log.d(TAG, "onResp: resp.errCode = -2  用户取消");

                    // 用户取消支付啦
                    break;
            }
            // Runs for every pay response, including codes other than 0, -1 and -2, which get no
            // toast.
            finish();
        }
    }
}
