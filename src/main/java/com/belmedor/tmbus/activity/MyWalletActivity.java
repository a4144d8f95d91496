/*
 * Runs the wallet screen: it shows account balance, deposit and up to two usable coupons, and
 * links to the balance, deposit, coupon and transaction-record screens. Coupons are requested once
 * in onCreate, while account amounts are requested in every onResume, so figures changed on a
 * child screen are refreshed on return. Each request shows the loading bar and is answered by a
 * static nested callback holding the activity, whose onFinished closes the bar and whose onSuccess
 * fills the bound views. The deposit section and its click target depend on accountAmount, which
 * the account callback sets.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.boardingcode.activity.ChangShaBankPayActivity;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.activity.MyCouponEnableActivity;
import com.belmedor.netcar.adapter.MyCouponEnableAdapter;
import com.belmedor.netcar.model.CouponModel;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.tmbus.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 功能描述：我的钱包
 **/
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    @BindView(R.id.tv_my_balance)
    public TextView tvMyBalance;
    @BindView(R.id.tv_my_margin)
    public TextView tvMyMargin;
    @BindView(R.id.tv_no_couponenable)
    public TextView tvNoCouponenable;
    @BindView(R.id.lv_couponenable)
    public ListView lvCouponenable;
    @BindView(R.id.tv_more_couponenable)
    public TextView tvMoreCouponenable;
    @BindView(R.id.margin_layout)
    public LinearLayout marginLayout;
    @BindView(R.id.view_margin)
    public View viewMargin;

    /**
     * Last account response; it stays null until AccountAmountCallback succeeds and is read when
     * the deposit row is tapped.
     */
    public AccountAmountModel accountAmount;
    /**
     * Adapter for the short coupon preview list, created in onCreate before the coupon request so
     * the callback can fill it.
     */
    public MyCouponEnableAdapter couponAdapter = null;
    public UserModel user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        titleView.setText("");
        // Cached user, whose id is passed to the bank-pay screen from the right button.
        user= AppCacheUtil.getCachedUser();
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("");
        rightBtn.setTextColor(getResources().getColor(R.color.color_333333));
        rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));


        couponAdapter = new MyCouponEnableAdapter(this);
        lvCouponenable.setAdapter(couponAdapter);


        // The loading bar shown here is closed by CouponsCallback.onFinished.
        showLoadingProgressBar("");
        //优惠券列表
        HttpUtils.getSington().get(ServerNetCarURL.buildCouponCountParams(1, 0, 0), new CouponsCallback(this));


    }

    @Override
    public void onResume() {
        super.onResume();
        //查询账户信息，包含余额和保证金
        showLoadingProgressBar("");
        // Runs on every resume, not only the first, so the balance and deposit refresh after
        // returning from another screen.
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new AccountAmountCallback(this));
    }

    @OnClick({R.id.tv_my_balance, R.id.tv_my_margin, R.id.tv_more_couponenable, R.id.right_btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_my_balance:
                //账户余额
                startActivity(new Intent(this, AccountBalanceActivity.class));
                break;
            case R.id.tv_my_margin:
                //保证金
                intent = new Intent(this, MyMarginActivity.class);
                // Passes the services list of the loaded account to the deposit screen, which
                // depends on accountAmount having been set by a successful account response.
                intent.putExtra("list", (Serializable) accountAmount.getServices());
                startActivity(intent);
                break;
            case R.id.tv_more_couponenable:
                startActivity(new Intent(this, MyCouponEnableActivity.class));
                break;
            case R.id.right_btn:
                // For one package name the right button opens a bank-pay screen with the user id
                // and csBankType 03; otherwise it opens the transaction record list.
                if (getPackageName().equals("")){
                    Intent changshaIntent = new Intent(MyWalletActivity.this, ChangShaBankPayActivity.class);
                    changshaIntent.putExtra("userId",user.getId());
                    changshaIntent.putExtra("csBankType", "03");
                    startActivity(changshaIntent);
                }else {
                    //交易记录
                    intent = new Intent(this, TransactionRecordActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * Fills the balance and deposit views from the account response, holding the activity strongly
     * so it can reach its fields.
     */
    static class AccountAmountCallback implements HttpUtils.HttpCallback {
        public final MyWalletActivity activity;

        public AccountAmountCallback(MyWalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        /**
         * Closes the loading bar opened in onResume.
         */
        @Override
        public void onFinished() {
            activity.closeLoadingProgressBar();
        }

        @Override
        public void onSuccess(String result) {
            // If parsing yields null, the views are left as they were.
            activity.accountAmount = TextHelper.fromJsonString(result, AccountAmountModel.class);
            if (activity.accountAmount != null) {
                double balance = activity.accountAmount.getBalance();
                // Balance and deposit are formatted the same way by TextHelper with the argument
                // 100 and written straight into their text views.
                TextHelper.showFormattedNumber(balance, balance, 100, "", TextHelper.newStringBuilder(""), activity.tvMyBalance);


                double deposit = activity.accountAmount.getDeposit();
                TextHelper.showFormattedNumber(deposit, deposit, 100, "", TextHelper.newStringBuilder(""), activity.tvMyMargin);
                // The deposit row and its divider show only when the account lists at least one
                // service, the same list handed to the deposit screen.
                if (activity.accountAmount.getServices()!=null&&activity.accountAmount.getServices().size()>0){
                    activity.marginLayout.setVisibility(View.VISIBLE);
                    activity.viewMargin.setVisibility(View.VISIBLE);
                }else {
                    activity.marginLayout.setVisibility(View.GONE);
                    activity.viewMargin.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onCommonError(ErrorResultModel error) {
            // Server errors produce a toast only when they carry a message.
            if (!TextUtils.isEmpty(error.getMessage())) {
                TextHelper.showErrorToast(error, TextHelper.newStringBuilder(""));
            }
        }
    }

    /**
     * Shows at most two coupons from a JSON array response, switching between the list with its
     * more link and the no-coupon text.
     */
    static class CouponsCallback implements HttpUtils.HttpCallback {
        public final MyWalletActivity activity;

        public CouponsCallback(MyWalletActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancelled(Callback.CancelledException e) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onFinished() {
            activity.closeLoadingProgressBar();
        }

        @Override
        public void onSuccess(String result) {
            Gson gson = new Gson();
            List<CouponModel> couponModels = gson.fromJson(result, new TypeToken<ArrayList<CouponModel>>() {
            }.getType());

            if (couponModels != null && couponModels.size() > 0) {
                activity.lvCouponenable.setVisibility(View.VISIBLE);
                activity.tvMoreCouponenable.setVisibility(View.VISIBLE);
                activity.tvNoCouponenable.setVisibility(View.GONE);
                // Example: five coupons show the first two through a subList view, and the more
                // link leads to the full list screen.
                if (couponModels.size() > 2) {
                    activity.couponAdapter.setList(couponModels.subList(0, 2));
                } else {
                    activity.couponAdapter.setList(couponModels);
                }
                activity.couponAdapter.notifyDataSetChanged();
            } else {
                activity.lvCouponenable.setVisibility(View.GONE);
                activity.tvMoreCouponenable.setVisibility(View.GONE);
                activity.tvNoCouponenable.setVisibility(View.VISIBLE);
            }
        }

        /**
         * A server error is shown as the no-coupon state rather than as a message.
         */
        @Override
        public void onCommonError(ErrorResultModel error) {
            activity.lvCouponenable.setVisibility(View.GONE);
            activity.tvMoreCouponenable.setVisibility(View.GONE);
            activity.tvNoCouponenable.setVisibility(View.VISIBLE);
        }
    }
}
