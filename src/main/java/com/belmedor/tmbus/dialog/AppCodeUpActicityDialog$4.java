package com.belmedor.tmbus.dialog;

import android.app.ProgressDialog;

import java.io.File;

import org.xutils.common.Callback;

public class AppCodeUpActicityDialog$4 implements Callback.ProgressCallback<File> {
    public final AppCodeUpActicityDialog owner;
    public final ProgressDialog progressDialog;

    public AppCodeUpActicityDialog$4(AppCodeUpActicityDialog appCodeUpActicityDialog, ProgressDialog progressDialog) {
        this.owner = appCodeUpActicityDialog;
        this.progressDialog = progressDialog;
    }

    @Override // org.xutils.common.Callback.ProgressCallback
    public void onWaiting() {
    }

    @Override // org.xutils.common.Callback.ProgressCallback
    public void onStarted() {
    }

    @Override // org.xutils.common.Callback.ProgressCallback
    public void onLoading(long j, long j2, boolean z) {
        this.progressDialog.setProgress((int) ((100 * j2) / j));
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onSuccess(File file) {
        AppCodeUpActicityDialog.installDownloaded(this.owner, file);
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onError(Throwable arg0, boolean arg1) {
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onCancelled(Callback.CancelledException arg0) {
    }

    @Override // org.xutils.common.Callback.CommonCallback
    public void onFinished() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
