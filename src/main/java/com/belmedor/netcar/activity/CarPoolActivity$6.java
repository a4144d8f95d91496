package com.belmedor.netcar.activity;

import android.view.View;

import com.belmedor.base.widget.MyPopupWindow;

public class CarPoolActivity$6 implements View.OnClickListener {
    public MyPopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
