/*
 * Handles the account-balance response for MonthlyToRechargeActivity. It stores the raw balance in
 * the activity's balance field for the balance-payment check, and rewrites the balance radio
 * button's label with the amount divided by 100. The label reuses the activity's span objects, so
 * onCreate must have created them. Errors, cancellation and completion are ignored, leaving the
 * previous label and balance in place.
 */
package com.belmedor.boardingcode.activity;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import app.util.TextHelper;

import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

public class MonthlyToRechargeBalanceCallback implements HttpUtils.HttpCallback {
    public final MonthlyToRechargeActivity activity;

    public MonthlyToRechargeBalanceCallback(MonthlyToRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        AccountAmountModel accountAmountModel = TextHelper.fromJsonString(str, AccountAmountModel.class);
        if (accountAmountModel != null) {
            // Stored unscaled, in the same unit as rechargeAmount, which the pay button compares
            // it with.
            this.activity.balance = accountAmountModel.getBalance();
            double balance = accountAmountModel.getBalance();
            // Divided by 100 and formatted to two decimals, so 1234 becomes 12.34; an empty result
            // falls back to 0.00.
            String fomartNumber = StringUtils.getFomartNumber(balance / 100.0d, "0.00");
            if (StringUtils.isEmpty(fomartNumber)) {
                fomartNumber = "0.00";
            }
            String sb = TextHelper.newStringBuilder("账户余额\n余额：¥").append(fomartNumber).toString();
            this.activity.balance_pay_rb.setText(sb);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(this.activity.balance_pay_rb.getText().toString());
            // Flag 33 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, as used in the activity. The label gets
            // the large dark span, and the small grey span starts at index 5, past the
            // four-character label and the newline.
            spannableStringBuilder.setSpan(this.activity.bigSizeSpan, 0, "账户余额".length(), 33);
            TextHelper.applySpan(this.activity.balance_pay_rb, spannableStringBuilder, this.activity.smallSizeSpan, "账户余额".length() + 1, 33);
            spannableStringBuilder.setSpan(this.activity.darkColorSpan, 0, "账户余额".length(), 33);
            TextHelper.applySpan(this.activity.balance_pay_rb, spannableStringBuilder, this.activity.grayColorSpan, "账户余额".length() + 1, 33);
            this.activity.balance_pay_rb.setMovementMethod(LinkMovementMethod.getInstance());
            this.activity.balance_pay_rb.setText(spannableStringBuilder);
        }
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
    }

    @Override
    public void onError(Throwable th, boolean z) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onFinished() {
    }
}
