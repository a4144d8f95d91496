package com.belmedor.tmbus.service;

import com.belmedor.base.util.Contects;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class InitService$3 implements HttpUtils.HttpCallback {
    public InitService$3(final InitService service) {
    }

    @Override
    public void onSuccess(final String result) {
        try {
            final JSONObject jsonObject = new JSONObject(result);
            // If the key is absent, the current maxRetryCount is kept.
            if (jsonObject.has("LINE_COUNT_INDEX_RECOMMEND_THRESHOLD")) {
                Contects.maxRetryCount = jsonObject.getInt("LINE_COUNT_INDEX_RECOMMEND_THRESHOLD");
            }
        }
        catch (Exception e) {
            // Malformed JSON or a non-integer value is only logged, and maxRetryCount stays
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onCommonError(final ErrorResultModel errorEntity) {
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
