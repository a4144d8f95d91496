package com.belmedor.library.util.utils;

import android.widget.Toast;

import com.belmedor.libraryapplication.BaseApplication;

/**
 * 全局提示：CS 为短提示，CL 为长提示。
 */
public class ToastUtils {

    public static void showCSToast(CharSequence text) {
        Toast.makeText(BaseApplication.app, text, Toast.LENGTH_SHORT).show();
    }

    public static void showCLToast(CharSequence text) {
        Toast.makeText(BaseApplication.app, text, Toast.LENGTH_LONG).show();
    }
}
