package com.belmedor.tmbus.dialog;

import android.content.DialogInterface;

public class AppCodeUpActicityDialog$3 implements DialogInterface.OnClickListener {
    public final AppCodeUpActicityDialog dialog;

    public AppCodeUpActicityDialog$3(AppCodeUpActicityDialog dialogVar) {
        this.dialog = dialogVar;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.dialog.downloadTask != null) {
            this.dialog.downloadTask.cancel();
        }
        if (this.dialog.version.getIfCompel() != 1) {
            this.dialog.finish();
        }
    }
}
