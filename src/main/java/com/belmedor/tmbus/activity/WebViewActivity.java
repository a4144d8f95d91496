/*
 * Shows one full-screen WebView that opens a fixed home page and lets that page use the device
 * location. On Android 6.0 and later, onCreate first asks for any missing fine and coarse location
 * permissions. It then configures and loads the WebView without waiting for the answer.
 * onRequestPermissionsResult closes the activity if fine location ends up denied.
 * GeoWebChromeClient answers the page's geolocation prompts through isHomeOrigin, and
 * GeoWebViewClient keeps each navigation inside the same WebView.
 */
package com.belmedor.tmbus.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.belmedor.tmbus.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {
    /**
     * This is both the first page loaded and the origin that isHomeOrigin compares geolocation
     * requests against, so changing it also changes which site may get location.
     */
    private static final String HOME_URL = "https://web.chelaile.net.cn/wwd/index?src=app_hushigongjiao";
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.x5webview);
        webView = (WebView)findViewById(R.id.webView);
        //获取地理位置权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            addPermissionIfMissing(permissions,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            addPermissionIfMissing(permissions,
                    Manifest.permission.ACCESS_COARSE_LOCATION);

            if (permissions.size() > 0) {
                String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                // The code 124 must match the case in onRequestPermissionsResult. The answer
                // arrives asynchronously, so the page below starts loading before the user
                // responds.
                requestPermissions(permissionArray, 124);
            }
        }
        int ver = Build.VERSION.SDK_INT;
        // Tests ApplicationInfo.FLAG_DEBUGGABLE (0x2), so remote debugging of WebView contents is
        // switched on only in debuggable builds.
        if(0!=(0x2&getApplicationInfo().flags))
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        // 是否允许JavaScript弹出窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 启用支持Zoom
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new GeoWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebChromeClient(new GeoWebChromeClient());
        webView.getSettings().setAppCacheEnabled(true);//开启缓存
        webView.getSettings().setDatabaseEnabled(true);//开启数据库
        webView.getSettings().setDomStorageEnabled(true);//开启本地数据存储
        webView.getSettings().setGeolocationDatabasePath(getFilesDir().getPath());
        // Loading last means every setting and client configured above already applies to the
        // first request.
        webView.loadUrl(HOME_URL);
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly; path and query are
     * ignored, and a null origin is refused. Uri.getPort returns -1 when no port is written. So an
     * origin with the home scheme and host and no port matches (-1 against -1), while the same
     * host written with :443 does not.
     */
    private static boolean isHomeOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        Uri home = Uri.parse(HOME_URL);
        Uri requested = Uri.parse(origin);
        return home.getScheme() != null && home.getScheme().equalsIgnoreCase(requested.getScheme())
                && home.getHost() != null && home.getHost().equalsIgnoreCase(requested.getHost())
                && home.getPort() == requested.getPort();
    }

    public class GeoWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
            System.out.println("");
            Log.d("=================", "permission >>>" + origin);
            // Grants location only to the home origin. Passing false for retain means the decision
            // is not remembered, so every later prompt from the page comes back through this
            // method.
            callback.invoke(origin, isHomeOrigin(origin), false);
        }
    }

    public class GeoWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        /**
         * Loading the URL into the same view and returning true keeps each followed link inside
         * this activity instead of passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }
    /**
     * Adds the permission to permissionsList when it is not yet granted, so onCreate can request
     * all missing ones in a single dialog. Returns false only when the permission is missing and
     * no rationale should be shown; otherwise returns true. Both checks exist only from API 23,
     * hence the SDK guard in onCreate.
     */
    @TargetApi(23)
    public final boolean addPermissionIfMissing(List<String> permissionsList,
                                           String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 124: {
                // Fine location is seeded as granted because, when it was already held, it was
                // left out of the request. The real result, if present, overwrites the seed.
                // Example: requesting FINE and COARSE with results DENIED, GRANTED finishes the
                // activity; requesting only COARSE keeps the seed and the activity stays.
                Map<String, Integer> perms = new HashMap<String, Integer>();
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION,
                        PackageManager.PERMISSION_GRANTED);

                // permissions and grantResults are parallel arrays; an interrupted request
                // delivers both empty, which leaves the seed in place.
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Only fine location is checked; a denied coarse permission on its own does not
                // close the activity.
                if (perms.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions,
                        grantResults);
            }
        }


    }

}
