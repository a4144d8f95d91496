package com.belmedor.charge.dialog;

import android.view.View;

public class CheckChargeTypeDialog$1 implements View.OnClickListener {
    public final CheckChargeTypeDialog checkChargeTypeDialog;

    public CheckChargeTypeDialog$1(CheckChargeTypeDialog checkChargeTypeDialog) {
        this.checkChargeTypeDialog = checkChargeTypeDialog;
    }

    @Override
    public void onClick(View view) {
        checkChargeTypeDialog.dialog.dismiss();
    }
}
