package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;

import org.xutils.common.Callback;

/**
 * 账户余额：显示余额（单位分）和优惠余额，可去充值、提现和查看交易记录。
 */
@Route(path = "/main/AccountBalanceActivity")
public class AccountBalanceActivity extends BaseActivity {

    public TextView titleView;
    public TextView rightBtn;
    public TextView tvBalance;
    public TextView tvDiscountMoney;
    public TextView rechargeBtn;
    public TextView refundBtn;

    public AccountAmountModel accountAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_balance);
        titleView = (TextView) findViewById(R.id.title_view);
        rightBtn = (TextView) findViewById(R.id.right_btn);
        tvBalance = (TextView) findViewById(R.id.tv_balance);
        tvDiscountMoney = (TextView) findViewById(R.id.tv_discount_money);
        rechargeBtn = (TextView) findViewById(R.id.recharge_btn);
        refundBtn = (TextView) findViewById(R.id.refund_btn);

        titleView.setText("账户余额");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("交易记录");
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AccountBalanceActivity.this, TransactionRecordActivity.class));
            }
        });
        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AccountBalanceActivity.this, RechargeActivity.class);
                intent.putExtra("balance", balanceInFen());
                startActivity(intent);
            }
        });
        refundBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (accountAmount == null) {
                    return;
                }
                if (balanceInFen() <= 0) {
                    ToastUtils.showCSToast("当前没有可提现的余额");
                    return;
                }
                Intent intent = new Intent(AccountBalanceActivity.this, AccountBalanceRefundActivity.class);
                intent.putExtra("balance", balanceInFen());
                // 可退金额不含优惠余额；有优惠余额时，提现前需要确认清空优惠余额
                intent.putExtra("returnableamount", balanceInFen() - accountAmount.getDiscountAmount());
                intent.putExtra("enableDis", accountAmount.getDiscountAmount() > 0);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // 充值、提现回来后刷新余额
        loadAccountAmount();
    }

    public final long balanceInFen() {
        return accountAmount == null ? 0 : accountAmount.getBalance();
    }

    public final void loadAccountAmount() {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                accountAmount = TextHelper.fromJsonString(result, AccountAmountModel.class);
                if (accountAmount == null) {
                    return;
                }
                tvBalance.setText(StringUtils.getFomartNumber(accountAmount.getBalance() / 100.0, "0.00"));
                if (accountAmount.getDiscountAmount() > 0) {
                    tvDiscountMoney.setText("优惠余额：" + StringUtils.getFomartNumber(accountAmount.getDiscountAmount() / 100.0, "0.00") + "元");
                    tvDiscountMoney.setVisibility(View.VISIBLE);
                } else {
                    tvDiscountMoney.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                if (!TextUtils.isEmpty(error.getMessage())) {
                    ToastUtils.showCSToast(error.getMessage());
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
