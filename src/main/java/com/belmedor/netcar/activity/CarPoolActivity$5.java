package com.belmedor.netcar.activity;

import android.widget.PopupWindow;

import com.belmedor.base.util.ViewUtil;

public class CarPoolActivity$5 implements PopupWindow.OnDismissListener {
    public CarPoolActivity activity;

    @Override
    public void onDismiss() {
        ViewUtil.setOverlayAlpha(activity, 1.0f);
    }
}
