package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.boardingcode.activity.ChangShaBankPayActivity;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.netcar.activity.MyCouponEnableActivity;
import com.belmedor.netcar.adapter.MyCouponEnableAdapter;
import com.belmedor.netcar.utils.ServerNetCarURL;
import com.belmedor.tmbus.R;

import java.io.Serializable;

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

    public AccountAmountModel accountAmount;
    public MyCouponEnableAdapter couponAdapter = null;
    public UserModel user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        ButterKnife.bind(this);
        titleView.setText("");
        user= AppCacheUtil.getCachedUser();
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText("");
        rightBtn.setTextColor(getResources().getColor(R.color.color_333333));
        rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));


        couponAdapter = new MyCouponEnableAdapter(this);
        lvCouponenable.setAdapter(couponAdapter);


        showLoadingProgressBar("");
        //优惠券列表
        HttpUtils.getSington().get(ServerNetCarURL.buildCouponCountParams(1, 0, 0), new MyWalletActivity$2(this));


    }

    @Override
    public void onResume() {
        super.onResume();
        //查询账户信息，包含余额和保证金
        showLoadingProgressBar("");
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new MyWalletActivity$1(this));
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
                intent.putExtra("list", (Serializable) accountAmount.getServices());
                startActivity(intent);
                break;
            case R.id.tv_more_couponenable:
                startActivity(new Intent(this, MyCouponEnableActivity.class));
                break;
            case R.id.right_btn:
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
}
