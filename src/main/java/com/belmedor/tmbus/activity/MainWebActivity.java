/*
 * Hosts one WebView page whose URL and title come from the launching intent, under a title bar
 * with a back icon and a progress bar. onCreate installs a chrome client and a view client before
 * loading the URL. The chrome client handles the title, load progress, geolocation prompts and
 * full-screen video. The view client sends tel: links to a dial confirmation dialog and sets
 * paySuccess when a payment success path is seen. The back key and the back icon both go through
 * handleBack, which walks WebView history or leaves through finishAndRedirect. The WebView is
 * paused, resumed and destroyed along with the activity.
 */
package com.belmedor.tmbus.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.util.JsOperator;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;

public class MainWebActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backView;
    public TextView titleView;
    public WebView webView;
    public String pageUrl, pageTitle;
    public ProgressBar progressBar;//进度条
    //WebView
    public WebChromeClient webChromeClient;
    public WebViewClient webViewClient;
    /**
     * Set only by shouldOverrideUrlLoading when a URL contains the payment success path and never
     * reset. Once true, handleBack closes the page instead of stepping back through history.
     */
    public boolean paySuccess = false;//是否支付成功

    /**
     * Static entry used by the view client's tel: branch; it just forwards to the instance's
     * showCallDialog.
     */
    public static void openCallDialog(MainWebActivity context, String number) {
        context.showCallDialog(number);
    }

    /**
     * The dialog message is the raw number. The positive button hands it to dialNumber, and the
     * negative button's listener does nothing of its own.
     */
    public final void showCallDialog(final String number) {

        new AlertDialog(this).build().setMessage(number).setPositiveButton("拨打", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialNumber(number);
            }
        }).setNegativeButton("取消", getResources().getColor(R.color.color_333333), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    /**
     * 返回
     **/
    public void handleBack() {
        // Payment success skips history. For example, after the success page is reached, back
        // closes the activity even though earlier pages remain in the WebView's back stack.
        if (paySuccess) {
            finishAndRedirect();
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finishAndRedirect();
            }
        }
    }

    /**
     * 跳转至首页
     **/
    public void finishAndRedirect() {
        // Another screen is started only when the launcher passed tomain=true. Otherwise the
        // activity just finishes.
        if (getIntent().getBooleanExtra("tomain", false)) {
            Intent intent = new Intent();
            String isfirstload = mCache.getAsString("isfirstload");
//            首次进入欢迎界面
            if (StringUtils.isEmpty(isfirstload)) {
                // A missing or empty cache entry counts as a first launch and leads to
                // IntroduceActivity. Any stored value other than "true" leads to MainActivity.
                isfirstload = "true";
            }
            if (isfirstload.equals("true")) {
                intent.setClass(MainWebActivity.this, IntroduceActivity.class);
            } else {
                intent.setClass(MainWebActivity.this, MainActivity.class);
            }
            startActivity(intent);
        }
        // Reached on both paths, after startActivity when redirecting.
        finish();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_view) {
            handleBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dingzhi_webview_layout);
        //初始化数据
        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        //初始化视图
        backView = (ImageView) findViewById(R.id.back_view);
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title_view);
        titleView.setText(TextHelper.newStringBuilder("").append(pageTitle).toString());
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        // Exposes a JsOperator bound to this activity to page scripts under the name
        // JsInteraction; what scripts can call is defined by that class.
        webView.addJavascriptInterface(new JsOperator(this), "JsInteraction");
        // Downloads are not handled in the app. The URL goes to the system as an ACTION_VIEW
        // intent, and another app decides how to fetch it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        //配置
        WebSettings webSettings = webView.getSettings();
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheEnabled(true);
        // getDir returns a private directory named "cache", creating it if absent, and the app
        // cache is stored there.
        webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        //是否关加载缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        // 设置插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 设置渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 允许file协议加载的JS访问其他本地文件
        webSettings.setAllowFileAccessFromFileURLs(true);
        //可以全屏播放网页视频
        webChromeClient = new WebChromeClient() {
            // These hold the full-screen video view and its callback between onShowCustomView and
            // onHideCustomView. When both are null, the WebView is in its normal place.
            public View customView = null;
            public WebChromeClient.CustomViewCallback customViewCallback = null;

            /**
             * 当前页面标题
             **/
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is shown only when no title extra was given, so a title
                // from the intent always wins.
                if (TextUtils.isEmpty(pageTitle))
                    TextHelper.showConcatText("", title, titleView);
            }

            //设置加载进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again, so a new navigation
                // after a finished load brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完成
                } else {
                    if (View.VISIBLE != progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                final String geoOrigin = origin;
                final GeolocationPermissions.Callback geoCallback = callback;
                // Each request shows a dialog, and the choice is passed to the callback with
                // retain set to false. The decision is not remembered, so the next request from
                // that origin prompts again.
                new AlertDialog(MainWebActivity.this).build().setMessage(origin + " 请求获取您的位置").setPositiveButton("允许", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        geoCallback.invoke(geoOrigin, true, false);
                    }
                }).setNegativeButton("拒绝", getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        geoCallback.invoke(geoOrigin, false, false);
                    }
                }).show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            //播放网络视频时全屏会被调用的方法，播放完视频需要释放资源还原竖屏状态
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // A held callback means a full-screen view is already up. That old callback is
                // told its view was hidden and is cleared, and the newly offered view is not
                // attached.
                if (this.customViewCallback != null) {
                    this.customViewCallback.onCustomViewHidden();
                    this.customViewCallback = null;
                    return;
                }
                // The WebView is taken out of its parent and the video view takes its place at
                // full size on a black background. onHideCustomView later puts webView back into
                // the same parent.
                ViewGroup parent = (ViewGroup) webView.getParent();
                parent.setBackgroundResource(android.R.color.black);
                parent.removeView(webView);
                // 添加Video View
                parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                this.customView = view;
                this.customViewCallback = callback;
                webChromeClient = this;
            }

            @Override
            public void onHideCustomView() {
                // Acts only while a custom view is showing. It restores the parent's background
                // and re-adds webView, which goes after any other children of that parent.
                if (customView != null) {
                    //移除Video View
                    if (null != customViewCallback) {
                        customViewCallback.onCustomViewHidden();
                        customViewCallback = null;
                    }
                    ViewGroup parent = (ViewGroup) customView.getParent();
                    parent.setBackgroundResource(R.color.dingzhi_background_content);
                    parent.removeView(customView);
                    // 添加Web View
                    parent.addView(webView);
                    customView = null;
                }
            }
        };
        //链接跳转在webview中不打开，交给webViewClient做处理
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checked before the scheme tests, so the flag is set whichever branch handles the
                // URL.
                if (url.contains("alipay/mobile_success.jsp")) {
                    paySuccess = true;
                }
                if (url.startsWith("tel:")) {
                    // substring(4) strips the "tel:" prefix, so tel:12345 shows 12345 in the
                    // dialog. The method then returns true, and the WebView does not try to load
                    // the link.
                    MainWebActivity.openCallDialog(MainWebActivity.this, url.substring(4, url.length()));
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // http(s) links stay in this WebView. Below Android O it loads them itself and
                    // reports them handled, and from O on it returns false so the WebView loads
                    // them. Any other scheme falls through to return true and is dropped.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        webView.loadUrl(url);
                        return true;
                    } else {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
            //https网址加载 SSLError错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
        };
        // Both clients are installed before the first loadUrl, so title, progress and URL routing
        // also apply to the initial page.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        // Mixed-content mode exists only from Lollipop, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Releases the WebView's internal resources after the activity's own teardown.
            webView.destroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The hardware back key is always consumed and goes through the same handleBack path as
        // the title bar's back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮的时候判断有没有上一页
            handleBack();
            return true;
        } else {//其他不做处理
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Keeps the WebView's page processing paused and resumed in step with the activity.
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. The user still has to place the
     * call, so no call permission is involved.
     */
    public void dialNumber(String number) {
        Intent dial = new Intent(Intent.ACTION_DIAL);
        dial.setData(Uri.parse("tel:" + number));
        startActivity(dial);
    }
}
