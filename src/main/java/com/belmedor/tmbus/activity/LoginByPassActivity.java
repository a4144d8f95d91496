/*
 * Password login screen. onCreate colours parts of the agreement text and makes two ranges of it
 * clickable, each opening a web page. onViewClicked checks the phone, the password and the
 * agreement checkbox, then posts a login request. On success the token model is cached with an
 * absolute expiry time, the phone is cached, and fetchUserInfo requests the user profile. Only
 * when that second request succeeds is the user cached, the push token uploaded, a
 * LoginTypeModel(true) event posted and both login screens finished.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.model.LoginTypeModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.ServerAppURL;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class LoginByPassActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so no view
     * may be touched before bind runs.
     */
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.user_name)
    public EditText userName;
    @BindView(R.id.password)
    public EditText password;
    @BindView(R.id.ckb_ok)
    public CheckBox checkBox;
    @BindView(R.id.tv_service_agreement)
    public TextView tvServiceAgreement;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_pass_layout);
        // bind must come after setContentView, because it looks the annotated ids up in the
        // content view just set; titleView is used on the next line.
        ButterKnife.bind(this);
        titleView.setText("密码登录");

        // Colour the agreement text and make the two agreement titles clickable
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvServiceAgreement.getText().toString());
        // fcs1 colours characters 1 to 6 and fcs2 colours from index 8 to the end; end indices are
        // exclusive, so the range 1..7 covers six characters.
        ForegroundColorSpan fcs1 = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(getResources().getColor(R.color.title_bar_color));
        // These fixed offsets need the layout text to be at least 20 characters long, since
        // setSpan throws IndexOutOfBoundsException for a range past the end.
        spannableStringBuilder.setSpan(fcs1, 1, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(fcs2, 8, tvServiceAgreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The empty updateDrawState stops ClickableSpan from applying its default link colour and
        // underline, so the colour set by fcs2 shows through.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View widget) {
                Intent moreIntent = new Intent(LoginByPassActivity.this, WebActivity.class);
                moreIntent.putExtra("url", HttpUrl.userAgreementUrl);
                moreIntent.putExtra("title", "用户协议");
                startActivity(moreIntent);
            }
        };
        // Characters 8 to 12 open the user agreement page in WebActivity, with the URL and title
        // passed as extras.
        spannableStringBuilder.setSpan(clickableSpan1, 8, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {

            }

            @Override
            public void onClick(View widget) {
                Intent moreIntent = new Intent(LoginByPassActivity.this, WebActivity.class);
                moreIntent.putExtra("url", HttpUrl.serviceAgreementsUrl);
                moreIntent.putExtra("title", "隐私政策");
                startActivity(moreIntent);
            }
        };
        // Characters 14 to 19 open the privacy policy page in the same way.
        spannableStringBuilder.setSpan(clickableSpan2, 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans. The
        // transparent highlight colour hides the highlight drawn behind a tapped span.
        tvServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvServiceAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tvServiceAgreement.setText(spannableStringBuilder);
    }

    /**
     * Handles both the login button and the forgot-password link; the view binding attaches a
     * debounced listener to each of them.
     */
    @OnClick({R.id.login_btn, R.id.tv_forget_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                // The checks run in order and stop at the first failure with a toast: empty phone,
                // bad phone format, empty password, trimmed password shorter than 6 or longer than
                // 20, unchecked agreement. For example, a 5-character password stops at the length
                // check and no request is sent.
                if (StringUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                }
                if (!StringUtils.isPhoneValidate(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(password.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入密码！");
                    return;
                }
                if (password.getText().toString().trim().length() < 6) {
                    ToastUtils.showCSToast("密码错误");
                    return;
                }
                if (password.getText().toString().trim().length() > 20) {
                    ToastUtils.showCSToast("密码错误");
                    return;
                }
                if (!checkBox.isChecked()) {
                    ToastUtils.showCSToast("抱歉！未勾选同意协议，暂不能登录");
                    return;
                }
                // phone is final so the callback can cache it after a successful login. The
                // request itself sends it with a "1:" prefix.
                final String phone = TextHelper.getTrimmedText(userName);
                String pass = password.getText().toString().trim();
                showLoadingProgressBar("加载中...");
                HttpUtils.getSington().post(ServerAppURL.buildLoginParams("1:" + phone, pass), new HttpUtils.HttpCallback() {
                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }

                    @Override
                    public void onSuccess(String result) {
                        AssessTokenAndRefreshTokenModel model = TextHelper.fromJsonString(result, AssessTokenAndRefreshTokenModel.class);
                        long nowTimeMills = System.currentTimeMillis();
                        // Absolute expiry time of the token
                        long timeMills = model.getExpires() + nowTimeMills;
                        // The code adds getExpires to a value in milliseconds, so a value of
                        // 7200000 gives a time two hours past now, stored in the model as
                        // formatted text.
                        model.setExpiresTime(DateTimeUitl.long2String(timeMills, "yyyy-MM-dd HH:mm:ss"));
                        // The whole model, including the computed expiry text, is cached as JSON.
                        // The phone is cached after it, and only then is the profile fetched.
                        AppCacheUtil.saveRefreshToken(new Gson().toJson(model));
                        AppCacheUtil.saveLoginPhone(phone);
                        fetchUserInfo(LoginByPassActivity.this);
                    }

                    // Cancellation shows nothing and transport errors show a toast; the progress
                    // bar is still closed in onFinished.
                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        ToastUtils.showCSToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorModel) {
                        // An empty or null message shows nothing. The one wrong-credentials
                        // message is replaced by a generic account-or-password toast, and any
                        // other message goes to showErrorToast.
                        if (!TextUtils.isEmpty(errorModel.getMessage())) {
                            if (errorModel.getMessage().equals("密码或验证码不正确")) {
                                ToastUtils.showCSToast("账号或密码错误");
                            } else {
                                TextHelper.showErrorToast(errorModel, TextHelper.newStringBuilder(""));
                            }
                        }
                    }
                });
                break;
            // Opens the password reset screen without finishing this one.
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetPassActivity.class));
                break;
        }
    }

    /**
     * Static, so the callbacks reach the screen only through the activity parameter rather than an
     * enclosing instance.
     */
    public static void fetchUserInfo(final LoginByPassActivity activity) {
        activity.showLoadingProgressBar("加载中...", false);
        HttpUtils.getSington().get(ServerAppURL.buildDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }

            @Override
            public void onSuccess(String result) {
                // The user is cached and the push token uploaded before the login event is posted.
                // Whichever login screens are open are then finished through AppManager.
                AppCacheUtil.saveUser(TextHelper.fromJsonString(result, UserModel.class));
                AppCacheUtil.uploadPushToken(activity);
                EventBus.getDefault().post(new LoginTypeModel(true));
                AppManager.getAppManager(activity).finishActivity(LoginByCodeActivity.class);
                AppManager.getAppManager(activity).finishActivity(LoginByPassActivity.class);
            }

            // Failures of the profile request show nothing and leave the login screens open, while
            // the token and phone cached earlier stay stored.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorModel) {

            }
        });
    }
}
