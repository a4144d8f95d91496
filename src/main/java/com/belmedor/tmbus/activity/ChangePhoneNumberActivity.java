package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 更换手机号：先给新号码发验证码（safecodeUrl，类型 4），再以 JSON {"mobile","safeCode"} 提交到
 * mobileUrl，服务端成功时返回文本 "true"。
 */
public class ChangePhoneNumberActivity extends BaseActivity {

    /**
     * 验证码类型：1 登录，2 注册，3 找回密码，4 更换手机号
     */
    public static final int SAFE_CODE_TYPE = 4;

    public TextView titleView;
    public TextView tvOldPhone;
    public EditText edPhone;
    public EditText edCode;
    public TextView tvGetCode;
    public TextView saveBtn;
    public CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone_number);
        titleView = (TextView) findViewById(R.id.title_view);
        tvOldPhone = (TextView) findViewById(R.id.tv_old_phone);
        edPhone = (EditText) findViewById(R.id.ed_phone);
        edCode = (EditText) findViewById(R.id.ed_code);
        tvGetCode = (TextView) findViewById(R.id.tv_get_code);
        saveBtn = (TextView) findViewById(R.id.save_btn);
        titleView.setText("更换手机号");

        UserModel userModel = AppCacheUtil.getCachedUser();
        if (userModel != null && !StringUtils.isEmpty(userModel.getMobile())) {
            tvOldPhone.setText("当前手机号：" + userModel.getMobile());
        }
        tvGetCode.setText("获取验证码");
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                }
                if (!StringUtils.isPhoneValidate(phone)) {
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }
                sendCode(phone);
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edPhone.getText().toString().trim();
                String code = edCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showCSToast("请输入手机号码！");
                    return;
                }
                if (!StringUtils.isPhoneValidate(phone)) {
                    ToastUtils.showCSToast("请输入正确的手机号码！");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showCSToast("请输入验证码");
                    return;
                }
                changePhone(phone, code);
            }
        });
    }

    public final void sendCode(String phone) {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(ServerAppURL.buildFormattedParams(phone, SAFE_CODE_TYPE), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showCSToast("验证码已发送");
                startCountdown();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                if (!TextUtils.isEmpty(errorResult.getMessage()))
                    ToastUtils.showCSToast(errorResult.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * 60 秒内不能重复获取验证码
     */
    public final void startCountdown() {
        tvGetCode.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetCode.setEnabled(true);
                tvGetCode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    public final void changePhone(final String phone, String code) {
        showLoadingProgressBar("加载中...");
        RequestParams requestParams = new BaseRequestParams(HttpUrl.mobileUrl);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("safeCode", code);
        StringBody body;
        try {
            body = new StringBody(new Gson().toJson(map), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        requestParams.setRequestBody(body);
        HttpUtils.getSington().post(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if ("true".equals(result)) {
                    // 之后用新号码登录
                    AppCacheUtil.saveLoginPhone(phone);
                    ToastUtils.showCSToast("修改成功");
                    finish();
                } else {
                    ToastUtils.showCSToast("修改失败");
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                if (!TextUtils.isEmpty(errorResult.getMessage()))
                    ToastUtils.showCSToast(errorResult.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
