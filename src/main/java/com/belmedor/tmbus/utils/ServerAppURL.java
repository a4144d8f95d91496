/*
 * Static factories that build xUtils RequestParams for the app's endpoints, each wrapping a URL
 * from HttpUrl in BaseRequestParams. Login and identity requests RSA-encrypt their credential
 * fields with one embedded public key. The others attach paging, order or type fields, or
 * substitute values into URL patterns with MessageFormat. When encryption or body encoding throws,
 * the exception is printed and the params object is still returned, without the fields from the
 * failing step onward.
 */
package com.belmedor.tmbus.utils;

import com.google.gson.Gson;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.RSAUtil;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

public class ServerAppURL {

    /**
     * 登录条件url
     *
     * @param username
     * @param password
     */
    public static RequestParams buildLoginParams(String username, String password) {
        // Both credentials go as separate form body parameters. If the first encryption throws,
        // the catch also skips the second, so the request carries neither field.
        RequestParams params = new BaseRequestParams(HttpUrl.loginUrl);
        try {
            params.addBodyParameter("username", RSAUtil.encryptWithPublicKey(username, "MIGfMA0GCSwSIEs1ENMXDHTTU8QMPMFBbNIQlOKpmKKoJLvYJeJCCii3cxxbTGUr7DXgnd2PIZ0ZJ5YK6u2YsF3ddX5maygh3bgPqxYtd43MzIG/OTkLftd5LjlWQlouJFswfupef5W6eTICqgMThGuPHMvnp3Hkcmc3ZMcDkRoV1KSATYR5LnJ/8ymACKUzsUvPhK4o+wtkMvKP5yXACLQQ"));
            params.addBodyParameter("password", RSAUtil.encryptWithPublicKey(password, "MIGfMA0GCSwSIEs1ENMXDHTTU8QMPMFBbNIQlOKpmKKoJLvYJeJCCii3cxxbTGUr7DXgnd2PIZ0ZJ5YK6u2YsF3ddX5maygh3bgPqxYtd43MzIG/OTkLftd5LjlWQlouJFswfupef5W6eTICqgMThGuPHMvnp3Hkcmc3ZMcDkRoV1KSATYR5LnJ/8ymACKUzsUvPhK4o+wtkMvKP5yXACLQQ"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }


    /**
     * Carries only the userInfoUrl, with no extra fields.
     */
    public static RequestParams buildDefaultParams() {
        RequestParams tdashParams = new BaseRequestParams(HttpUrl.userInfoUrl);
        return tdashParams;
    }

    public static RequestParams buildIdentityParams(String username, String password, String safeCode, String idNo) {
        RequestParams params = new BaseRequestParams(HttpUrl.passwordUrl);
        // Fields are collected in a map and sent as a single JSON string body rather than as form
        // parameters.
        Map<String, String> map = new HashMap<String, String>();
        try {
            map.put("username", RSAUtil.encryptWithPublicKey(username, "MIGfMA0GCSwSIEs1ENMXDHTTU8QMPMFBbNIQlOKpmKKoJLvYJeJCCii3cxxbTGUr7DXgnd2PIZ0ZJ5YK6u2YsF3ddX5maygh3bgPqxYtd43MzIG/OTkLftd5LjlWQlouJFswfupef5W6eTICqgMThGuPHMvnp3Hkcmc3ZMcDkRoV1KSATYR5LnJ/8ymACKUzsUvPhK4o+wtkMvKP5yXACLQQ"));
            map.put("password", RSAUtil.encryptWithPublicKey(password, "MIGfMA0GCSwSIEs1ENMXDHTTU8QMPMFBbNIQlOKpmKKoJLvYJeJCCii3cxxbTGUr7DXgnd2PIZ0ZJ5YK6u2YsF3ddX5maygh3bgPqxYtd43MzIG/OTkLftd5LjlWQlouJFswfupef5W6eTICqgMThGuPHMvnp3Hkcmc3ZMcDkRoV1KSATYR5LnJ/8ymACKUzsUvPhK4o+wtkMvKP5yXACLQQ"));
            map.put("idNo", RSAUtil.encryptWithPublicKey(idNo, "MIGfMA0GCSwSIEs1ENMXDHTTU8QMPMFBbNIQlOKpmKKoJLvYJeJCCii3cxxbTGUr7DXgnd2PIZ0ZJ5YK6u2YsF3ddX5maygh3bgPqxYtd43MzIG/OTkLftd5LjlWQlouJFswfupef5W6eTICqgMThGuPHMvnp3Hkcmc3ZMcDkRoV1KSATYR5LnJ/8ymACKUzsUvPhK4o+wtkMvKP5yXACLQQ"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // safeCode is added after the try block, so it is sent unencrypted and is present even
        // when an encryption step failed.
        map.put("safeCode", safeCode);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        // If UTF-8 encoding throws, stringBody stays null and a null request body is set.
        StringBody stringBody = null;
        try {
            stringBody = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(stringBody);
        return params;
    }

    /**
     * arg1 is argument 0 and id is argument 1 of the safecodeUrl pattern.
     */
    public static RequestParams buildFormattedParams(String arg1, int id) {
        // The int id is passed as a plain string, so MessageFormat applies no locale grouping. An
        // apostrophe in the pattern acts as a quote.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.safecodeUrl, arg1, String.valueOf(id)));

        return params;
    }

    public static RequestParams buildBasicParams() {
        RequestParams params = new BaseRequestParams(HttpUrl.feedbackConfigUrl);
        return params;
    }

    /**
     * number and pageSize are added as ints with addParameter. buildTypedPagedParams sends the
     * same names as string body parameters instead.
     */
    public static RequestParams buildPagedParams(int number, int pageSize) {
        RequestParams params = new BaseRequestParams(HttpUrl.noticeListUrl);
        params.addParameter("number", number);
        params.addParameter("pageSize", pageSize);
        return params;
    }

    public static RequestParams buildSingleParams(String id) {
        // id fills argument 0 of the messageDetailUrl pattern. Because it is a String, it is
        // inserted without number formatting.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.messageDetailUrl, id));
        return params;
    }

    /**
     * All four order fields go through addParameter; payType and tradeType stay ints.
     */
    public static RequestParams buildOrderParams(String orderNo, String serviceType, int payType, int tradeType) {
        RequestParams params = new BaseRequestParams(HttpUrl.accountPayUrl);
        params.addParameter("orderNo", orderNo);
        params.addParameter("serviceType", serviceType);
        params.addParameter("payType", payType);
        params.addParameter("tradeType", tradeType);
        return params;
    }

    public static RequestParams buildTypedPagedParams(int number, int pageSize, String type) {
        RequestParams params = new BaseRequestParams(HttpUrl.newsListUrl);
        params.addBodyParameter("number", number + "");
        params.addBodyParameter("pageSize", pageSize + "");
        params.addBodyParameter("type", type);
        return params;
    }


}
