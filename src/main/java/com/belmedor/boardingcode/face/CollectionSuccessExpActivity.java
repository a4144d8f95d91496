/*
 * Extends the face SDK's collection-finished screen so that returning home also reports success to
 * the screen that started it.
 */
package com.belmedor.boardingcode.face;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.idl.face.platform.ui.CollectionSuccessActivity;

/**
 * @Description 人脸数据采集完成页面
 */
public class CollectionSuccessExpActivity extends CollectionSuccessActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReturnHome(View view) {
        super.onReturnHome(view);
        // An empty Intent with RESULT_OK tells the caller that collection finished.
        setResult(RESULT_OK,new Intent());
        finish();
    }
}
