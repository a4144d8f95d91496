/*
 * Activity shown as a wrap-content dialog that offers an app update described by an AppVersionBean
 * passed in the intent under "version". The positive button needs mounted external storage. It
 * then downloads the APK through xUtils, asking first when the active network is not Wi-Fi.
 * ApkDownloadCallback drives a progress bar and hands the finished file to installApk, which
 * deletes it unless its package name and signatures match the installed app. An ifCompel value of
 * 1 marks a forced update: back is blocked and declining exits the process. downloadTask is shared
 * with CancelDownloadClick so the progress dialog's button can stop the request.
 */
package com.belmedor.tmbus.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.netcar.model.AppVersionBean;
import com.belmedor.tmbus.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AppCodeUpActicityDialog extends Activity implements View.OnClickListener {
    public TextView msgText;
    /**
     * Label for the negative button, written to it in onResume.
     */
    public String negText = "";
    public Button posButton;
    public Button negButton;
    public AppVersionBean version;
    /**
     * Handle to the running request, set by downloadUpdate and read by CancelDownloadClick to
     * cancel it; null until a download starts.
     */
    public Callback.Cancelable downloadTask = null;

    /**
     * Static bridge that ApkDownloadCallback uses to pass a finished download to its activity's
     * installApk.
     */
    public static void installDownloaded(AppCodeUpActicityDialog dialog, File file) {
        dialog.installApk(file);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_up_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.msgText = ((TextView) findViewById(R.id.txt_msg));
        msgText.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.posButton = ((Button) findViewById(R.id.btn_pos));
        this.negButton = ((Button) findViewById(R.id.btn_neg));
        // Null when the intent carries no "version" extra, in which case the message falls back to
        // the fixed line below.
        version = (AppVersionBean) getIntent().getSerializableExtra("version");

        if (version != null && !StringUtils.isEmpty(version.getDescribe())) {
            this.msgText.setText(version.getDescribe());
        } else {
            this.msgText.setText("1、优化用户体验");
        }
        posButton.setOnClickListener(this);
        negButton.setOnClickListener(this);
    }

    /**
     * On the first back press, a forced update returns false without calling super, so the press
     * does not close the screen. Otherwise the activity finishes and the event still goes to
     * super.
     */
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        if ((paramInt == KeyEvent.KEYCODE_BACK)
                && (paramKeyEvent.getRepeatCount() == 0)) {
            if (version != null && version.getIfCompel() == 1) {
                return false;
            } else {
                finish();
            }
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A forced update has its decline label cleared each time the screen resumes.
        if (version != null && version.getIfCompel() == 1) {
            negText = "";
        }
        this.negButton.setText(negText);
        this.posButton.setText("");
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pos:
                // Without mounted external storage the click does nothing.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    ConnectivityManager cm = ((ConnectivityManager) this
                            .getSystemService(Activity.CONNECTIVITY_SERVICE));
                    NetworkInfo info = cm.getActiveNetworkInfo();
                    // On Wi-Fi the download starts at once. With any other network, or none (info
                    // is null), a confirmation dialog appears first. Its cancel button leaves the
                    // screen, or exits the process for a forced update, and its confirm button
                    // downloads.
                    if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
                        downloadUpdate();
                    } else {
                        new AlertDialog(this).build()
                                .setTitle("")
                                .setMessage("当前不是WIFI在线，下载会产生数据流量，是否下载？")
                                .setNegativeButton(
                                        "",
                                        new View.OnClickListener() {
                                            public void onClick(View v) {
                                                if (version.getIfCompel() != 1) {
                                                    finish();
                                                } else {
                                                    exitApp();
                                                }
                                            }
                                        })
                                .setPositiveButton("",
                                        new View.OnClickListener() {
                                            public void onClick(View v) {
                                                downloadUpdate();
                                            }
                                        }).show();
                    }
                }
                break;
            case R.id.btn_neg:
                // Declining a forced update ends the whole process rather than only this activity.
                if (version.getIfCompel() == 1) {
                    System.exit(0);
                } else {
                    finish();
                }
                break;
        }
    }

    public final void exitApp() {
        System.exit(0);
    }

    public void downloadUpdate() {
        // The bar cannot be dismissed by back or an outside touch. Its button, handled by
        // CancelDownloadClick, is the only way to cancel the download.
        final ProgressDialog pd = new ProgressDialog(this, R.style.ProgressDialog);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.setCancelable(false);
        pd.setButton("", new CancelDownloadClick(this));
        pd.show();

        RequestParams params = new RequestParams(version.getUrl());
        params.setAutoResume(true);//断点下载
        params.setAutoRename(true);//自动命名
        // Every attempt targets one fixed file in the app-specific external files directory.
        params.setSaveFilePath(getExternalFilesDir("").getAbsolutePath() + "/tmbus_updata.apk");

        // The call returns a Cancelable at once; progress and the result arrive later through
        // ApkDownloadCallback.
        downloadTask = x.http().get(params, new ApkDownloadCallback(this, pd));
    }

    /**
     * Opens the system package installer for the file, but deletes the file and returns first when
     * hasSameSigner rejects it.
     */
    public final void installApk(File file) {
        if (!hasSameSigner(file)) {
            file.delete();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //通过FileProvider创建一个content类型的Uri
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns true only if the archive parses, lists signatures, carries this app's package name,
     * and its signatures equal the installed app's when compared as sets. For example, archive
     * {A,B} against installed {B,A} matches, while {A} against {A,B} does not. A lookup failure
     * for the installed package also gives false.
     */
    private boolean hasSameSigner(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<Signature>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Cancels the running download, if one exists. It closes the activity only when the update is
     * not forced, so a forced update's screen stays open.
     */
    static class CancelDownloadClick implements DialogInterface.OnClickListener {
        public final AppCodeUpActicityDialog dialog;

        public CancelDownloadClick(AppCodeUpActicityDialog dialogVar) {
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

    /**
     * Relays xUtils download events: progress goes to the bar, a finished file goes to
     * installation, and onFinished dismisses the bar.
     */
    static class ApkDownloadCallback implements Callback.ProgressCallback<File> {
        public final AppCodeUpActicityDialog owner;
        public final ProgressDialog progressDialog;

        public ApkDownloadCallback(AppCodeUpActicityDialog appCodeUpActicityDialog, ProgressDialog progressDialog) {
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
            // j is the total size and j2 the amount received, so 2,500 of 10,000 bytes gives
            // 100*2500/10000 = 25. The multiplication is done in long before the int cast.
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
}
