package com.belmedor.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmedor.base.R;

/**
 * 显示一段网页内容：extra "str" 为内容，"title" 为标题
 */
public class WebByStrActivity extends BaseActivity {

    public TextView titleView;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingzhi_webview_layout);
        String title = getIntent().getStringExtra("title");
        String str = getIntent().getStringExtra("str");
        findViewById(R.id.back_view).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.myProgressBar).setVisibility(View.GONE);
        webView = (WebView) findViewById(R.id.webView);
        webView.loadDataWithBaseURL(null, TextUtils.isEmpty(str) ? "" : str, "text/html", "UTF-8", null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_view) {
            finish();
        }
    }
}
