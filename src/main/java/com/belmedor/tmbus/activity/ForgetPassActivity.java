/*
 * Lets a user reset a forgotten password using a phone number, an SMS verification code, an ID
 * card number and a new password, then logs in with the new credentials. The get-code button
 * validates the phone number and sends a request. On success it starts a countdown in which a
 * Timer thread posts message 100 to the handler, and the handler updates the button on the main
 * thread. The submit button validates every field and posts the reset. On success, requestLogin
 * logs in, caches the token and username, and then loadUserInfo caches the user, broadcasts the
 * login on EventBus and closes the login screens. The timer, timerTask and countdownSeconds fields
 * are shared by startTimer, stopTimer and the handler.
 */
package com.belmedor.tmbus.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.belmedor.base.model.LoginTypeModel;
import com.belmedor.base.model.UserModel;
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

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

public class ForgetPassActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.cb_new_pass_see)
    public CheckBox cbNewPassSee;
    @BindView(R.id.ed_sure_password)
    public EditText edSurePassword;
    @BindView(R.id.cb_sure_pass_see)
    public CheckBox cbSurePassSee;
    @BindView(R.id.ed_user_card)
    public EditText edUserCard;
    @BindView(R.id.cb_user_card_see)
    public CheckBox cbUserCardSee;
    /**
     * The timer and task are created together in startTimer and cleared together in stopTimer; the
     * handler treats both being non-null as "countdown running".
     */
    public Timer timer;
    public TimerTask timerTask;
    /**
     * Seconds left on the countdown. The timer task decrements it once per tick and stopTimer puts
     * it back to 60, so after about sixty ticks it reaches 0 and the next message stops the
     * countdown.
     */
    public int countdownSeconds = 60;

    // 每秒刷新获取验证码按钮上的倒计时
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (countdownSeconds > 0) {
                        if (timer != null && timerTask != null) {
                            // The count is shown only while both timer objects exist; a message
                            // that arrives after stopTimer has cleared them blanks the label
                            // instead.
                            tvGetCode.setText(String.format(TextHelper.concatWithInt(TextHelper.newStringBuilder(""), countdownSeconds, ""), new Object[0]));
                        } else {
                            tvGetCode.setText("");
                        }
                    } else {
                        // Stopping re-enables the button and resets the count, so the user can
                        // request another code.
                        stopTimer();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pass_layout);
        // Binding must run before any bound field is used, including the title and the checkbox
        // listeners below.
        ButterKnife.bind(this);
        titleView.setText("");

        // Each of the three checkboxes swaps its field between plain and masked display. Moving
        // the selection to the text length keeps the cursor at the end after the swap.
        cbNewPassSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edNewPassword.setSelection(edNewPassword.getText().toString().length());
            } else {
                edNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edNewPassword.setSelection(edNewPassword.getText().toString().length());
            }
        });

        cbSurePassSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edSurePassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edSurePassword.setSelection(edSurePassword.getText().toString().length());
            } else {
                edSurePassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edSurePassword.setSelection(edSurePassword.getText().toString().length());
            }
        });

        cbUserCardSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edUserCard.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edUserCard.setSelection(edUserCard.getText().toString().length());
            } else {
                edUserCard.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edUserCard.setSelection(edUserCard.getText().toString().length());
            }
        });

    }

    @OnClick({R.id.tv_get_code, R.id.login_btn})
    public void onViewClicked(View view) {
        // Both bound buttons arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The phone number is checked for emptiness first and then for format; either
                // failure returns before any request is sent or the button state changes.
                if (TextUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                } else if (!StringUtils.isPhoneValidate(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }
                String userNumber = userName.getText().toString().trim();
                // The progress bar shown here is closed in the callback's onFinished.
                showLoadingProgressBar("");
                // The GET request is built from the trimmed phone number and the constant 3.
                HttpUtils.getSington().get(ServerAppURL.buildFormattedParams(userNumber, 3), new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        onCodeSent();
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                        }
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    private void onCodeSent() {
                        ToastUtils.showCSToast("验证码发送成功");
                        // The countdown starts only after the server reports success, so a failed
                        // request leaves the button enabled for another try.
                        startTimer(ForgetPassActivity.this);
                    }
                });

                break;

            case R.id.login_btn:
                // The checks run in a fixed order and the first failure shows a toast and returns:
                // phone number, code, ID card presence and validity, new password, confirmation,
                // then whether the two passwords match.
                if (StringUtils.isEmpty(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                } else if (!StringUtils.isPhoneValidate(userName.getText().toString().trim())) {
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                } else if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                    ToastUtils.showCSToast("");
                    return;
                } else if (TextUtils.isEmpty(edUserCard.getText().toString().trim())) {
                    ToastUtils.showCSToast("");
                    return;
                } else try {
                    if (!StringUtils.isIDCardValidate(edUserCard.getText().toString().trim())) {
                        ToastUtils.showCSToast("");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(edNewPassword.getText().toString().trim())) {
                    ToastUtils.showCSToast("");
                    return;
                } else if (edNewPassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showCSToast("密码长度不能少于6位");
                    return;
                } else if (edNewPassword.getText().toString().trim().length() > 20) {
                    ToastUtils.showCSToast("密码长度不能多于20位");
                    return;
                } else if (TextUtils.isEmpty(edSurePassword.getText().toString().trim())) {
                    ToastUtils.showCSToast("");
                    return;
                } else if (edSurePassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showCSToast("确认密码长度不能少于6位");
                    return;
                } else if (edSurePassword.getText().toString().trim().length() > 20) {
                    ToastUtils.showCSToast("确认密码长度不能多于20位");
                    return;
                } else if (!TextHelper.getTrimmedText(edNewPassword).equals(edSurePassword.getText().toString().trim())) {

                    ToastUtils.showCSToast("两次密码输入不一致！");
                    return;
                }

                // username and password are final because the anonymous callback captures them for
                // the follow-up login.
                final String username = TextHelper.getTrimmedText(userName);
                final String password = TextHelper.getTrimmedText(edNewPassword);
                String code = TextHelper.getTrimmedText(edCode);
                String sfzh = edUserCard.getText().toString().trim();
                showLoadingProgressBar("");
                // On a successful reset the same username and password are used to log in at once,
                // so the user does not type them again.
                HttpUtils.getSington().post(ServerAppURL.buildIdentityParams(username, password, code, sfzh), new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        doLogin();
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                        }
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    // 执行登录请求
                    private void doLogin() {
                        loginAfterReset(ForgetPassActivity.this, username, password);
                    }
                });

                break;

            default:
                break;
        }
    }

    /**
     * A static bridge from the reset callback to the instance's requestLogin.
     */
    public static void loginAfterReset(ForgetPassActivity activity, String username, String password) {
        activity.requestLogin(username, password);
    }

    public final void requestLogin(String username, String password) {
        // 正式登录
        HttpUtils.getSington().post(ServerAppURL.buildLoginParams("1:" + username, password), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                AssessTokenAndRefreshTokenModel assessTokenAndRefreshTokenModel = TextHelper.fromJsonString(result, AssessTokenAndRefreshTokenModel.class);
                long currentTimeMillis = System.currentTimeMillis();//当前时间毫秒 在accesstoken和refreshtoken设置过期时间中使用到
                // getExpires is added to the current time in milliseconds, so an expires value of
                // 7,200,000 gives a stored expiry time two hours ahead, formatted as yyyy-MM-dd
                // HH:mm:ss.
                assessTokenAndRefreshTokenModel.setExpiresTime(DateTimeUitl.long2String(assessTokenAndRefreshTokenModel.getExpires() + currentTimeMillis, "yyyy-MM-dd HH:mm:ss"));
                //先保存在缓存中，后面用到的时候取出来
                Gson gson = new Gson();
                String login_info = gson.toJson(assessTokenAndRefreshTokenModel);
                // The token (with its expiry) and the username are cached before the user info
                // request starts.
                AppCacheUtil.saveLoginInfo(login_info);
                AppCacheUtil.saveUsername(username);
                loadUserInfo(ForgetPassActivity.this);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                    TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Safe to call when no countdown is running, because each object is cancelled only if it
     * exists. startTimer relies on this to clear any previous countdown.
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
        countdownSeconds = 60;
        tvGetCode.setText("");
    }

    /**
     * stopTimer runs first so that a repeated start never leaves two timers ticking. The button is
     * disabled afterwards because stopTimer re-enables it.
     */
    public static void startTimer(final ForgetPassActivity activity) {
        activity.stopTimer();
        activity.tvGetCode.setEnabled(false);
        // After stopTimer both fields are null, so a fresh Timer and TimerTask are always created;
        // a cancelled TimerTask cannot be scheduled again.
        if (activity.timer == null) {
            activity.timer = new Timer();
        }
        if (activity.timerTask == null) {
            activity.timerTask = new TimerTask() {

                @Override
                public void run() {
                    // Runs on the Timer's own thread, so it only sends a message; the handler does
                    // the view update on the main thread.
                    Message msg = Message.obtain(activity.handler, 100);
                    activity.handler.sendMessage(msg);
                    activity.countdownSeconds--;
                }
            };
        }
        if (activity.timer != null && activity.timerTask != null) {
            // The first tick comes one second after scheduling, then one every second.
            activity.timer.schedule(activity.timerTask, 1000, 1000);
        }
    }

    /**
     * Fetches the logged-in user's profile and finishes the login flow once it arrives.
     */
    public static void loadUserInfo(final ForgetPassActivity activity) {
        activity.showLoadingProgressBar("", false);
        HttpUtils.getSington().get(ServerAppURL.buildDefaultParams(), new HttpUtils.HttpCallback() {
            // 解析用户信息
            @Override
            public void onSuccess(String result) {
                UserModel userModel = TextHelper.fromJsonString(result, UserModel.class);
                // The user model is cached and the login state refreshed before the
                // LoginTypeModel(true) event is posted to EventBus subscribers.
                AppCacheUtil.saveUserModel(userModel);
                AppCacheUtil.refreshLoginState(activity);
                EventBus.getDefault().post(new LoginTypeModel(true));
                // The password-login, code-login and reset screens are all finished, leaving
                // whatever activity lies beneath them.
                AppManager.getAppManager(activity).finishActivity(LoginByPassActivity.class);
                AppManager.getAppManager(activity).finishActivity(LoginByCodeActivity.class);
                AppManager.getAppManager(activity).finishActivity(ForgetPassActivity.class);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
            }

            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }
        });
    }


}
