/*
 * Runs a screen for changing or resetting the logged-in user's password, in one of two modes
 * chosen by comparing getPackageName() with a literal: the old password, or a phone code plus an
 * ID card number. A tap on the code button sends a code request, and that request's success
 * callback starts a Timer-driven countdown. Each tick of the countdown reaches the UI through the
 * shared handler and the countdownSeconds field. A tap on the submit button checks the fields in
 * order and posts the change request. On success the screen logs in again with the new password,
 * caches the tokens and finishes the activity. Views are injected by ButterKnife, so the view
 * fields are null until onCreate binds them.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.RSAUtil;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AssessTokenAndRefreshTokenModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 密码重置/密码修改
 */

public class ChangePassActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.user_phone)
    public TextView userPhone;
    @BindView(R.id.phone_layout)
    public LinearLayout phoneLayout;
    @BindView(R.id.ed_code)
    public EditText edCode;
    @BindView(R.id.tv_get_code)
    public TextView tvGetCode;
    @BindView(R.id.phone_code_layout)
    public LinearLayout phoneCodeLayout;
    @BindView(R.id.ed_user_card)
    public EditText edUserCard;
    @BindView(R.id.cb_user_card_see)
    public CheckBox cbUserCardSee;
    @BindView(R.id.card_layout)
    public LinearLayout card_layout;
    @BindView(R.id.ed_new_password)
    public EditText edNewPassword;
    @BindView(R.id.cb_new_pass_see)
    public CheckBox cbNewPassSee;
    @BindView(R.id.ed_sure_password)
    public EditText edSurePassword;
    @BindView(R.id.cb_sure_pass_see)
    public CheckBox cbSurePassSee;
    @BindView(R.id.ed_old_password)
    public EditText edOldPassword;
    @BindView(R.id.cb_old_pass_see)
    public CheckBox cbOldPassSee;
    @BindView(R.id.old_pas_layout)
    public LinearLayout oldPasLayout;

    /**
     * Cached user read in onCreate. It may be null, and then both buttons only show a toast. Its
     * username is sent as the account or mobile value in every request.
     */
    public UserModel userModel;

    /**
     * Seconds left before the code button is usable again. stopTimer resets it to 60,
     * CountdownTask decrements it on the Timer thread, and the handler reads it on the main
     * thread.
     */
    public int countdownSeconds = 60;
    /**
     * A new Timer and task are created for each countdown, because a cancelled Timer or an already
     * scheduled TimerTask cannot be scheduled again. Null here means no countdown is running.
     */
    public java.util.Timer timer;
    public TimerTask timerTask;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                if (countdownSeconds > 0) {
                    // A tick queued before stopTimer ran can still arrive here. With timer and
                    // task already null, the label is cleared instead of showing a stale count.
                    if (timer == null || timerTask == null) {
                        tvGetCode.setText("");
                    } else {
                        tvGetCode.setText(String.format(TextHelper.appendIntString(TextHelper.newStringBuilder(""), countdownSeconds, "")));
                    }
                } else {
                    // Once the count has dropped to 0 or below, the countdown ends, the button is
                    // enabled again and the count goes back to 60.
                    stopTimer();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_layout);
        ButterKnife.bind(this);

        titleView.setText("");

        // Chooses which rows are shown: the old-password row alone, or the phone, code and ID card
        // rows. onViewClicked repeats the same comparison, so its checks and its request always
        // match the visible form.
        if (getPackageName().equals("")) {
            phoneLayout.setVisibility(View.GONE);
            phoneCodeLayout.setVisibility(View.GONE);
            card_layout.setVisibility(View.GONE);
            oldPasLayout.setVisibility(View.VISIBLE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneCodeLayout.setVisibility(View.VISIBLE);
            card_layout.setVisibility(View.VISIBLE);
            oldPasLayout.setVisibility(View.GONE);
        }

        // The mobile number is shown only when the cached user exists and has a non-empty number.
        // Otherwise the label keeps its layout text.
        userModel = AppCacheUtil.getUserModel();
        if (userModel != null) {
            if (!StringUtils.isEmpty(userModel.getMobile())) {
                userPhone.setText(userModel.getMobile());
            }
        }

        // Each of the four eye checkboxes switches its field between plain and masked text.
        // Setting the selection to the text length puts the cursor back after the last character
        // once the transformation changes.
        cbUserCardSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edUserCard.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edUserCard.setSelection(edUserCard.getText().toString().length());
            } else {
                edUserCard.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edUserCard.setSelection(edUserCard.getText().toString().length());
            }
        });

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

        cbOldPassSee.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                edOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                edOldPassword.setSelection(edOldPassword.getText().toString().length());
            } else {
                edOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                edOldPassword.setSelection(edOldPassword.getText().toString().length());
            }
        });
    }

    /**
     * Both clickable views reach this method through the generated binding's debouncing listeners.
     */
    @OnClick({R.id.tv_get_code, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks run from top to bottom and stop at the first failure with a toast, so each
            // tap shows at most one message.
            case R.id.login_btn://修改密码
                if (getPackageName().equals("")) {
                    if (TextUtils.isEmpty(edOldPassword.getText().toString().trim())) {
                        ToastUtils.showCSToast("");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(edCode.getText().toString().trim())) {
                        ToastUtils.showCSToast("");
                        return;
                    }
                    if (TextUtils.isEmpty(edUserCard.getText().toString().trim())) {
                        ToastUtils.showCSToast("");
                        return;
                    }
                    // If the ID card check throws ParseException, the trace is printed and the
                    // checks go on as if the number had passed.
                    try {
                        if (!StringUtils.isIDCardValidate(edUserCard.getText().toString().trim())) {
                            ToastUtils.showCSToast("");
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                if (TextUtils.isEmpty(edNewPassword.getText().toString().trim())) {
                    ToastUtils.showCSToast("");
                    return;
                }
                // Length is counted after trimming and must be 6 to 20 inclusive. A 5-character
                // password is rejected, 6 or 20 characters are accepted, and 21 is rejected.
                if (edNewPassword.getText().toString().trim().length() < 6) {
                    ToastUtils.showCSToast("密码长度不能少于6位");
                    return;
                }
                if (edNewPassword.getText().toString().trim().length() > 20) {
                    ToastUtils.showCSToast("密码长度不能多于20位");
                    return;
                }
                if (TextUtils.isEmpty(edSurePassword.getText().toString().trim())) {
                    ToastUtils.showCSToast("");
                    return;
                }
                // Both fields are compared after trimming, so " abc123" and "abc123 " count as
                // equal.
                if (!TextHelper.getTrimmedText(edNewPassword).equals(edSurePassword.getText().toString().trim())) {
                    ToastUtils.showCSToast("两次密码输入不一致！");
                    return;
                }

                // The request needs a cached user with a non-empty username, which is the account
                // identifier in both modes.
                if (userModel != null) {
                    if (!StringUtils.isEmpty(userModel.getUsername())) {
                        // The callback's onFinished closes this progress bar whatever the outcome.
                        showLoadingProgressBar("");
                        RequestParams requestParams;
                        if (getPackageName().equals("")) {
                            String mobile = userModel.getUsername();
                            String oldPassWord = TextHelper.getTrimmedText(edOldPassword);
                            // The confirm field is sent as the new password. The equality check
                            // above makes it the same as the new-password field.
                            String password = TextHelper.getTrimmedText(edSurePassword);
                            requestParams = new BaseRequestParams(HttpUrl.updatePasswordUrl);
                            HashMap<String, String> bodyMap = new HashMap<>();
                            // Each value is RSA-encrypted before it goes into the JSON body. If an
                            // encryption throws, the trace is printed and that key and every later
                            // key are left out of the map.
                            try {
                                bodyMap.put("mobile", RSAUtil.encryptWithPublicKey(mobile, ""));
                                bodyMap.put("oldPassWord", RSAUtil.encryptWithPublicKey(oldPassWord, ""));
                                bodyMap.put("password", RSAUtil.encryptWithPublicKey(password, ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String bodyJson = TextHelper.toJsonString(bodyMap);
                            StringBody body = null;
                            try {
                                // The map is sent as a UTF-8 JSON string body rather than as form
                                // fields.
                                body = new StringBody(bodyJson, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            requestParams.setRequestBody(body);
                        } else {
                            // In the code and ID card mode, ServerAppURL.buildIdentityParams
                            // builds the parameters from the username, the new password, the code
                            // and the trimmed ID card number. No RSA encryption is done here.
                            RequestParams params = ServerAppURL.buildIdentityParams(userModel.getUsername(),
                                    TextHelper.getTrimmedText(edSurePassword),
                                    TextHelper.getTrimmedText(edCode),
                                    edUserCard.getText().toString().trim());
                            requestParams = params;
                        }

                        // ChangePasswordCallback holds this activity so that its success path can
                        // call requestLogin.
                        HttpUtils.getSington().post(requestParams, new ChangePasswordCallback(this));
                    } else {
                        ToastUtils.showCSToast("");
                    }
                } else {
                    ToastUtils.showCSToast("");
                }
                break;
            // The code request goes out only for a cached user with a username. The countdown
            // starts in SendCodeCallback.onSuccess, so a failed send leaves the button enabled for
            // another try.
            case R.id.tv_get_code:
                if (userModel != null) {
                    if (!StringUtils.isEmpty(userModel.getUsername())) {
                        String mobile = userModel.getUsername();
                        showLoadingProgressBar("");
                        RequestParams params = ServerAppURL.buildFormattedParams(mobile, 3);
                        HttpUtils.getSington().get(params, new SendCodeCallback(this));
                    } else {
                        ToastUtils.showCSToast("");
                    }
                } else {
                    ToastUtils.showCSToast("");
                }

                break;
        }
    }

    /**
     * Logs in again after a password change. Only ChangePasswordCallback.onSuccess calls it,
     * passing the username and the new password.
     */
    public final void requestLogin(String mobile, String password) {
        // The login name is the mobile value with a "1:" prefix, so 12345 becomes "1:12345".
        String username = "1:" + mobile;
        RequestParams params = ServerAppURL.buildLoginParams(username, password);
        HttpUtils.getSington().post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                AssessTokenAndRefreshTokenModel tokenModel = TextHelper.fromJsonString(result, AssessTokenAndRefreshTokenModel.class);
                // Expiry is stored as an absolute time: getExpires is added to the current epoch
                // milliseconds, so it is treated as milliseconds. For example, expires 3600000
                // gives a time one hour from now, formatted as yyyy-MM-dd HH:mm:ss.
                long currentTimeMillis = System.currentTimeMillis();
                tokenModel.setExpiresTime(
                        DateTimeUitl.long2String(currentTimeMillis + tokenModel.getExpires(), "yyyy-MM-dd HH:mm:ss")
                );
                // The token model is cached as JSON together with the phone used to log in. After
                // that, this screen is closed through AppManager.
                AppCacheUtil.saveRefreshToken(new Gson().toJson(tokenModel));
                AppCacheUtil.saveLoginPhone(mobile);

                AppManager.getAppManager(ChangePassActivity.this).finishActivity(ChangePassActivity.class);
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
                if (!TextUtils.isEmpty(resultModel.getMessage())) {
                    TextHelper.showErrorToast(resultModel, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Ends any countdown and restores the idle state: button enabled, label cleared and count back
     * at 60. It can be called when no countdown is running, because both fields are null-checked.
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
     * Restarts the countdown from 60. stopTimer first cancels any running countdown, so a second
     * successful send does not stack timers. The button stays disabled until stopTimer runs again,
     * and the first tick comes after 1 s, then one every 1 s.
     */
    public static void startCountdown(ChangePassActivity activity) {
        activity.stopTimer();

        activity.tvGetCode.setEnabled(false);
        // Both fields are null after stopTimer, so a fresh Timer and task are always created here.
        if (activity.timer == null) {
            activity.timer = new Timer();
        }
        if (activity.timerTask == null) {
            activity.timerTask = new CountdownTask(activity);
        }
        if (activity.timer != null && activity.timerTask != null) {
            activity.timer.schedule(activity.timerTask, 1000, 1000);
        }
    }

    /**
     * Timer task that holds the activity. It runs on the Timer's background thread, so it only
     * posts a message and changes the count, and leaves view changes to the handler.
     */
    static class CountdownTask extends TimerTask {

        public final ChangePassActivity activity;

        public CountdownTask(ChangePassActivity activity) {
            this.activity = activity;
        }


        @Override
        public void run() {
            // The message is posted before the count is decremented. The handler reads the field
            // whenever it runs on the main thread.
            Message message = Message.obtain(activity.handler, 100);
            this.activity.handler.sendMessage(message);
            activity.countdownSeconds--;
        }
    }

    /**
     * Result handler for the password change request. On success it reports the change and starts
     * the re-login, whose own callback closes the activity.
     */
    static class ChangePasswordCallback
      implements HttpUtils.HttpCallback
    {
      public final ChangePassActivity activity;

      public ChangePasswordCallback(ChangePassActivity activity)
      {
        this.activity = activity;
      }

      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onCommonError(ErrorResultModel resultModel)
      {
        if (!TextUtils.isEmpty(resultModel.getMessage())) {
          TextHelper.showErrorToast(resultModel, TextHelper.newStringBuilder(""));
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
      }

      @Override
      public void onFinished()
      {
        // Closes the progress bar opened in onViewClicked. requestLogin does not open it again.
        this.activity.closeLoadingProgressBar();
      }

      @Override
      public void onSuccess(String result)
      {
        ToastUtils.showCSToast("密码修改成功");
        // The re-login uses the cached username and the trimmed confirm field. That field holds
        // the new password unless it was edited after the request was sent.
        this.activity.requestLogin(this.activity.userModel.getUsername(), this.activity.edSurePassword.getText().toString().trim());
      }
    }

    /**
     * Result handler for the code request. The countdown starts only on success.
     */
    static class SendCodeCallback
      implements HttpUtils.HttpCallback
    {
      public final ChangePassActivity activity;

      public SendCodeCallback(ChangePassActivity activity)
      {
        this.activity = activity;
      }

      @Override
      public void onCancelled(Callback.CancelledException cex)
      {
      }

      @Override
      public void onCommonError(ErrorResultModel resultModel)
      {
        if (!TextUtils.isEmpty(resultModel.getMessage())) {
          TextHelper.showErrorToast(resultModel, TextHelper.newStringBuilder(""));
        }
      }

      @Override
      public void onError(Throwable ex, boolean isOnCallback)
      {
      }

      @Override
      public void onFinished()
      {
        this.activity.closeLoadingProgressBar();
      }

      @Override
      public void onSuccess(String result)
      {
        ToastUtils.showCSToast("验证码发送成功");
        ChangePassActivity.startCountdown(this.activity);
      }
    }
}
