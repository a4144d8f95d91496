package com.belmedor.boardingcode.activity;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import app.util.TextHelper;

import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

/**
 * Refreshes the balance button. Errors and cancellation are ignored, so the previous text and
 * balance stay.
 */
public class ToRechargeActivity$5 implements HttpUtils.HttpCallback {
    public final ToRechargeActivity activity;

    public ToRechargeActivity$5(ToRechargeActivity toRechargeActivity) {
        this.activity = toRechargeActivity;
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onCommonError(ErrorResultModel errorResult) {
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(String arg0) {
        AccountAmountModel accountAmountModel = TextHelper.fromJsonString(arg0, AccountAmountModel.class);
        if (accountAmountModel != null) {
            // The balance is kept in hundredths for the comparison in onClick and divided by 100
            // only for display, so 1234 shows as "12.34". An empty format result shows "0.00".
            activity.balance = accountAmountModel.getBalance();
            String fomartNumber = StringUtils.getFomartNumber(((double) accountAmountModel.getBalance()) / 100.0d, "0.00");
            String balanceString = TextHelper.newStringBuilder("账户余额\n")
                    .append("余额：¥")
                    .append(StringUtils.isEmpty(fomartNumber) ? "0.00" : fomartNumber)
                    .toString();
            this.activity.balanceRadioButton.setText(balanceString);
            SpannableStringBuilder balanceBuilder = new SpannableStringBuilder(this.activity.balanceRadioButton.getText().toString());
            // 33 is SPAN_EXCLUSIVE_EXCLUSIVE. "账户余额" is four characters, so 0 to 4 covers the
            // title, index 4 is the newline, and the balance line from 5 gets the small light
            // style.
            balanceBuilder.setSpan(this.activity.largeSizeSpan, 0, 4, 33);
            TextHelper.applySpan(this.activity.balanceRadioButton, balanceBuilder, this.activity.smallSizeSpan, 5, 33);
            balanceBuilder.setSpan(this.activity.darkColorSpan, 0, 4, 33);
            TextHelper.applyColorSpan(this.activity.balanceRadioButton, balanceBuilder, this.activity.lightColorSpan, 5, 33);
            this.activity.balanceRadioButton.setMovementMethod(LinkMovementMethod.getInstance());
            this.activity.balanceRadioButton.setText(balanceBuilder);
        }
    }
}
