package com.belmedor.boardingcode.util;

import android.app.Dialog;
import android.view.View;

/**
 * 取消：关闭选择地图的底部弹窗
 */
public class ThirdMapsUtil$4 implements View.OnClickListener {
    public final Dialog dialog;

    public ThirdMapsUtil$4(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
