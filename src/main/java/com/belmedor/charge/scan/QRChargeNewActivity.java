/*
 * Shows the camera scan screen, styled from a QrConfig read from the launching intent. onCreate
 * sizes the SurfaceView so it fills the screen at a 1080x1920 aspect ratio, cropping the overflow
 * through negative margins. The camera starts from onResume if the surface already exists, or from
 * surfaceCreated once it does; startCamera opens the camera and creates a CommonHandlerNew, whose
 * constructor starts preview and the decode loop. onPause releases that handler and closes the
 * camera, so each resume begins a fresh scan session.
 */
package com.belmedor.charge.scan;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.widget.ScanView.CameraOperation;
import com.belmedor.base.widget.ScanView.QrConfig;
import com.belmedor.base.widget.ScanView.ScanView;
import com.belmedor.chargenew.R;

import java.io.IOException;

public class QRChargeNewActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.scan_area)
    public ScanView scanArea;
    public CameraOperation cameraOperation;
    public boolean surfaceReady;
    public CommonHandlerNew commonHandler;
    public SurfaceCallBack surfaceCallBack;
    public SurfaceHolder surfaceHolder;
    public QrConfig qrConfig;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_charge_new);
        ButterKnife.bind(this);
        titleView.setText("二维码扫码");

        // Requires the intent to carry a QrConfig under "extra_this_config"; with no extras at
        // all, getExtras returns null and this line throws.
        qrConfig = (QrConfig) getIntent().getExtras().get("extra_this_config");

        scanArea.setLineColor(qrConfig.getLineColor());
        scanArea.setCornerColor(qrConfig.getCornerColor());
        scanArea.setScanLineStyle(qrConfig.getLineStyle());

        cameraOperation = new CameraOperation();
        surfaceCallBack = new SurfaceCallBack();
        // 初始化布局控件
        SurfaceView surView = findViewById(R.id.surfaceView);
        // Reference frame size whose aspect ratio the preview view keeps.
        int displayWidth = 1080;
        int displayHeight = 1920;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surView.getLayoutParams();
        // 获取屏幕真实尺寸
        if (getSystemService(Context.WINDOW_SERVICE) != null) {
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getRealSize(size);
            // Screen 1440x2400 gives scale 1.333 and scaleY 1.25, so the width fits and the height
            // becomes 1440/1080*1920 = 2560, with topMargin -(2560-2400)/2 = -80. Screen 1080x2400
            // gives 1.0 against 1.25, so the else branch makes the width 1350 and leftMargin -135.
            float scale = 1.0f * size.x / displayWidth;
            float scaleY = 1.0f * size.y / displayHeight;
            if (scale > scaleY) {
                // -1 is MATCH_PARENT, so one side follows the parent while the other is computed
                // and may overflow the screen.
                params.width = -1;
                params.height = (int) (1.0f * size.x / displayWidth * displayHeight);
                int topMargin = (int) ((-(params.height - (float) size.y)) / 2.0f);
                // A margin is applied only when negative, that is only when the computed side is
                // larger than the screen, which centres the overflow.
                if (topMargin < 0) {
                    params.topMargin = topMargin;
                }
            } else {
                params.width = (int) (1.0f * size.y / displayHeight * displayWidth);
                params.height = -1;
                int leftMargin = (int) ((-(params.width - (float) size.x)) / 2.0f);
                if (leftMargin < 0) {
                    params.leftMargin = leftMargin;
                }
            }
        }
        surfaceHolder = surView.getHolder();

        // Stays false until surfaceCreated, which lets onResume choose between starting the camera
        // now and waiting for the callback.
        surfaceReady = false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        CommonHandlerNew commonHandler = this.commonHandler;
        if (commonHandler != null) {
            commonHandler.release();
            this.commonHandler = null;
        }
        cameraOperation.close();
        // The callback stays attached once the surface exists, so surfaceDestroyed can still clear
        // surfaceReady after a pause.
        if (!surfaceReady) {
            surfaceHolder.removeCallback(surfaceCallBack);
        }
        super.onPause();
    }

    public class SurfaceCallBack implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Starts the camera only on the first creation, so a repeated callback does not open
            // it twice.
            if (!surfaceReady) {
                surfaceReady = true;
                startCamera();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // After this, the next onResume registers the callback and waits instead of opening
            // the camera on a dead surface.
            surfaceReady = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (surfaceReady) {
            startCamera();
        } else {
            surfaceHolder.addCallback(surfaceCallBack);
        }
    }

    public final void startCamera() {
        try {
            cameraOperation.open(surfaceHolder);
            // A new handler is created only when none exists; onPause sets it to null, so each
            // resume builds one and restarts preview and frame requests.
            if (commonHandler == null) {
                commonHandler = new CommonHandlerNew(this, cameraOperation);
            }
        } catch (IOException ioe) {
            // If open fails, the exception is only logged and no handler is created, so no
            // scanning takes place.
            Log.w("CommonActivity", ioe);
        }
    }

    @OnClick({R.id.iv_flash, R.id.back_view})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_flash) {
            cameraOperation.switchFlash();
        } else if (view.getId() == R.id.back_view) {
            // 0 is Activity.RESULT_CANCELED, so the caller sees the scan as cancelled.
            setResult(0);
            finish();
        }
    }
}
