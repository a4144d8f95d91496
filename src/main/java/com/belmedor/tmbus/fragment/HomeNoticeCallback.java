/*
 * Handles the home announcement request: a non-empty body is parsed into ActivityAnnouncementModel
 * and, only when its list has entries, stored in the fragment's cache as an object and redrawn
 * through showNotices. Empty responses, errors and cancellation leave the current rows unchanged;
 * onFinished dismisses the fragment's loading indicator.
 */
package com.belmedor.tmbus.fragment;

import app.util.TextHelper;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.model.ActivityAnnouncementModel;

import org.xutils.common.Callback;

public class HomeNoticeCallback implements HttpUtils.HttpCallback {
    public final FragmenHome fragment;

    public HomeNoticeCallback(FragmenHome fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(String result) {
        if (!StringUtils.isEmpty(result)) {
            ActivityAnnouncementModel model = TextHelper.fromJsonString(result, ActivityAnnouncementModel.class);
            if (model.getList().size() > 0) {
                this.fragment.cacheUtils.put("homeNotice", model);
                this.fragment.showNotices();
            }
        }

    }

    public void onError(Throwable ex, boolean isOnCallback) {
    }

    public void onCancelled(Callback.CancelledException cex) {
    }

    public void onFinished() {
        this.fragment.dismissLoading();
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {

    }
}
