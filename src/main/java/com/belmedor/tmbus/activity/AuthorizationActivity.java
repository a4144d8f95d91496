package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.AppUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.tmbus.R;

/**
 * 用户协议与隐私政策授权页：LoadingActivity 以请求码 102 启动。
 * 同意后记下 is_agreement=true 和当前版本号并返回 RESULT_OK；不同意则退出应用。
 */
public class AuthorizationActivity extends BaseActivity {

    public TextView tvTitle;
    public TextView tvContent1;
    public TextView tvContent3;
    public TextView tvAgain;
    public TextView tvOut;
    public CheckBox ckbOk;
    public TextView registerServiceAgreement;
    public LinearLayout locationLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        ButterKnife.bind(this);

        tvTitle.setText("用户协议和隐私政策");
        tvContent1.setText("欢迎使用" + getString(R.string.app_name) + "！我们非常重视您的个人信息和隐私保护。"
                + "在您使用本应用前，请仔细阅读《用户协议》和《隐私政策》。");
        tvContent3.setText("为向您提供实时公交、附近站点等服务，我们需要获取您的位置信息和设备信息，"
                + "您可以在系统设置中随时关闭授权。");
        locationLayout.setVisibility(View.VISIBLE);

        String agreement = "我已经阅读并同意《用户协议》《隐私政策》";
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(agreement);
        //《用户协议》
        spanBuilder.setSpan(new AgreementSpan(HttpUrl.userAgreementUrl, "用户协议"),
                8, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //《隐私政策》
        spanBuilder.setSpan(new AgreementSpan(HttpUrl.serviceAgreementsUrl, "隐私政策"),
                14, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        registerServiceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        registerServiceAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        registerServiceAgreement.setText(spanBuilder);
    }

    /**
     * tv_again（同意）和 tv_out（不同意）都由 ButterKnife 绑定到这里。
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_again:
                if (!ckbOk.isChecked()) {
                    ToastUtils.showCSToast("请先阅读并勾选同意《用户协议》《隐私政策》");
                    return;
                }
                mCache.put("is_agreement", "true");
                // LoadingActivity 在版本号变化时会重新要求授权
                mCache.put("appversion", AppUtil.getVersionName(this));
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_out:
                refuse();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        refuse();
    }

    /**
     * 不同意协议：连同启动页一起关闭，退出应用。
     */
    public final void refuse() {
        mCache.put("is_agreement", "false");
        setResult(RESULT_CANCELED);
        finishAffinity();
    }

    /**
     * 协议链接：点击后在 WebActivity 中打开对应页面。
     */
    public class AgreementSpan extends ClickableSpan {
        public final String url;
        public final String title;

        public AgreementSpan(String url, String title) {
            this.url = url;
            this.title = title;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(AuthorizationActivity.this, WebActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.title_bar_color));
            ds.setUnderlineText(false);
        }
    }
}
