/*
 * Runs the settings screen: agreement and privacy pages in a web view, two feedback entries, an
 * about page and a log-out button. Login state comes from the stored refresh token. An empty token
 * hides log-out at creation and sends both feedback entries to code login instead. Tapping
 * feedback while logged in fetches feedback types over HTTP, showing a progress bar until the
 * request finishes, and hands the raw response string to the feedback screen. Log-out stops push,
 * resets two push flags, clears the stored token, phone and cached user, then finishes this
 * screen.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.ServerAppURL;

import org.xutils.common.Callback;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.out_login_btn)
    public TextView outLoginBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView because the views are looked up in that layout;
        // titleView and outLoginBtn stay null until it runs.
        ButterKnife.bind(this);

        titleView.setText("设置");
        // Visibility is decided only here, so it reflects login state at creation; logging out
        // finishes the screen rather than hiding the button.
        if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
            outLoginBtn.setVisibility(View.GONE);
        } else {
            outLoginBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every listed id arrives here and the switch chooses the action by the clicked view's id; an
     * id not listed falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_feed_back, R.id.tv_my_feed_back, R.id.tv_about_us, R.id.out_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                // The page address and the screen title travel to WebActivity as the "url" and
                // "title" extras.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", HttpUrl.userAgreementUrl);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy_policy:
                intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", HttpUrl.serviceAgreementsUrl);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;
            case R.id.tv_feed_back:
                // An empty refresh token counts as logged out: show a prompt and open code login
                // instead of requesting feedback types.
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(this, LoginByCodeActivity.class);
                    this.startActivity(intent);
                } else {
                    showLoadingProgressBar("加载中...");
                    // Request parameters come from ServerAppURL.buildBasicParams; the callback
                    // runs after this method has returned, so the progress bar shown above stays
                    // up meanwhile.
                    HttpUtils.getSington().get(ServerAppURL.buildBasicParams(), new HttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // The response body is passed on unparsed as the FeedBackType extra.
                            Intent intent = new Intent();
                            intent.putExtra("FeedBackType", result);
                            intent.setClass(SettingActivity.this, FeedBackActivity.class);
                            SettingActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            ToastUtils.showCSToast("加载失败，请稍后重试");
                        }

                        @Override
                        public void onCommonError(ErrorResultModel errorResultModel) {
                            TextHelper.showErrorToast(errorResultModel, TextHelper.newBuilder(""));
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {
                            // Closing the bar here rather than in onSuccess or onError gives one
                            // place that ends the loading state for every outcome that reaches
                            // onFinished.
                            closeLoadingProgressBar();
                        }
                    });
                }
                break;
            case R.id.tv_my_feed_back:
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    ToastUtils.showCSToast("请登录");
                    intent = new Intent();
                    intent.setClass(this, LoginByCodeActivity.class);
                    this.startActivity(intent);
                } else {
                    startActivity(new Intent(SettingActivity.this, MyFeedBackListActivity.class));
                }
                break;
            case R.id.tv_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.out_login_btn:
                // Stops push delivery for this app and sets both push state flags back to false
                // before the login data is cleared.
                JPushInterface.stopPush(this);
                Contects.pushResumed = false;
                Contects.aliasUploaded = false;
                // Empty strings, not removed keys, mark the logged-out state; the checks in this
                // screen test the token with TextUtils.isEmpty, which treats empty as absent.
                AppCacheUtil.saveRefreshToken("");
                AppCacheUtil.saveLoginPhone("");
                mCache.remove("user");
                ToastUtils.showCSToast("退出登录成功");
                // Finishes this screen through AppManager, which is why log-out never needs to
                // hide its own button.
                AppManager.getAppManager(this).finishActivity(this);
                break;
        }
    }

    /**
     * A named form of the feedback-type callback: success, common-error and finish behave as in
     * the anonymous callback in onViewClicked, and it holds the activity for as long as the
     * callback itself is held.
     */
    static class FeedbackTypeCallback implements HttpUtils.HttpCallback
    {
        public final SettingActivity activity;
        
        public FeedbackTypeCallback(final SettingActivity activity) {
            this.activity = activity;
        }
        
        public void onCancelled(Callback.CancelledException ex) {}
        
        public void onCommonError(ErrorResultModel errorResultModel) {
            TextHelper.showErrorToast(errorResultModel, TextHelper.newBuilder(""));
        }
        
        public void onError(Throwable ex, boolean b) {
        }
        
        public void onFinished() {
            this.activity.closeLoadingProgressBar();
        }
        
        /**
         * Passes the response unchanged as the FeedBackType extra and starts FeedBackActivity from
         * the held activity.
         */
        public void onSuccess(String s) {
            Intent intent = new Intent();
            intent.putExtra("FeedBackType", s);
            intent.setClass(this.activity, FeedBackActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
