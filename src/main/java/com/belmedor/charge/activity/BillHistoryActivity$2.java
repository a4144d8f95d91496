package com.belmedor.charge.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.charge.model.BillHistoryModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * Callback for the invoice order list request. It keeps the activity so it can switch between the
 * list and the empty-state view.
 */
public class BillHistoryActivity$2 implements HttpUtils.HttpCallback {

    public final BillHistoryActivity activity;

    public BillHistoryActivity$2(BillHistoryActivity billHistoryActivity) {
        this.activity = billHistoryActivity;
    }

    @Override
    public void onSuccess(String result) {
        // An empty body is treated the same as an empty list: the list is hidden and the
        // no-records message is shown.
        if (StringUtils.isEmpty(result)) {
            this.activity.tipsView.setText("您还没有开票记录");
            this.activity.billHeaderList.setVisibility(View.GONE);
            this.activity.noResultDataView.setVisibility(View.VISIBLE);
            this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
            return;
        }
        // Gson throws on a body that is not a JSON array; that exception is not caught here.
        List billList = new Gson().fromJson(result, new TypeToken<ArrayList<BillHistoryModel>>() {
        }.getType());
        if (billList.size() == 0) {
            this.activity.tipsView.setText("您还没有开票记录");
            this.activity.billHeaderList.setVisibility(View.GONE);
            this.activity.noResultDataView.setVisibility(View.VISIBLE);
            this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
            return;
        }
        // Both visibilities are set so that an empty state left by an earlier result is cleared.
        this.activity.historyAdapter.setList(billList);
        this.activity.billHeaderList.setVisibility(View.VISIBLE);
        this.activity.noResultDataView.setVisibility(View.GONE);
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelledException) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        this.activity.billHeaderList.setVisibility(View.GONE);
        this.activity.noResultDataView.setVisibility(View.VISIBLE);
        this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
        String message = ex == null ? null : ex.getMessage();
        this.activity.tipsView.setText(StringUtils.isEmpty(message) ? "网络请求失败，请稍后重试" : message);
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        this.activity.billHeaderList.setVisibility(View.GONE);
        this.activity.noResultDataView.setVisibility(View.VISIBLE);
        this.activity.tipsImageView.setImageResource(R.mipmap.image_bill_no_data);
        // Status 70001 is shown as the no-records message, not as an error; any other status shows
        // the server's message.
        if (errorResultModel.getStatus() == 70001) {
            this.activity.tipsView.setText("您还没有开票记录");
        } else {
            this.activity.tipsView.setText(errorResultModel.getMessage());
        }
    }

    @Override
    public void onFinished() {
        this.activity.closeLoadingProgressBar();
    }
}
