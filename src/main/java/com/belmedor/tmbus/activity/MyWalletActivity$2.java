package com.belmedor.tmbus.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.CouponModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MyWalletActivity$2 implements HttpUtils.HttpCallback {
    public final MyWalletActivity activity;

    public MyWalletActivity$2(MyWalletActivity activity) {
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

    @Override
    public void onCommonError(ErrorResultModel error) {
        activity.lvCouponenable.setVisibility(View.GONE);
        activity.tvMoreCouponenable.setVisibility(View.GONE);
        activity.tvNoCouponenable.setVisibility(View.VISIBLE);
    }
}
