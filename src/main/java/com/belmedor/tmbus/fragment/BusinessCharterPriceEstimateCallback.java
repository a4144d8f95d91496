/*
 * Shows the result of the price-estimate request that estimatePrice posts. The origin price is
 * written into tvMoney through TextHelper.showFormattedNumber, and the distance goes into
 * tvDistance through AMapUtil.formatDistance. Errors and cancellation change nothing, so the
 * previously shown price and distance stay on screen. onFinished calls the owner's dismissLoading.
 */
package com.belmedor.tmbus.fragment;

import app.util.TextHelper;

import com.belmedor.base.util.AMapUtil;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.model.BusinessCarEstimateMoneyModel;

import org.xutils.common.Callback;

public class BusinessCharterPriceEstimateCallback implements HttpUtils.HttpCallback {

    public final FragmentBusinessCharter owner;

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCommonError(ErrorResultModel errorResultModel) {
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onError(Throwable th, boolean z) {
    }

    public BusinessCharterPriceEstimateCallback(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onSuccess(String str) {
        BusinessCarEstimateMoneyModel businessCarEstimateMoneyModel = TextHelper.fromJsonString(str, BusinessCarEstimateMoneyModel.class);
        FragmentBusinessCharter fragmentBusinessCharter = this.owner;
        StringBuilder builder = TextHelper.newStringBuilder("");
        double originPrice = businessCarEstimateMoneyModel.getOriginPrice();
        // The origin price is passed as both numeric arguments, with 100.0 as the third. The
        // builder starts empty and the target view is tvMoney.
        TextHelper.showFormattedNumber(originPrice, originPrice, 100.0d, "", builder, fragmentBusinessCharter.tvMoney);
        // The distance is truncated to an int before formatting, so 1234.9 becomes 1234.
        this.owner.tvDistance.setText(AMapUtil.formatDistance((int) businessCarEstimateMoneyModel.getDistance()));
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onFinished() {
        this.owner.dismissLoading();
    }
}
