package com.belmedor.base.util;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belmedor.base.model.PayModel;
import com.belmedor.library.util.utils.ToastUtils;

/**
 * 微信支付：按下单返回的参数调起微信，结果由 WXPayEntryActivity 接收
 */
public class WechatPayUtil {

    public static void startPay(Activity activity, PayModel.PayReturn payReturn) {
        if (payReturn == null || payReturn.getData() == null || !payReturn.getData().isJsonObject()) {
            ToastUtils.showCSToast("支付参数错误");
            return;
        }
        JsonObject data = payReturn.getData().getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = getString(data, "appid");
        req.partnerId = getString(data, "partnerid");
        req.prepayId = getString(data, "prepayid");
        req.packageValue = getString(data, "package");
        req.nonceStr = getString(data, "noncestr");
        req.timeStamp = getString(data, "timestamp");
        req.sign = getString(data, "sign");
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(req.appId);
        if (!api.sendReq(req)) {
            ToastUtils.showCSToast("调起微信支付失败");
        }
    }

    public static String getString(JsonObject data, String key) {
        return data.has(key) && !data.get(key).isJsonNull() ? data.get(key).getAsString() : "";
    }
}
