/*
 * Builds the xUtils request parameters for the card-code endpoints named in HttpUrl, without
 * sending them. Each static method wraps one endpoint in a BaseRequestParams and fills it in one
 * of three ways: a UTF-8 string body (raw text or JSON), form body parameters, or a card number
 * placed into the URL template with MessageFormat. The methods share no state, so they can be
 * called in any order.
 */
package com.belmedor.boardingcode.urls;

import app.util.TextHelper;

import com.google.gson.Gson;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class ServerCarcodeURL {

    public static  RequestParams getNfcRechargeParams(String info){
        BaseRequestParams params = new BaseRequestParams(HttpUrl.nfcRechargeUrl);
        StringBody body = null;
        // UTF-8 is a charset every Java runtime must support, so this catch is not expected to
        // run; if it did, a null body would be set.
        try {
            body = new StringBody(info, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(body);
        return params;
    }



    public static  RequestParams getCardNoParams(String devCardNo, String cardNo){
        BaseRequestParams params = new BaseRequestParams(HttpUrl.rechargableMoneyUrl);
        params.addBodyParameter("cardNo", devCardNo);
        params.addBodyParameter("", cardNo);
        return params;
    }

    public static  RequestParams getAdvertisementsDetailParams(){
        // scope 0 and type 0 in the path, as the boarding services' banners ask for them
        BaseRequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.fusionsAdvertisementsDetailUrl, 0, 0));
        // The JSON body carries a single serviceType field set to carcode, built through
        // TextHelper.
        String json = TextHelper.toJsonString(TextHelper.singletonMap("serviceType", "carcode"));
        StringBody body = null;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(body);
        return params;
    }


    public static RequestParams getRecordParams(String cardNo) {

        // cardNo replaces the template's {0} argument as plain text, because MessageFormat inserts
        // a String argument unformatted.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.userCommonLineUrl,cardNo));
        return params;
    }
    public static RequestParams getDepositServiceParams(String cardNo) {

        RequestParams params1 = new BaseRequestParams(MessageFormat.format(HttpUrl.depositServiceUrl,cardNo));
        return params1;
    }
    public static RequestParams getDepositAmountParams(String cardNo) {

        RequestParams params1 = new BaseRequestParams(MessageFormat.format(HttpUrl.depositAmountUrl,cardNo));
        return params1;
    }

    public static RequestParams getNotPayOrdersParams() {

        RequestParams params1 = new BaseRequestParams(HttpUrl.notPayOrdersUrl);
        return params1;
    }
    public static RequestParams getCityParams(String customerInfo, String cityCode, String num,String custom) {

        RequestParams params1 = new BaseRequestParams(HttpUrl.certValidateMonthUrl);
        HashMap map = TextHelper.mapOfTwoPairs("", customerInfo, "cityNo", cityCode);
        map.put("",num);
        map.put("",custom);
        // Gson writes the HashMap in its iteration order, so the JSON field order follows hashing,
        // not the order of the puts.
        String json = new Gson().toJson(map);
        StringBody body = null;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params1.setRequestBody(body);
        return params1;
    }
    public static RequestParams getCityApduParams() {
        RequestParams params1 = new BaseRequestParams(HttpUrl.cityApduUrl);
        return params1;
    }
    public static RequestParams getQueryMonthlyTicketParams(String devCardNo, String cardNo) {
        // Sends the same two form fields as getCardNoParams, but against the monthly-ticket query
        // endpoint.
        RequestParams params1 = new BaseRequestParams(HttpUrl.queryMonthlyTicketUrl);
        params1.addBodyParameter("cardNo", devCardNo);
        params1.addBodyParameter("", cardNo);
        return params1;
    }




    public static RequestParams getMonthlyTicketChargeBackParams(String devCardNo) {

        RequestParams params1 = new BaseRequestParams(HttpUrl.monthlyTicketChargeBackUrl);
        params1.addBodyParameter("cardNo", devCardNo);
        return params1;
    }
    public static RequestParams getCardRechargeParams(String cityCode,String filepath,String num,String custom) {

        RequestParams params1 = new BaseRequestParams(HttpUrl.uploadIdCardUrl);
        // The cityCode argument is sent under the cardType field.
        params1.addBodyParameter("cardType", cityCode);
        params1.addBodyParameter("",num);
        params1.addBodyParameter("",custom);
        // Multipart encoding is switched on only when a file path is given, so a call without a
        // photo stays a plain form post; the file is labelled image/jpg whatever its real format.
        if (!StringUtils.isEmpty(filepath)) {
            params1.setMultipart(true);
            File file = new File(filepath);
            params1.addBodyParameter("file", file, "image/jpg", null);
        }
        return params1;
    }
}
