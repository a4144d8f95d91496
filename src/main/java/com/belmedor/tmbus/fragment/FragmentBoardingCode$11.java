package com.belmedor.tmbus.fragment;

import android.os.Bundle;
import android.view.View;

import app.util.TextHelper;

import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.NoPayOrderModel;
import com.belmedor.base.util.Contects;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;

import org.xutils.common.Callback;

/**
 * Handles the unpaid-order query. A parsed result with isResult() false lets the user continue. A
 * city certified amount above zero leads to the margin check, exactly zero leads to the balance
 * check, and any other config does nothing further.
 */
public class FragmentBoardingCode$11 implements HttpUtils.HttpCallback {
    /**
     * this$0:外部类的引用
     */
    public final FragmentBoardingCode this$0;

    @Override
    public void onSuccess(String text) {
        Object model = TextHelper.fromJsonString(text, NoPayOrderModel.class);
        NoPayOrderModel noPayOrderModel = (NoPayOrderModel) model;
        if (noPayOrderModel != null && noPayOrderModel.isResult() == false) {
            CityConfigModel configModel = Contects.getCityConfigByType("carcode");
            if(configModel!=null&&configModel.getCertifiedAmount()>0){
                FragmentBoardingCode.checkMarginAmount(this.this$0);
            }else  if(configModel!=null&&configModel.getCertifiedAmount()==0){
                //需要判断最低余额
                FragmentBoardingCode.reloadAccountAmount(this.this$0);
            }
        } else if (noPayOrderModel != null) {
            // Any other parsed result shows the unpaid-order dialog, which leads to the order list.
            new AlertDialog(this.this$0.getActivity()).build().setTitle("提示").setMessage("检测到您有未支付订单，请先处理未支付订单再进行操作").setPositiveButton("确定",
                    this.this$0.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // The order's biz value is passed as fromType so the order list opens on that
                    // kind of order.
                    bundle.putString("fromType", noPayOrderModel.getBiz());
                    ArouterJumpUtil.jumpTo("/main/MyOrderListActivity", bundle);
                }

            }).show();
        }
    }

    @Override
    public void onFinished() {
        // Runs on every outcome, closing any loading indicator.
        this.this$0.dismissLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCommonError(ErrorResultModel ex) {
        // Empty error messages are not shown.
        if (!StringUtils.isEmpty(ex.getMessage())) {
            ToastUtils.showCSToast(ex.getMessage());
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    public FragmentBoardingCode$11(final FragmentBoardingCode fragment) {
        this.this$0 = fragment;
    }
}
