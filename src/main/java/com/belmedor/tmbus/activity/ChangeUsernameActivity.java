package com.belmedor.tmbus.activity;

import android.os.Bundle;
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

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 修改昵称：以 JSON {"nickname": ...} 提交到 nicknameUrl，服务端成功时返回文本 "true"。
 */
public class ChangeUsernameActivity extends BaseActivity {

    public TextView titleView;
    public EditText edNickname;
    public TextView saveBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_username);
        titleView = (TextView) findViewById(R.id.title_view);
        edNickname = (EditText) findViewById(R.id.ed_nickname);
        saveBtn = (TextView) findViewById(R.id.save_btn);
        titleView.setText("修改昵称");

        UserModel userModel = AppCacheUtil.getCachedUser();
        if (userModel != null && !StringUtils.isEmpty(userModel.getNickname())) {
            edNickname.setText(userModel.getNickname());
            edNickname.setSelection(edNickname.getText().length());
        }
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickname = edNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtils.showCSToast("请输入昵称");
                    return;
                }
                changeNickname(nickname);
            }
        });
    }

    public final void changeNickname(String nickname) {
        showLoadingProgressBar("加载中...");
        RequestParams requestParams = new BaseRequestParams(HttpUrl.nicknameUrl);
        HashMap<String, String> map = new HashMap<>();
        map.put("nickname", nickname);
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
                    ToastUtils.showCSToast("修改成功");
                    // 个人中心返回时会重新拉取用户信息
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
}
