/*
 * Handles the registration reply and then logs the new account in straight away. It parses the
 * returned user, and if the reply carries coupons it builds the coupon picture URL and message and
 * starts ShowDialogService. It then posts a login request, and its TokenCallback carries the
 * coupon details on to the user fetch.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.UrlApi;
import com.belmedor.boardingcode.service.ShowDialogService;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.utils.ServerAppURL;

import org.xutils.common.Callback;

public class RegisterCallback implements HttpUtils.HttpCallback<String> {
    public final RegisteredActivity activity;

    public RegisterCallback(RegisteredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        final UserModel user = TextHelper.fromJsonString(result, UserModel.class);

        String pictureUrl = "";
        String ticketMessage = "";

        // A nonzero total relies on getBusTickets holding at least one entry, because the picture
        // path is read from the first ticket. For example, a total of 3 gives a message that
        // begins with "3".
        if (user.getTotalNum() != 0) {
            //有优惠券
            pictureUrl = UrlApi.serviceUrlH + "/marketing" + user.getBusTickets().get(0).getPicturePath();
            ticketMessage = user.getTotalNum() + "张优惠券已放到您的卡包，请登录后前往我的优惠券中查看";

            Intent intent = new Intent(activity, ShowDialogService.class);
            activity.startService(intent);
        }

        // The login reuses the phone number and new password still held in the activity's fields,
        // so the user does not type them again.
        final String emailNameStr = TextHelper.getTrimmedText(activity.userName);
        final String passwordStr = activity.edNewPassword.getText().toString().trim();

        //显示加载框
        activity.showLoadingProgressBar("");

        HttpUtils.getSington().post(ServerAppURL.buildLoginParams("1:" + emailNameStr, passwordStr),
                new TokenCallback(activity, emailNameStr, pictureUrl, ticketMessage));
    }

    @Override
    public void onCommonError(ErrorResultModel error) {
        if (TextUtils.isEmpty(error.getMessage()))
            return;

        TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }
}
