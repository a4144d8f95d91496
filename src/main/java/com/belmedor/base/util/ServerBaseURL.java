/*
 * Builds xUtils RequestParams for dictionary and advert lookups. Each builder starts from a
 * BaseRequestParams bound to one HttpUrl endpoint and adds the caller's strings as named
 * parameters. The city-scoped advert builder also reads the selected city code from Contects when
 * the params are built.
 */
package com.belmedor.base.util;

import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;

import org.xutils.http.RequestParams;

/**
 * 类的描述：用于创建请求参数
 */

public class ServerBaseURL {

    // 按类型查询字典信息
    public static RequestParams createTypeParams(String type) {

        RequestParams params = new BaseRequestParams(HttpUrl.dictInfoUrl);

        // Added with addParameter, while the advert builders below use addBodyParameter for every
        // field.
        params.addParameter("type", type);

        return params;
    }


    // 按模块查询当前城市的广告
    public static RequestParams createCityModuleParams(String type, String module, String moduleLevel,
                                                       String count) {

        RequestParams params = new BaseRequestParams(HttpUrl.advertInitListUrl);

        params.addBodyParameter("type", type);

        params.addBodyParameter("module", module);

        params.addBodyParameter("moduleLevel", moduleLevel);

        params.addBodyParameter("count", count);
        // Only this builder sends a city. The code is read now, so a later change of city does not
        // affect params that were already built.
        params.addBodyParameter("city", Contects.getSelectCityCode());

        return params;
    }

    // 创建默认param
    public static RequestParams createDefaultParams() {

        // No parameters are added; the result carries only the amount endpoint plus whatever
        // BaseRequestParams itself sets.
        RequestParams params = new BaseRequestParams(HttpUrl.amountUrl);

        return params;
    }


    // 查询banner
    public static RequestParams createModuleParams(String type, String module, String moduleLevel,
                                                   String count) {

        RequestParams params = new BaseRequestParams(HttpUrl.advertListUrl);

        params.addBodyParameter("type", type);

        params.addBodyParameter("module", module);

        params.addBodyParameter("moduleLevel", moduleLevel);

        params.addBodyParameter("count", count);

        return params;
    }


}
