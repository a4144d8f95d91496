/*
 * Receives the Baidu OCR access-token result. A successful token request calls the subclass hook
 * onAccessTokenReady, and a failure only prints the OCR error's stack trace.
 */
package com.belmedor.boardingcode.activity;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public abstract class AccessTokenCallback implements OnResultListener<AccessToken> {

        public AccessTokenCallback(ApplyCardActivity activity) {
        }

        public abstract void onAccessTokenReady();

        @Override
        public void onResult(AccessToken result) {
            // 调用成功，返回AccessToken对象
            onAccessTokenReady();
        }

        @Override
        public void onError(OCRError error) {
            error.printStackTrace();
        }
    }
