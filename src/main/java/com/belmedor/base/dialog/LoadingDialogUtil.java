package com.belmedor.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.belmedor.base.R;
import com.belmedor.library.util.utils.DisplayUtils;

public class LoadingDialogUtil {

    public static LoadingDialogUtil instance;

    public LoadingDialog loadingDialog;
    public Context context;

    public LoadingDialogUtil(Context context){
        this.context=context;
    }

    /**
     * The context from the latest call replaces the earlier one; a dialog built on an earlier context is dropped.
     */
    public static LoadingDialogUtil getInstance(Context context) {
        if (instance == null) {
            instance = new LoadingDialogUtil(context);
        } else if (instance.context != context) {
            instance.context = context;
            instance.loadingDialog = null;
        }
        return instance;
    }

    public void show(String msg) {
        // A new dialog is built only when none is showing, so msg is ignored while an earlier dialog
        // is still showing.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            System.out.println("重新初始化了");
            loadingDialog = new LoadingDialog(context, msg, R.style.loading_dialog, true);
            loadingDialog.setMessageColor("#ffffff");
            loadingDialog.setIndicator("BallSpinFadeLoaderIndicator");
            loadingDialog.setIndicatorColor("#ffffff");
            // 8dp corner radius over grey with alpha 0xA0 (160/255, about 63% opaque).
            int dp2 = DisplayUtils.dp2px(context, 8);
            Color.parseColor("#2E3135");
            int undonationColor = Color.parseColor("#A0666666");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(undonationColor);
            drawable.setCornerRadius(dp2);
            loadingDialog.setBackgroundDrawable(drawable);
        }
        loadingDialog.show();
    }

    /**
     * dismiss Dialog
     */
    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            // Cleared so the next show() builds a fresh dialog with its new message; this happens
            // only if the dialog was showing.
            loadingDialog = null;
        }
    }
}
