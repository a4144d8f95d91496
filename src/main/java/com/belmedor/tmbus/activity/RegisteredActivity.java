/*
 * Registration screen. Requesting a code checks the phone number and sends it through
 * CodeSentCallback, which starts a 60-second resend countdown. That countdown is driven by
 * CountdownTask, the handler below and stopTimer, which share the timer, timerTask and countdown
 * fields. Submitting checks all the fields, posts the encrypted credentials with the code and
 * hands off to RegisterCallback, which logs in through TokenCallback and then fetches the user
 * through FetchUserCallback. The agreement line is spannable text whose clickable ranges each open
 * an agreement in WebActivity.
 */
package com.belmedor.tmbus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.RSAUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 注册界面
 */
public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.user_name)
    public EditText userName;
    @BindView(R.id.ed_code)
    public EditText edCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.ed_new_password)
    public EditText edNewPassword;
    @BindView(R.id.ed_sure_password)
    public EditText edSurePassword;
    @BindView(R.id.ckb_ok)
    public CheckBox ckbOk;
    @BindView(R.id.register_service_agreement)
    public TextView registerServiceAgreement;
    @BindView(R.id.cb_new_pass_see)
    public CheckBox cbNewPassSee;
    @BindView(R.id.cb_sure_pass_see)
    public CheckBox cbSurePassSee;
    @BindView(R.id.text)
    public TextView text;
    /**
     * startTimer creates the timer and its task, and stopTimer cancels both and sets them to null.
     * A cancelled Timer or TimerTask cannot be scheduled again, so both must be replaced on every
     * restart.
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Seconds left before a code can be requested again. CountdownTask decrements it on the timer
     * thread, and stopTimer resets it to 60.
     */
    public int countdown = 60;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_layout);
        ButterKnife.bind(this);
        titleView.setText("");
        String seragree;
        // The longer agreement text, which adds two payment agreements and shows the extra text
        // view, is used only when the package name equals the compared literal. The later block of
        // clickable spans repeats the same test, so the extra spans appear only with the extra
        // text.
        if (("").equals(getPackageName())) {
            text.setVisibility(View.VISIBLE);
            seragree = "我已经阅读并同意《用户协议》《隐私政策》《公交付款服务协议》《免密扣款服务协议》";
        } else {
            text.setVisibility(View.GONE);
            seragree = "我已经阅读并同意《用户协议》《隐私政策》";
        }
        //用户协议
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(seragree);
        ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.title_bar_color));


        // The span offsets are fixed numbers based on the literal wording above. If either text
        // changes, every start and end index must be worked out again, including those of the
        // clickable spans below.
        spanBuilder.setSpan(grayColorSpan, 1, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(colorSpan, 8, seragree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        //《用户协议》
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisteredActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.userAgreementUrl);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 8, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //《隐私政策》
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegisteredActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.serviceAgreementsUrl);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, 14, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //《公交付款服务协议》
        if (("").equals(getPackageName())) {
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RegisteredActivity.this, WebActivity.class);
                    intent.putExtra("url", HttpUrl.busPayAgreementUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                }
            }, 21, 29, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //《免密扣款服务协议》
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(RegisteredActivity.this, WebActivity.class);
                    intent.putExtra("url", HttpUrl.passwordFreeAgreementUrl);
                    intent.putExtra("title", "");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                }
            }, 30, seragree.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the tint shown on press.
        registerServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        registerServiceAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        registerServiceAgreement.setText(spanBuilder);
        //显示与隐藏新密码框的明文密码切换
        cbNewPassSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edNewPassword.setSelection(edNewPassword.getText().toString().length());
            } else {
                edNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edNewPassword.setSelection(edNewPassword.getText().toString().length());
            }
        });
        //确认密码明文切换
        cbSurePassSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edSurePassword.setSelection(edSurePassword.getText().toString().length());
            } else {
                edSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edSurePassword.setSelection(edSurePassword.getText().toString().length());
            }
        });
    }

    @OnClick({R.id.tv_get_code, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // Code request: an empty or invalid phone number is rejected with a toast before
                // any network call. The loading bar shown before the request is closed by
                // CodeSentCallback.onFinished.
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                }
                //验证手机号是否正确
                if (!StringUtils.isPhoneValidate(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }

                String phone = userName.getText().toString().trim();
                showLoadingProgressBar("");
                HttpUtils.getSington().get(ServerAppURL.buildFormattedParams(phone, 2), new CodeSentCallback(this));
                break;
            case R.id.login_btn:
                // Register: the checks run in a fixed order, and the first failure shows a toast
                // and returns, so each tap gives one message. The order is: phone present and
                // valid, code present, password present and 6 to 20 characters after trimming,
                // confirmation checked the same way, both passwords equal, then the agreement box
                // ticked. For example, "abc12" fails the length check at 5 characters even when
                // the confirmation matches it.
                String phoneText = TextHelper.getTrimmedText(userName);
                String passwordText = TextHelper.getTrimmedText(edNewPassword);
                String surePasswordText = TextHelper.getTrimmedText(edSurePassword);
                String codeText = TextHelper.getTrimmedText(edCode);

                if (StringUtils.isEmpty(phoneText)) {
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                }

                if (!StringUtils.isPhoneValidate(phoneText)) {
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }

                if (TextUtils.isEmpty(codeText)) {
                    ToastUtils.showCSToast("");
                    return;
                }
                if (TextUtils.isEmpty(passwordText)) {
                    ToastUtils.showCSToast("");
                    return;
                }
                if (edNewPassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showCSToast("密码长度不能少于6位");
                    return;
                }
                if (edNewPassword.getText().toString().trim().length() > 20) {
                    ToastUtils.showCSToast("密码长度不能多于20位");
                    return;
                }

                if (TextUtils.isEmpty(surePasswordText)) {
                    ToastUtils.showCSToast("");
                    return;
                }
                if (edSurePassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showCSToast("确认密码长度不能少于6位");
                    return;
                }
                if (edSurePassword.getText().toString().trim().length() > 20) {
                    ToastUtils.showCSToast("确认密码长度不能多于20位");
                    return;
                }
                if (!passwordText.equals(surePasswordText)) {
                    ToastUtils.showCSToast("两次密码输入不一致！");
                    return;
                }
                if (!ckbOk.isChecked()) {
                    ToastUtils.showCSToast("抱歉！未勾选同意协议，暂不能注册");
                    return;
                }
                //提交注册请求
                showLoadingProgressBar("");
                HttpUtils sington = HttpUtils.getSington();
                // The body is a JSON object: username and password are each encrypted with
                // RSAUtil, and safeCode is sent as typed. If encryption throws, the exception is
                // only printed, any key not yet added is missing from the JSON, and the request is
                // still sent.
                RequestParams params = new BaseRequestParams(HttpUrl.registerUrl);
                HashMap<String, String> map = new HashMap<>();
                try {

                    map.put("username",
                            RSAUtil.encryptWithPublicKey(phoneText, ""));
                    map.put("password",
                            RSAUtil.encryptWithPublicKey(passwordText, ""));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                map.put("safeCode", codeText);
                String json = new Gson().toJson(map);
                StringBody body = null;
                try {
                    body = new StringBody(json, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                params.setRequestBody(body);
                // RegisterCallback gets this activity so it can read the phone and password fields
                // again and log in after registration succeeds.
                sington.post(params, new RegisterCallback(this));
                break;
        }
    }

    /**
     * Returns the countdown to its idle state: it re-enables the code button, cancels and drops
     * the timer and task, and restores 60 seconds. startTimer calls it on every restart, and the
     * handler calls it when the count reaches zero.
     */
    public final void stopTimer() {
        tvGetCode.setEnabled(true);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        countdown = 60;
        tvGetCode.setText("");
    }

    /**
     * 开启倒计时
     */

    public static void startTimer(RegisteredActivity activity) {
        // Stopping first cancels any countdown already running, so a second successful code
        // request starts again from 60 instead of running two timers on one counter.
        activity.stopTimer();

        activity.tvGetCode.setEnabled(false);

        // stopTimer has just set both fields to null, so these checks always create a new Timer
        // and CountdownTask here.
        if (activity.timer == null) {
            activity.timer = new Timer();
        }
        if (activity.timerTask == null) {
            activity.timerTask = new CountdownTask(activity);
        }
        if (activity.timer != null && activity.timerTask != null) {
            // The first tick comes after one second, then one every second.
            activity.timer.schedule(activity.timerTask, 1000, 1000);
        }
    }


    /**
     * TokenCallback calls this once the login tokens are saved. It shows the loading bar and
     * requests the current user, passing the coupon details on to FetchUserCallback.
     */
    public static void fetchUserAfterRegister(RegisteredActivity activity, String pictureUrl, String ticketMessage) {
        activity.showLoadingProgressBar("", false);
        HttpUtils.getSington().get(ServerAppURL.buildDefaultParams(), new FetchUserCallback(activity, pictureUrl, ticketMessage));
    }

    /**
     * Created with the no-argument constructor on the main thread, so messages sent from the timer
     * thread are handled on the UI thread, where the button text can be changed.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // While time remains, the button shows the count built by TextHelper. Once
                // countdown reaches zero, stopTimer resets everything and re-enables the button.
                // If the timer was already stopped when a queued message arrives, the text is
                // cleared instead.
                if (countdown > 0) {
                    if (timer != null && timerTask != null) {
                        tvGetCode.setText(String.format(TextHelper.appendIntString(TextHelper.newStringBuilder(""), countdown, "")));
                    } else {
                        tvGetCode.setText("");
                    }
                } else {
                    stopTimer();
                }
            }
        }
    };

}
