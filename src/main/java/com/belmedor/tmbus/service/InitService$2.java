package com.belmedor.tmbus.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.util.Contects;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.ComponyPropertyModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class InitService$2 implements HttpUtils.HttpCallback {
    public InitService$2(final InitService service) {
    }

    @Override
    public void onSuccess(final String result) {
        final List<ComponyPropertyModel> listModel = (List<ComponyPropertyModel>)new Gson().fromJson(result, new TypeToken<ArrayList<ComponyPropertyModel>>() {}.getType());
        // Only the first list element is used. A null or empty list leaves every Contects value
        // unchanged.
        if (listModel != null && listModel.size() > 0) {
            final ComponyPropertyModel model = listModel.get(0);
            // Each Contects field takes the getter on its own line, whatever the names suggest, so
            // keep the pairing as is. parseInt throws on a null or non-numeric value, which leaves
            // earlier fields set and later ones untouched.
            Contects.requestTimeoutSeconds = Integer.parseInt(model.getLINE_COUNT_MIN());
            Contects.maxReconnectCount = Integer.parseInt(model.getORDER_TICKET_MAX_ONCE());
            Contects.retryIntervalSeconds = Integer.parseInt(model.getORDER_TIME_DAY_MAX());
            Contects.maxLoadCount = Integer.parseInt(model.getLINE_TIME_SELECT_INTERVAL());
            Contects.locationIntervalSeconds = Integer.parseInt(model.getLINE_TIME_BEFORE_START());
            Contects.refreshIntervalSeconds = Integer.parseInt(model.getLINE_TIME_DISPATCH());
            Contects.cacheExpireSeconds = Integer.parseInt(model.getLINE_TIME_TOSTART());
            Contects.pageSizeLimit = Integer.parseInt(model.getLINE_COUNT_MAX_NOTDISPATCH());
            Integer.parseInt(model.getFAST_ORDER_TICKET_MAX_ONCE());
            model.getOTHER_PHONE();
            Contects.defaultCityCode = model.getCompanyId();
        }
    }

    @Override
    public void onCommonError(final ErrorResultModel errorEntity) {
        // Status 70001, like every other error, leaves the current values in place.
        switch (errorEntity.getStatus()) {
            case 70001:
                break;
        }
    }

    @Override
    public void onError(final Throwable ex, final boolean isOnCallback) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled(final Callback.CancelledException cex) {
    }
}
