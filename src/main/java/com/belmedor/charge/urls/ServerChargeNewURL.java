/*
 * Builds xUtils RequestParams for the charging app's server calls, one static factory per
 * endpoint, each starting from a new BaseRequestParams on a URL constant from HttpUrl. Simple
 * queries return those params as they are, or first fill the numbered placeholders of a URL
 * template through MessageFormat. Endpoints that take input gather it into a map, serialize it to
 * JSON and attach it as a UTF-8 StringBody; the ticket query adds plain request parameters
 * instead. The class holds no fields, so calls can be made in any order and each returns a fresh
 * object.
 */
package com.belmedor.charge.urls;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.charge.model.ChargeTypeBean;
import com.belmedor.charge.model.ParametersBean;
import com.belmedor.library.util.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class ServerChargeNewURL {

    /**
     * 场站查询
     */
    public static RequestParams stationListParams(List<String> location,
                                                  String locationName,
                                                  String stationName,
                                                  List<String> stationType) {

        RequestParams params = new BaseRequestParams(HttpUrl.stationListUrl);
        // The body always carries isCollect set to "2"; every other key is added only when its
        // input is non-empty, so a call with two empty lists and two empty strings sends just that
        // one entry. location and stationType must not be null, because size() is called on them
        // directly.
        Map<String, Object> map = TextHelper.singletonMap("isCollect", "2");

        if (location.size() > 0) {
            map.put("locaIds", location);
        }

        if (!StringUtils.isEmpty(locationName)) {
            map.put("locaName", locationName);
        }

        if (!StringUtils.isEmpty(stationName)) {
            map.put("stationName", stationName);
        }


        if (stationType.size() > 0) {
            map.put("tags", stationType);
        }
        String sb = TextHelper.toJsonString(map);
        System.out.println("场站列表请求参数============" + sb);
        StringBody stringBody = null;
        try {
            // StringBody encodes the JSON with the UTF-8 charset so non-ASCII names are carried
            // intact; the checked UnsupportedEncodingException is only printed.
            stringBody = new StringBody(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(stringBody);
        return params;
    }


    /**
     * 未交订单列表
     */
    public static RequestParams notPayOrdersParams() {
        return new BaseRequestParams(HttpUrl.notPayOrdersUrl);
    }

    public static RequestParams userCarAltParams() {
        return new BaseRequestParams(HttpUrl.userCarAltUrl);
    }

    /**
     * 查询城市及其片区
     */
    public static RequestParams cityListParams() {
        return new BaseRequestParams(HttpUrl.cityLocalsUrl);
    }

    public static RequestParams stationConditionParams() {
        return new BaseRequestParams(HttpUrl.stationConditionUrl);
    }

    /**
     * carQrParams and carPayQrParams build the same body, qrCode always plus carNo when non-empty,
     * and differ only in the target URL constant.
     */
    public static RequestParams carQrParams(String carNo, String qrCode) {
        RequestParams entity = new BaseRequestParams(HttpUrl.sweepchargingUrl);
        // Example: carNo "" with qrCode "Q1" yields a body holding only qrCode.
        Map<String, Object> map = TextHelper.singletonMap("qrCode", qrCode);
        if (!StringUtils.isEmpty(carNo)) {
            map.put("carNo", String.valueOf(carNo));
        }
        String sb = TextHelper.toJsonString(map);
        StringBody stringBody = null;
        try {
            stringBody = new StringBody(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setRequestBody(stringBody);
        return entity;
    }

    /**
     * 返回未交订单的详情
     */
    public static RequestParams notPayOrderDetailParams(String id) {
        // MessageFormat places id into the first numbered placeholder of the URL template.
        return new BaseRequestParams(MessageFormat.format(HttpUrl.notPayOrderDetailUrl, id));
    }

    /***
     * 请求收藏列表
     */
    public static RequestParams pagedUrlParams(String id, int page, int pageSize) {
        // id, page and pageSize fill positions 0, 1 and 2 of the URL template, in that order.
        return new BaseRequestParams(MessageFormat.format(HttpUrl.favoritesDetailUrl, id, page, pageSize));
    }


    /**
     * 查询车辆
     */
    public static RequestParams carPayQrParams(String carNo, String qrCode) {
        // Same body rules as carQrParams; only the endpoint constant differs.
        RequestParams entity = new BaseRequestParams(HttpUrl.showParkingPriceUrl);
        Map<String, Object> map = TextHelper.singletonMap("qrCode", qrCode);
        if (!StringUtils.isEmpty(carNo)) {
            map.put("carNo", String.valueOf(carNo));
        }
        String sb = TextHelper.toJsonString(map);
        StringBody stringBody = null;
        try {
            stringBody = new StringBody(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setRequestBody(stringBody);
        return entity;
    }

    /**
     * 查询扫码状态
     */
    public static RequestParams defaultParams() {
        return new BaseRequestParams(HttpUrl.sweepchargingStatueUserUrl);
    }


    /**
     * 支付扫码充电订单
     */
    public static RequestParams chargeOrderParams(String carNo, String branchSno, ChargeTypeBean type, ParametersBean parameters) {
        String url = HttpUrl.sweepchargingOtherWayUrl;
        RequestParams entity = new BaseRequestParams(url);
        //设备的电桩编号
        Map<String, Object> map = TextHelper.singletonMap("branchSno", branchSno);
        if (!StringUtils.isEmpty(carNo)) {
            map.put("carNo", String.valueOf(carNo));
        }
        //充电类型，为0时value传0
        map.put("type", type.getIndex());
        // type must not be null. A type with index 0 sends value 0 whatever its data holds; any
        // other index, say 2, sends type.getData() as value.
        if (type.getIndex() == 0) {
            map.put("value", 0);
        } else {
            map.put("value", type.getData());
        }

        // The parameters key is only added when a bean is supplied.
        if (parameters != null) {
            map.put("parameters", parameters);
        }
        String sb = TextHelper.toJsonString(map);
        System.out.println("==========" + sb);
        StringBody stringBody = null;
        try {
            stringBody = new StringBody(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setRequestBody(stringBody);
        return entity;
    }

    /**
     * 充电桩状态列表
     */
    public static RequestParams chargerStatueParams(String id) {
        return new BaseRequestParams(MessageFormat.format(HttpUrl.chargerStatueUrl, id));
    }

    /**
     * 支付订单
     */
    public static RequestParams payOrderParams(String orderId, int payType, String couponsNo, int integral, int orderType) {
        RequestParams entity = new BaseRequestParams(HttpUrl.payUrl);
        // orderId, couponsNo, integral and orderType are put unconditionally; payType is sent as
        // its decimal string, so 3 becomes "3", and source is fixed to the string "1".
        Map<String, Object> map = TextHelper.singletonMap("orderId", orderId);
        map.put("payType", String.valueOf(payType));
        map.put("couponsNo", couponsNo);
        map.put("integral", integral);
        map.put("source", "1");
        map.put("orderType", orderType);
        // This body is serialized with a new Gson instance rather than TextHelper.toJsonString.
        Gson gson = new Gson();
        String sb = gson.toJson(map);
        StringBody stringBody = null;
        try {
            stringBody = new StringBody(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setRequestBody(stringBody);
        return entity;
    }


    /**
     * Unlike the other builders, this adds useType and ticketState as request parameters through
     * addParameter and attaches no body.
     */
    public static RequestParams ticketListParams(int useType, int ticketState) {
        RequestParams params = new BaseRequestParams(HttpUrl.ticketUserGroupUrl);
        params.addParameter("useType", useType);
        params.addParameter("ticketState", ticketState);
        return params;
    }


    /**
     * 请求抬头设置参数
     */
    public static RequestParams invoiceParams(BillHeadModel head) {
        String url = HttpUrl.invoiceUrl;
        RequestParams entity = new BaseRequestParams(url);
        // Starts from an empty HashMap; the seven header fields are put even when empty, while id
        // and insTime are added only when non-empty, so a header without an id omits that key.
        Map<String, Object> map = new HashMap<>();
        map.put("companyAddress", head.getCompanyAddress());
        map.put("companyBankCard", head.getCompanyBankCard());
        map.put("companyOpenBank", head.getCompanyOpenBank());
        map.put("companyTaxNum", head.getCompanyTaxNum());
        map.put("companyTel", head.getCompanyTel());
        map.put("headerType", head.getHeaderType());
        map.put("invoiceName", head.getInvoiceName());
        if (!StringUtils.isEmpty(head.getId())) {
            map.put("id", head.getId());
        }
        if (!StringUtils.isEmpty(head.getInsTime())) {
            map.put("insTime", head.getInsTime());
        }
        String sb = TextHelper.toJsonString(map);
        StringBody stringBody = null;
        try {
            stringBody = new StringBody(sb, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        entity.setRequestBody(stringBody);
        return entity;
    }


}
