package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.ActionSheetDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.FeedBackTypeModel;
import com.belmedor.tmbus.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 意见反馈：反馈类型来自 intent 的 "FeedBackType"（feedbackConfigUrl 的原始应答），
 * 选择类型、填写内容和联系方式后以 JSON 提交到 feedbacksAltUrl。
 */
public class FeedBackActivity extends BaseActivity {

    public static final int MAX_LENGTH = 200;

    public TextView titleView;
    public TextView rightBtn;
    public TextView tvFeedbackType;
    public EditText edContent;
    public TextView tvContentCount;
    public EditText edContact;
    public TextView submitBtn;

    public List<FeedBackTypeModel> typeList = new ArrayList<>();
    public FeedBackTypeModel selectedType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        titleView = (TextView) findViewById(R.id.title_view);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        tvFeedbackType = (TextView) findViewById(R.id.tv_feedback_type);
        edContent = (EditText) findViewById(R.id.ed_content);
        tvContentCount = (TextView) findViewById(R.id.tv_content_count);
        edContact = (EditText) findViewById(R.id.ed_contact);
        submitBtn = (TextView) findViewById(R.id.submit_btn);

        titleView.setText("意见反馈");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("我的反馈");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FeedBackActivity.this, MyFeedBackListActivity.class));
            }
        });

        String typeJson = getIntent().getStringExtra("FeedBackType");
        if (!StringUtils.isEmpty(typeJson)) {
            try {
                List<FeedBackTypeModel> list = new Gson().fromJson(typeJson, new TypeToken<ArrayList<FeedBackTypeModel>>() {
                }.getType());
                if (list != null) {
                    typeList = list;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        tvFeedbackType.setHint("请选择反馈类型");
        tvFeedbackType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeSheet();
            }
        });

        tvContentCount.setText("0/" + MAX_LENGTH);
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > MAX_LENGTH) {
                    s.delete(MAX_LENGTH, s.length());
                }
                tvContentCount.setText(s.length() + "/" + MAX_LENGTH);
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = edContent.getText().toString().trim();
                if (selectedType == null) {
                    ToastUtils.showCSToast("请选择反馈类型");
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showCSToast("请输入反馈内容");
                    return;
                }
                submit(content, edContact.getText().toString().trim());
            }
        });
    }

    public final void showTypeSheet() {
        if (typeList.isEmpty()) {
            ToastUtils.showCSToast("暂无反馈类型");
            return;
        }
        ActionSheetDialog sheet = new ActionSheetDialog(this).build();
        for (final FeedBackTypeModel type : typeList) {
            sheet.addItem(type.getConfigName(), getResources().getColor(R.color.color_333333), new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onItemClick(int which) {
                    selectedType = type;
                    tvFeedbackType.setText(type.getConfigName());
                }
            });
        }
        sheet.show();
    }

    public final void submit(String content, String contact) {
        showLoadingProgressBar("提交中...");
        RequestParams requestParams = new BaseRequestParams(HttpUrl.feedbacksAltUrl);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", selectedType.getConfigValue());
        map.put("content", content);
        map.put("contact", contact);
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
                ToastUtils.showCSToast("提交成功，感谢您的反馈");
                finish();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                if (!TextUtils.isEmpty(errorResult.getMessage())) {
                    ToastUtils.showCSToast(errorResult.getMessage());
                }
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
