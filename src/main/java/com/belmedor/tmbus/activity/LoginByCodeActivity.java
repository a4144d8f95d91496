/*
 * Runs the phone-number-and-SMS-code login screen. Tapping the code button validates the phone
 * number and requests a code; on success, a 60-second countdown disables the button. The
 * countdown's Timer thread posts messages to a main-thread Handler, which updates the label and
 * stops everything at zero. Login checks the phone, code and agreement checkbox, posts the
 * credentials, saves the returned token with a computed expiry time, then fetches the user
 * profile. After saving the user and uploading the push token, it broadcasts LoginTypeModel(true)
 * on EventBus and closes. initView also builds the agreement sentence, colouring character ranges
 * and making four of them open web pages.
 */
package com.belmedor.tmbus.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.model.LoginTypeModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

@Route(path = "/main/LoginByCodeActivity")
public class LoginByCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Message.what value that the timer task sends and the handler matches to refresh the
     * countdown label.
     */
    public static final int UPDATE_COUNTS_TEXTVIEW = 100;
    /**
     * The countdown's first tick comes after one second and each later tick follows one second
     * after the previous.
     */
    public static final int DELAY_TIME = 1 * 1000;
    public static final int PERIOD_TIME = 1 * 1000;
    /**
     * Seconds left in the countdown. The timer thread decrements it, the handler reads it, and
     * stopTimer resets it to 60.
     */
    public int mCount = 60;
    public Timer mTimer;
    public TimerTask mTimerTask;

    public ImageView back_view;
    public TextView title_view,login_btn;
    public TextView verification_code_view,register_service_agreement;//发送短信，软协议
    public EditText user_name,password;
    public CheckBox ckb_ok;
    /**
     * Built as a field of an activity created on the main thread, so handleMessage runs on the UI
     * thread where the timer thread cannot touch views directly.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_COUNTS_TEXTVIEW:
                    updateTextView();
                    break;
            }
        }
    };

    /**
     * This is the second login step and is called only after the token from requestLogin has been
     * saved.
     */
    private void getUserInfo() {
        showLoadingProgressBar("", false);
        HttpUtils.getSington().get(ServerAppURL.buildDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                UserModel model = TextHelper.fromJsonString(content, UserModel.class);
                AppCacheUtil.saveUser(model);
                AppCacheUtil.uploadPushToken(LoginByCodeActivity.this);
                // Posting LoginTypeModel(true) tells EventBus subscribers that login succeeded,
                // and then this screen closes.
                EventBus.getDefault().post(new LoginTypeModel(true));
                finish();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel error) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                // The progress bar is closed here so it goes away on success, error or cancel
                // alike.
                closeLoadingProgressBar();
            }

        });
    }

    private void initView(){
        back_view = (ImageView)findViewById(R.id.back_view);
        title_view = (TextView)findViewById(R.id.title_view);
        back_view.setOnClickListener(this);
        title_view.setText("");

        user_name = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        verification_code_view = findViewById(R.id.verification_code_view);
        verification_code_view.setOnClickListener(this);
        ckb_ok = findViewById(R.id.ckb_ok);
        register_service_agreement = findViewById(R.id.register_service_agreement);
        login_btn = findViewById(R.id.login_btn);

        findViewById(R.id.tv_login_by_password).setOnClickListener(this);
        findViewById(R.id.tv_registered).setOnClickListener(this);
        login_btn.setOnClickListener(this);
        // Every span below uses fixed character offsets into the agreement resource text, so those
        // offsets must be updated whenever the wording changes. Characters 1–7 are grey and 8 to
        // the end take the title colour. The clickable ranges are 8–13, 14–20, 21–29 and 30 to the
        // end.
        SpannableStringBuilder style = new SpannableStringBuilder(register_service_agreement.getText().toString());
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_999999)),1,7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.title_bar_color)),8,register_service_agreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //协议1
                Intent intent = new Intent(LoginByCodeActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.userAgreementUrl);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            // The empty updateDrawState removes the default link underline and colour, so the
            // foreground-colour spans decide how the links look.
            @Override
            public void updateDrawState(TextPaint ds) {}
        },8,13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //协议2
                Intent intent = new Intent(LoginByCodeActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.serviceAgreementsUrl);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {}
        },14,20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //协议3
                Intent intent = new Intent(LoginByCodeActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.busPayAgreementUrl);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {}
        },21,29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                //协议4
                Intent intent = new Intent(LoginByCodeActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.passwordFreeAgreementUrl);
                intent.putExtra("title", "");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {}
        },30,register_service_agreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // ClickableSpan only receives taps with LinkMovementMethod set, and the transparent
        // highlight hides the tap background.
        register_service_agreement.setMovementMethod(LinkMovementMethod.getInstance());
        register_service_agreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        register_service_agreement.setText(style);
    }

    /**
     * 登录请求
     */
    private void requestLogin(String mobile,String password) {
        showLoadingProgressBar("");
        // The mobile number is sent with a "0:" prefix as the account argument, and the trimmed
        // second field is sent as the password argument.
        HttpUtils.getSington().post(ServerAppURL.buildLoginParams("0:"+mobile,password), new HttpUtils.HttpCallback(){
            @Override
            public void onSuccess(String content) {
                AssessTokenAndRefreshTokenModel model = TextHelper.fromJsonString(content, AssessTokenAndRefreshTokenModel.class);
                long time = System.currentTimeMillis();
                // The expiry is getExpires added to the current millisecond time. For example, a
                // value of 7,200,000 gives a formatted time two hours from now.
                model.setExpiresTime(DateTimeUitl.long2String(model.getExpires()+time, "yyyy-MM-dd HH:mm:ss"));
                AppCacheUtil.saveRefreshToken(new Gson().toJson(model));
                AppCacheUtil.saveLoginPhone(mobile);
                // The phone and token are saved before getUserInfo, so the profile request comes
                // after the token is stored.
                getUserInfo();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                // A toast is shown only when the server error carries a non-empty message.
                if (!TextUtils.isEmpty(error.getMessage())) {
                    TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("网络异常，请稍后重试");
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * 获取验证码请求
     */
    private void requestVerificationCode(String mobile) {
        showLoadingProgressBar("");
        // The second argument, 1, is passed with the mobile number to build the code request
        // parameters.
        HttpUtils.getSington().get(ServerAppURL.buildFormattedParams(mobile, 1), new HttpUtils.HttpCallback(){
            @Override
            public void onSuccess(Object str) {
                onCodeSent();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            // Helper inside the callback: confirms the send with a toast, then starts the
            // countdown.
            public void onCodeSent() {
                ToastUtils.showCSToast("验证码发送成功");
                startTimer();
            }
        });
    }

    private void startTimer() {
        // stopTimer runs first to cancel any earlier countdown and reset mCount to 60, so sending
        // again restarts at 60. It also re-enables the button, which is why the disable comes
        // after it.
        stopTimer();
        verification_code_view.setEnabled(false);
        if (mTimer == null) {
            mTimer = new Timer();
        }

        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer thread and only posts a message; the decrement
                    // happens after posting, so which value the label shows depends on when the
                    // handler runs.
                    Message message = Message.obtain(handler, UPDATE_COUNTS_TEXTVIEW);
                    handler.sendMessage(message);
                    mCount--;
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            mTimer.schedule(mTimerTask, DELAY_TIME, PERIOD_TIME);
        }
    }

    /**
     * Cancels and clears both the timer and the task, re-enables the code button and clears its
     * label; startTimer relies on the nulled fields to build new ones.
     */
    private void stopTimer() {
        verification_code_view.setEnabled(true);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }

        mCount = 60;
        verification_code_view.setText("");
    }

    private void updateTextView() {
        // Once mCount reaches 0 or below, the countdown tears itself down through stopTimer.
        if (mCount > 0) {
            // If stopTimer has already cleared the timer while a message was still queued, the
            // label is blanked instead of showing a number.
            if (mTimer != null && mTimerTask != null) {
                verification_code_view.setText(String.format(TextHelper.appendIntString(TextHelper.newStringBuilder(""), mCount, "")));
            } else {
                verification_code_view.setText("");
            }
        } else {
            stopTimer();
        }
    }

    @Override
    public void onClick(View view) {
        Intent i = null;
        switch (view.getId()){
            case R.id.back_view:
                //返回
                finish();
                break;
            case R.id.verification_code_view:
                //获取验证码
                if (TextUtils.isEmpty(user_name.getText().toString().trim())){
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                }
                // Both a non-empty check and the phone-format check must pass before a code is
                // requested.
                if (!StringUtils.isPhoneValidate(user_name.getText().toString().trim())){
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }
                requestVerificationCode(TextHelper.getTrimmedText(user_name));
                break;
            case R.id.register_service_agreement:
                //协议
                i = new Intent(this, WebActivity.class);
                i.putExtra("url", HttpUrl.userAgreementUrl);
                i.putExtra("title", "");
                startActivity(i);
                break;

            case R.id.login_btn:
                //登入
                if (TextUtils.isEmpty(user_name.getText().toString().trim())){
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                }
                if (!StringUtils.isPhoneValidate(user_name.getText().toString().trim())){
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }
                // The second field must be non-empty before login is attempted.
                if (TextUtils.isEmpty(password.getText().toString().trim())){
                    ToastUtils.showCSToast("");
                    return;
                }

                // Login is refused until the agreement checkbox is ticked.
                if (!ckb_ok.isChecked()){
                    ToastUtils.showCSToast("抱歉！未勾选同意协议，暂不能登录");
                    return;
                }
                requestLogin(TextHelper.getTrimmedText(user_name),TextHelper.getTrimmedText(password));
                break;

            case R.id.tv_login_by_password://密码登入
                startActivity(new Intent(LoginByCodeActivity.this, LoginByPassActivity.class));
                break;
            case R.id.tv_registered:
                startActivity(new Intent(LoginByCodeActivity.this, RegisteredActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up every view by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_code_layout);
        initView();
    }
}
