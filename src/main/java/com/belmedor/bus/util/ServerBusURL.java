/*
 * Builds the xUtils RequestParams for the bus service's endpoints: line search, nearby lines, a
 * line's runtime station info and route solutions. Each method starts from a BaseRequestParams on
 * an HttpUrl endpoint and fills in its fields. Search sends a JSON body, while the others add
 * named parameters, and several fix encrypt at 1.
 */
package com.belmedor.bus.util;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.url.HttpUrl;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class ServerBusURL {

    /**
     * Puts word and type into a map and sends it as a UTF-8 JSON string body, e.g.
     * {"word":"12","type":1}; if the encoding were refused the body would be set to null, though
     * every Java platform must support UTF-8.
     */
    public static RequestParams buildSearchRequest(String word, int type) {
        RequestParams params = new BaseRequestParams(HttpUrl.lineSearchLogUrl);
        HashMap maps = TextHelper.singletonMap("word",word);
        maps.put("type",type);
        String json = new Gson().toJson(maps);
        StringBody stringBody = null;
        try {
            stringBody = new StringBody(json,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(stringBody);
        return params;
    }

    /**
     * Sends coordinates, city code and isSpecial as parameters, with encrypt always 1.
     */
    public static RequestParams buildNearbyRequest(double lat, double lng, String cityCode,String isSpecial) {
        RequestParams params = new BaseRequestParams(HttpUrl.lineNearUrl);
        params.addParameter("lng",lng);
        params.addParameter("lat",lat);
        params.addParameter("cityCode",cityCode);
        params.addParameter("encrypt",1);
        params.addParameter("isSpecial",isSpecial);
        return params;
    }

    /**
     * The argument names differ from the keys sent: lineName goes out as "lineNo", and the int
     * lineNo goes out as "labelNo".
     */
    public static RequestParams buildLineStationRequest(String lineName, int isUpDown, int lineNo) {
        RequestParams params = new BaseRequestParams(HttpUrl.lineRuntimeInfoUrl);
        params.addParameter("lineNo",lineName);
        params.addParameter("isUpDown",isUpDown);
        params.addParameter("labelNo",lineNo);
        params.addParameter("encrypt",1);
        return params;
    }

    /**
     * startCb must not be null, since it is read before the try block; a null endCb is sent as
     * 0.0, 0.0. routeMode goes out as "start", lineName as "type", and trafficModel as
     * "transferPreference".
     */
    public static RequestParams buildRouteRequest(CenterBean startCb, CenterBean endCb, String routeMode, int routeCount, String lineName, String trafficModel) {
        RequestParams params = new BaseRequestParams(HttpUrl.lineSolutionsUrl);
        params.addParameter("lngStart",startCb.getLng());
        params.addParameter("latStart",startCb.getLat());
        try{
            if(endCb == null) {
                endCb = new CenterBean();
                endCb.setLng(0.0);
                endCb.setLat(0.0);
            }
            params.addParameter("lngEnd",endCb.getLng());
            params.addParameter("latEnd",endCb.getLat());
        }catch (Exception e) {
            e.printStackTrace();
        }
        params.addParameter("start",routeMode);
        params.addParameter("count",routeCount);
        params.addParameter("type",lineName);
        params.addParameter("transferPreference",trafficModel);
        return params;
    }

    /**
     * Builds the same route request as buildRouteRequest, plus cityCode and isSpecial; a null
     * endCb again becomes 0.0, 0.0.
     */
    public static RequestParams buildRouteRequestWithCity(CenterBean startCb, CenterBean endCb, String routeMode, int routeCount, String lineName, String trafficModel, String city, String isSpecial){
        RequestParams params = new BaseRequestParams(HttpUrl.lineSolutionsUrl);
        params.addParameter("lngStart",startCb.getLng());
        params.addParameter("latStart",startCb.getLat());
        params.addParameter("cityCode",city);
        params.addParameter("isSpecial",isSpecial);
        try{
            if(endCb == null) {
                endCb = new CenterBean();
                endCb.setLng(0.0);
                endCb.setLat(0.0);
            }
            params.addParameter("lngEnd",endCb.getLng());
            params.addParameter("latEnd",endCb.getLat());
        }catch (Exception e) {
            e.printStackTrace();
        }
        params.addParameter("start",routeMode);
        params.addParameter("count",routeCount);
        params.addParameter("type",lineName);
        params.addParameter("transferPreference",trafficModel);
        return params;
    }

}
