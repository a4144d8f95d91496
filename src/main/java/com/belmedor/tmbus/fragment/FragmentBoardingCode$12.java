package com.belmedor.tmbus.fragment;

import android.content.Intent;
import android.view.View;

import app.util.TextHelper;

import com.belmedor.base.model.MarginDetailModel;
import com.belmedor.boardingcode.activity.OpenAndCloseServiceActivity;
import com.belmedor.boardingcode.dialog.VerifiedDialog;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;

import org.xutils.common.Callback;

/**
 * Handles the margin query. An amount above zero continues to the balance check. A null model or a
 * zero amount prompts the user to open the boarding code service.
 */
public class FragmentBoardingCode$12 implements HttpUtils.HttpCallback {
    /**
     * this$0:外部类的引用
     */
    public final FragmentBoardingCode this$0;

    @Override
    public void onSuccess(String text) {
        MarginDetailModel marginDetailModel = TextHelper.fromJsonString(text, MarginDetailModel.class);
        if (marginDetailModel != null && marginDetailModel.getAmount() > 0) {
            FragmentBoardingCode.reloadAccountAmount(this.this$0);
        }else {
            new VerifiedDialog(this.this$0.getActivity()).build().setTitle("您尚未开通乘车码乘车服务").setInfo("乘车扫码全靠它").setSureText("开通乘车码乘车服务").setImageResId(R.mipmap.image_boarding_code_service).setSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // This prompt always opens OpenAndCloseServiceActivity with type 1.
                    intent.putExtra("type",1);
                    intent.setClass(FragmentBoardingCode$12.this.this$0.getActivity(), OpenAndCloseServiceActivity.class);
                    FragmentBoardingCode$12.this.this$0.startActivity(intent);
                }
            }).show();
        }
    }

    @Override
    public void onFinished() {
        // Closes the indicator shown by checkMarginAmount. The balance check that may follow
        // closes its own.
        this.this$0.dismissLoading();
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCommonError(ErrorResultModel ex) {
        TextHelper.showErrorToast(ex,TextHelper.newStringBuilder(""));
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    public FragmentBoardingCode$12(final FragmentBoardingCode fragment) {
        this.this$0 = fragment;
    }
}
