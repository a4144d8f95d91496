/*
 * Shows an animated indicator and an optional message while something loads. The setters only
 * store values. onCreate runs the first time the dialog is shown and applies the background,
 * message, colors and indicator name to the inflated views. The setters must therefore be called
 * before that first show to take effect.
 */
package com.belmedor.base.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmedor.base.R;
import com.belmedor.library.util.utils.StringUtils;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 加载提示弹出框
 */

public class LoadingDialog extends android.app.AlertDialog {
    public Drawable background = null;
    public String message = "";
    public TextView messageView;
    public AVLoadingIndicatorView indicatorView;
    public RelativeLayout rootLayout;
    /**
     * Color strings are parsed with Color.parseColor in onCreate. They must be in a form it
     * accepts, such as "#RRGGBB" or "#AARRGGBB", or it throws.
     */
    public String messageColor = "#ffffff";
    public String indicatorName = "BallSpinFadeLoaderIndicator";
    public String indicatorColor = "#ffffff";

    public LoadingDialog(Context context, String message, int themeResId, boolean cancelable) {
        super(context, themeResId);
        this.message = message;
        // One flag controls both cancelling with the back key and cancelling on an outside touch.
        this.setCancelable(cancelable);
        this.setCanceledOnTouchOutside(cancelable);
    }

    /**
     * Input that StringUtils treats as empty keeps the current value, white by default.
     */
    public void setIndicatorColor(String indicatorColor) {
        if (!StringUtils.isEmpty(indicatorColor)) {
            this.indicatorColor = indicatorColor;
        }
    }

    public void setIndicator(String indicatorName) {
        if (!StringUtils.isEmpty(indicatorName)) {
            this.indicatorName = indicatorName;
        }
    }

    /**
     * Writes to messageView directly, and messageView is only assigned in onCreate, so this needs
     * the dialog to have been shown. It does not unhide a message view that onCreate hid.
     */
    public void setLoadingMessage(String message) {
        this.message = message;
        messageView.setText(this.message);
    }

    public void setMessageColor(String color) {
        if (!StringUtils.isEmpty(color)) {
            messageColor = color;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);
        rootLayout = (RelativeLayout) findViewById(R.id.loading_main_layout);
        indicatorView = (AVLoadingIndicatorView) findViewById(R.id.loading_indicator_view);
        messageView = (TextView) findViewById(R.id.loading_msg);

        if (background != null) {
            rootLayout.setBackground(background);
        }
        // An empty message hides the text view entirely instead of leaving blank space under the
        // indicator.
        if (StringUtils.isEmpty(message)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setText(message);
            messageView.setTextColor(Color.parseColor(messageColor));
            messageView.setVisibility(View.VISIBLE);
        }
        indicatorView.setIndicator(indicatorName);
        indicatorView.setIndicatorColor(Color.parseColor(indicatorColor));
    }

    public void setBackgroundDrawable(Drawable background) {
        this.background = background;
    }
}
