/*
 * Builds request parameter objects for server endpoints, with one static factory per call. Each
 * factory starts from a BaseRequestParams aimed at a URL constant of HttpUrl. It then either adds
 * named parameters with addParameter, or serializes a map with Gson into a UTF-8 JSON string body.
 * No state is shared between calls.
 */
package com.belmedor.netcar.utils;

import com.google.gson.Gson;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * @desc: 网约车Url
 */
public class ServerNetCarURL {

    /**
     * 查询线路列表参数
     *
     * @param lineType 线路类型
     * @param number   页数
     */
    public static RequestParams buildLineListParams(int lineType, boolean isLast, Integer number, Integer pageSize) {
        RequestParams requestParams = new BaseRequestParams(HttpUrl.myLinesUrl);
        requestParams.addParameter("lineType", lineType);
        requestParams.addParameter("isLast", isLast);
        requestParams.addParameter("number", number);
        requestParams.addParameter("pageSize", pageSize);
        return requestParams;
    }

    /**
     * The argument names differ from the JSON keys: oplate goes under lineId, rideNo under orderId
     * and refundNum under type. For example, ("L1", "O9", 2) yields a body holding lineId L1,
     * orderId O9 and type 2, in no fixed key order because the map is a HashMap.
     */
    public static RequestParams buildOrderRefundParams(String oplate, String rideNo, int refundNum) {
        RequestParams requestParams = new BaseRequestParams(HttpUrl.ordersPayUrl);
        Map<String, Object> param = new HashMap<>();
        param.put("lineId", oplate);
        param.put("orderId", rideNo);
        param.put("type", refundNum);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        // If the StringBody constructor throws, body stays null and is still passed to
        // setRequestBody; UTF-8 is a charset every Java platform must support.
        StringBody body = null;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.setRequestBody(body);
        return requestParams;
    }

    /**
     * Same JSON-body pattern as the refund request, with the id sent under the key objectId.
     */
    public static RequestParams buildShareParams(int type, String id, int toChannel) {
        RequestParams requestParams = new BaseRequestParams(HttpUrl.sharesUrl);
        Map<String, Object> param = new HashMap<>();
        param.put("type", type);
        param.put("objectId", id);
        param.put("toChannel", toChannel);
        Gson gson = new Gson();
        String json = gson.toJson(param);
        StringBody body = null;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.setRequestBody(body);
        return requestParams;
    }

    public static RequestParams buildDetailParams(String orderId) {
        // MessageFormat.format fills the tradeDetailUrl pattern with orderId, so the id becomes
        // part of the URL rather than a parameter; MessageFormat treats single quotes in a pattern
        // as quoting.
        RequestParams requestParams = new BaseRequestParams(MessageFormat.format(HttpUrl.tradeDetailUrl, orderId));
        return requestParams;
    }

    public static RequestParams buildCouponCountParams(int actived, int used, int expired) {
        RequestParams requestParams = new BaseRequestParams(HttpUrl.couponsUrl);
        requestParams.addParameter("actived", actived);
        requestParams.addParameter("used", used);
        requestParams.addParameter("expired", expired);
        return requestParams;
    }

    /**
     * Both point models and their centers must be non-null, because getName and getCenter are
     * called on them without checks.
     */
    public static RequestParams buildRoutePlanParams(String cityCode, SearchResultModel startPointModel, SearchResultModel endPointModel) {
        RequestParams requestParams = new BaseRequestParams(HttpUrl.fastlinesSearchUrl);
        requestParams.addParameter("cityCode", cityCode);
        requestParams.addParameter("startName", startPointModel.getName());
        requestParams.addParameter("startLat", startPointModel.getCenter().getLat());
        requestParams.addParameter("startLng", startPointModel.getCenter().getLng());
        requestParams.addParameter("endName", endPointModel.getName());
        requestParams.addParameter("endLat", endPointModel.getCenter().getLat());
        requestParams.addParameter("endLng", endPointModel.getCenter().getLng());
        return requestParams;
    }

    public static RequestParams buildDefaultParams() {
        // Adds no parameters; only the notPayOrdersUrl target is set.
        RequestParams requestParams = new BaseRequestParams(HttpUrl.notPayOrdersUrl);
        return requestParams;
    }

}
