/*
 * Last step of the chain after registration, reached from TokenCallback through
 * RegisteredActivity.fetchUserAfterRegister. On success it stores the returned user, uploads the
 * push token and posts the logged-in state on the EventBus. It then broadcasts the coupon details
 * if there are any, and finally closes both the code-login and registration screens.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import app.util.TextHelper;

import com.belmedor.base.model.LoginTypeModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class FetchUserCallback implements HttpUtils.HttpCallback<String> {
    //广播接收 活动图片跳转界面
    public final String activeImageUrl;
    public final String activeContent;
    public final RegisteredActivity activity;

    /**
     * Both strings come from RegisterCallback through TokenCallback. They stay empty unless the
     * registration reply reported a nonzero coupon count, and in that case the broadcast below is
     * skipped.
     */
    public FetchUserCallback(RegisteredActivity activity, String pictureUrl, String ticketMessage) {
        this.activity = activity;
        this.activeImageUrl = pictureUrl;
        this.activeContent = ticketMessage;
    }

    @Override
    public void onSuccess(String result) {
        AppCacheUtil.saveUser(TextHelper.fromJsonString(result, UserModel.class));
        AppCacheUtil.uploadPushToken(activity);
        EventBus.getDefault().post(new LoginTypeModel(true));

        //跳转到 有优惠券弹出界面
        if (!StringUtils.isEmpty(activeImageUrl) && !StringUtils.isEmpty(activeContent)) {
            // Sent only when both the picture URL and the message are non-empty. It goes through
            // LocalBroadcastManager, so only receivers registered there for the "ACTIVE" action
            // get the two extras.
            Intent intent = new Intent();
            intent.setAction("ACTIVE");
            intent.putExtra("activeImageUrl", activeImageUrl);
            intent.putExtra("activeContent", activeContent);
            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        }

        //关闭登录、注册界面
        AppManager.getAppManager(activity).finishActivity(LoginByCodeActivity.class);
        AppManager.getAppManager(activity).finishActivity(RegisteredActivity.class);
    }

    @Override
    public void onCommonError(ErrorResultModel error) {

    }

    @Override
    public void onFinished() {
        // Closes the loading bar shown by fetchUserAfterRegister, whether the request succeeded or
        // failed.
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }
}
