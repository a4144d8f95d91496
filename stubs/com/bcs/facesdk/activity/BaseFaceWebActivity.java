// Stand-in for the bank's face-verification web SDK (com.bcs.facesdk, a vendor aar, not served here): the
// screen that opens the bank's H5 page given in the "url" extra. It shows the page in a WebView; the
// SDK's camera bridge for face capture does not exist here.
package com.bcs.facesdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseFaceWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
