/*
 * Lets the user spend loyalty points against a charge: it shows the cached user's point balance,
 * fetches the point-conversion rule from the server, and converts each typed point count into a
 * money amount as the user types. The rule field stays null until the config request succeeds, and
 * the text watcher refuses to convert until then. Pressing the confirm button checks the entry
 * against the balance, hands the point count back to the calling screen as an activity result,
 * then closes.
 */
package com.belmedor.charge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.model.IntegralBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 积分抵扣
 */

public class CheckJiFenActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TextView titleView;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.ed_jifen)
    EditText edJifen;
    @BindView(R.id.ed_money)
    TextView edMoney;
    @BindView(R.id.tv_note)
    TextView tvNote;


    /**
     * Cached user whose integral count is the upper bound for any entry, both while typing and on
     * confirm.
     */
    private UserModel user;
    /**
     * Conversion rule from the config request; null until onSuccess parses a non-empty response,
     * and a factor of zero is treated the same as a missing rule.
     */
    private IntegralBean integralRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_jifen);
        ButterKnife.bind(this);
        titleView.setText("积分抵扣");

        // Read before the watcher is attached, because every keystroke and the confirm check
        // compare against this user's balance.
        user = AppCacheUtil.getCachedUser();
        String money = getIntent().getStringExtra("money");
        Double.parseDouble(money);
        tvIntegral.setText(String.valueOf(user.getIntegral()));


        edJifen.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field resets the money display to "0" instead of parsing.
                if (!StringUtils.isEmpty(s.toString())) {
                    // While the config request is still pending or has failed, each keystroke only
                    // shows a retry toast and no amount is computed.
                    if (null != integralRule && integralRule.getFactor() != 0) {

                        if (Long.parseLong(s.toString()) > user.getIntegral()) {
                            // Clamps the entry to the balance; setText fires this callback again
                            // with the balance itself, which takes the else branch and shows its
                            // amount. Example: with a balance of 500, typing 600 rewrites the
                            // field to 500 and shows the amount for 500 points.
                            edJifen.setText(String.valueOf(user.getIntegral()));
                            // Puts the cursor back at the end of the rewritten text.
                            edJifen.setSelection(edJifen.getText().toString().length());
                        } else {
                            // The amount is the point count times the rule factor, formatted with
                            // the pattern "0.00".
                            edMoney.setText(StringUtils.getFomartNumber(Long.parseLong(s.toString()) * integralRule.getFactor(), "0.00"));
                        }

                    } else {
                        ToastUtils.showCSToast("获取积分兑换规则失败，请重试");
                    }

                } else {
                    edMoney.setText("0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Asks for the charge-service point rule; the result only lands in integralRule, so
        // conversions start working once it arrives.
        RequestParams params = new BaseRequestParams(HttpUrl.integralConfigUrl);
        params.addParameter("serviceType", "charge");
        params.addParameter("integralType", 1);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String callbackModel) {
                if (!StringUtils.isEmpty(callbackModel)) {
                    IntegralBean bean = TextHelper.fromJsonString(callbackModel, IntegralBean.class);
                    integralRule = bean;

                    if (null != integralRule && integralRule.getFactor() != 0) {
                        // The rule note is shown only for a usable rule with a non-zero factor.
                        tvNote.setText(TextHelper.newStringBuilder("积分使用规则：").append(integralRule.getNote()).toString());

                    }

                }
            }

            // The error callbacks leave integralRule null, so typing keeps showing the retry
            // toast.
            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Confirm handler: rejects an empty field, text that Long.parseLong cannot read, and counts
     * above the balance, each with a toast and without closing.
     */
    @OnClick(R.id.btn_sure)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_sure) {
            if (TextHelper.isTextEmpty(edJifen)) {
                ToastUtils.showCSToast("请输入积分");
                return;
            }
            long jifen;
            try {
                jifen = Long.parseLong(edJifen.getText().toString());
            } catch (NumberFormatException e) {
                // Text that cannot be parsed, such as a number too large for a long, gets the same
                // over-balance message.
                ToastUtils.showCSToast("您输入的积分不能超过所拥有的积分数量");
                return;
            }
            if (jifen > user.getIntegral()) {
                ToastUtils.showCSToast("您输入的积分不能超过所拥有的积分数量");
                return;
            }

            Intent intent = new Intent();
            // Returned under "jifennumber" as an int with RESULT_OK; the value is at most the
            // balance checked above.
            intent.putExtra("jifennumber", (int) jifen);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
