package com.belmedor.base.widget.ScanView;

import android.graphics.Color;

import java.io.Serializable;

/**
 * 扫码界面配置：四角颜色、扫描线颜色、扫描线样式
 */
public class QrConfig implements Serializable {

    public int cornerColor = Color.parseColor("#ff5f00");
    public int lineColor = Color.parseColor("#ff5f00");
    public int lineStyle = ScanView.STYLE_LINE;// 扫描线样式

    public int getCornerColor() {
        return cornerColor;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public static class Builder {

        public QrConfig config = new QrConfig();

        public Builder setCornerColor(int color) {
            config.cornerColor = color;
            return this;
        }

        public Builder setLineColor(int color) {
            config.lineColor = color;
            return this;
        }

        public Builder setLineStyle(int style) {
            config.lineStyle = style;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
