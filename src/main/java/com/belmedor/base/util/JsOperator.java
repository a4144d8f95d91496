/*
 * Exposes methods that JavaScript in a WebView page can call, all acting on the Activity passed
 * in. goBackToList broadcasts an action so that another component can close pages. logOff runs a
 * chain: it needs a stored refresh token, asks the server whether the account may be removed,
 * confirms with the user, calls the removal endpoint, and finally clears cached login data and
 * closes WebActivity. Each step of the chain starts only from the callback of the step before it.
 */
package com.belmedor.base.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.belmedor.base.R;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 *
 * h5页面的js方法统一管理
 */

public class JsOperator {

    /**
     * This must be an Activity, not just a Context, because the dialogs in the account removal
     * chain need a window to attach to.
     */
    public Activity mContext;

    public JsOperator(Activity context) {
        mContext = context;
    }

    /**
     * 返回详情跳转列表
     */
    @JavascriptInterface
    public void goBackToList() {
        Intent intent = new Intent();
        // Only receivers registered for this exact action string react, and the broadcast carries
        // no extras.
        intent.setAction("dzgjgobackclose");
        mContext.sendBroadcast(intent);

    }


    /**
     * 注销用户
     */
    @JavascriptInterface
    public void logOff() {
        String refreshToken = AppCacheUtil.getRefreshToken();
        // An empty token means nobody is logged in, so no request is sent.
        if (!TextUtils.isEmpty(refreshToken)) {
            getUserInfo();
        } else {
            ToastUtils.showCSToast("当前未登录，无法注销账户");
        }
    }


    /**
     * 检查用户是否满足注销条件
     */
    private void getUserInfo() {
        String url = HttpUrl.userFaceOffFlagUrl;
        // Any success response counts as eligible. Ineligibility arrives through onCommonError,
        // while a network error or a cancellation ends the chain with no message.
        HttpUtils.getSington().get(new BaseRequestParams(url), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                showConfirmDialog();

            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                new AlertDialog(mContext).build().setTitle("提示").setMessage("该账户不符合注销条件,\n请仔细查看注销账户的说明").setNegativeButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }

            @Override
            public void onFinished() {
            }

            private void showConfirmDialog() {

                new AlertDialog(mContext).build().setTitle("提示").setMessage("该账户满足注销条件,\n确认注销该账户吗？").setNegativeButton("取消", mContext.getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removal starts only from the positive button; the negative button's
                        // listener does nothing further.
                        userLogOff();
                    }
                }).show();
            }


        });
    }


    /**
     * 注销用户
     */
    final void userLogOff() {
        String url = HttpUrl.userOffUrl;
        HttpUtils.getSington().get(new BaseRequestParams(url), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                onLogOffSuccess();
            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                ToastUtils.showCSToast("用户注销失败");
            }

            @Override
            public void onFinished() {
            }

            private void onLogOffSuccess() {
                // Clearing the token also makes any later logOff call stop at the not-logged-in
                // toast.
                AppCacheUtil.saveRefreshToken("");
                AppCacheUtil.saveLoginPhone("");
                AppCacheUtil.saveUser(new UserModel());
                ToastUtils.showCSToast("用户注销成功");
                // Closes WebActivity through the app's activity stack manager after the cached
                // login data is cleared.
                AppManager.getAppManager(mContext).finishActivity(WebActivity.class);


            }
        });
    }
}
