/*
 * On a click, takes the line id and order id from the activity's orderModel and opens the loading
 * bar. It serialises both ids as a JSON string body and sends it through the shared HttpUtils
 * instance. The order id is handed to the callback, which uses it to reload that order once the
 * quit succeeds.
 */
package com.belmedor.netcar.activity;

import android.view.View;

import app.util.TextHelper;

import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.xutil.http.HttpUtils;

import java.io.UnsupportedEncodingException;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * Sends a PUT asking to quit this order's line. The response is handled by OrderStatusQuitCallback.
 */
public class OrderStatusQuitClickListener implements View.OnClickListener {
    public final OrderStatusActivity activity;

    public OrderStatusQuitClickListener(OrderStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // orderModel and its line must already be loaded, since both getters are dereferenced here
        // before anything is sent.
        String lineId = this.activity.orderModel.getLine().getId();
        final String orderId = this.activity.orderModel.getId();
        // Shown before the request is sent. OrderStatusQuitCallback.onFinished closes it.
        this.activity.showLoadingProgressBar("退出中...");
        RequestParams params = new BaseRequestParams(HttpUrl.ordersQuitUrl);
        StringBody stringBody = null;
        try {
            // Builds a JSON object with exactly two keys, lineId and orderId, from the values read
            // above.
            String toJsonString = TextHelper.toJsonString(TextHelper.mapOfTwoPairs("lineId", lineId, "orderId", orderId));
            stringBody = new StringBody(toJsonString, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform supports, so this branch only satisfies the
            // checked exception. If it ran, stringBody would stay null when set below.
            e.printStackTrace();
        }
        params.setRequestBody(stringBody);
        HttpUtils.getSington().put(params, new OrderStatusQuitCallback(this.activity, orderId));
    }
}
