/*
 * Hosts a WebView that loads the page named by the fragment's "url" argument, with JavaScript, DOM
 * storage and geolocation switched on. onCreateView inflates the layout, reads the argument and
 * asks for fine location on Android 6.0 and later. It then configures the WebView and finally
 * calls initData, which loads the page. For HttpUrl.chelaileWebUrl, the cached location is passed
 * through AMapUtil.transformLatLng and appended as lat and lng parameters. Navigations stay inside
 * the WebView, and web geolocation is allowed only for the same origin as url.
 */
package com.belmedor.base.frament;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.amap.api.services.core.LatLonPoint;
import com.belmedor.base.R;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebFrament extends BaseFragment implements View.OnClickListener {

    public WebView webView;

    public View rootView;

    public LinearLayout titleLayout;

    public  String url;

    /**
     * Needs url and webView to be set, so it runs at the end of onCreateView; a null url throws on
     * the equals call.
     */
    @Override
    public void initData() {
        if(url.equals(HttpUrl.chelaileWebUrl)){
            double lat = LocationUtil.getCachedLocation().getLat();
            double lng= LocationUtil.getCachedLocation().getLng();
            LatLonPoint latLonPoint=AMapUtil.transformLatLng(lat,lng);
            // The first estimate is each cached coordinate minus its transformed value. The loop
            // body runs exactly once, because i only takes the value 0, and recomputes the
            // estimate from the transform of that estimate, so transformLatLng is called twice in
            // total.
            double lat1=lat-latLonPoint.getLatitude();
            double lng1=lng-latLonPoint.getLongitude();
            for (int i=0;i<1;i++){
                LatLonPoint latLonPoint1=AMapUtil.transformLatLng(lat1,lng1);
                lat1=lat-latLonPoint1.getLatitude();
                lng1=lng-latLonPoint1.getLongitude();
            }
            LatLonPoint latLonPoint2=new LatLonPoint(lat1,lng1);
            // The parameters are appended with "&", so this URL must already carry a query string.
            webView.loadUrl(url+"&lat="+latLonPoint2.getLatitude()+"&lng="+latLonPoint2.getLongitude());
        }else{
            webView.loadUrl(url);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frament_dingzhi_webview_layout, container, false);
        // Throws if the fragment was created without an arguments bundle.
        url = getArguments().getString("url");
        webView = rootView.findViewById(R.id.webView);
        titleLayout = rootView.findViewById(R.id.title_layout);
        setStatusBarPadding(titleLayout);

        // checkSelfPermission and requestPermissions exist from API 23, hence the version check.
        // Only fine location is requested, with request code 124, which onRequestPermissionsResult
        // matches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> unGrantPermissions = new ArrayList<>();
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                unGrantPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                boolean isShowAccessCoarseLocationRequestPermissionRationale = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // 申请尚未授予的权限
            if (unGrantPermissions.size() > 0) {
                String[] unGrantPermissionss = unGrantPermissions.toArray(new String[unGrantPermissions.size()]);
                requestPermissions(unGrantPermissionss, 124);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote inspection of WebView contents is enabled only for debuggable builds; the API
            // exists from KitKat.
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // A 1 percent initial scale, combined with overview mode and a wide viewport, makes the
        // page start zoomed out to fit the width of the view.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new GeoWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.setWebChromeClient(new GeoWebChromeClient());
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Geolocation permission decisions are stored under the app's private "database"
        // directory.
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webView.getSettings().setGeolocationDatabasePath(dir);
        initData();
        return rootView;
    }

    /*****************
     * Android 6.0动态定位
     *******************/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The map is seeded with GRANTED for fine location, so a result that omits that permission
        // shows no toast, for example the empty arrays of an interrupted request. Only an explicit
        // denial triggers the toast.
        if (requestCode == 124) {
            Map<String, Integer> permissionResults = new HashMap<String, Integer>();
            permissionResults.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

            for (int index = 0; index < permissions.length; index++) {
                permissionResults.put(permissions[index], grantResults[index]);
            }
            if (permissionResults.get(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Only shouldOverrideUrlLoading changes behaviour; the other overrides defer to WebViewClient
     * or do nothing.
     */
    public class GeoWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading every navigated URL here and returning true keeps links inside this WebView
         * rather than handing them to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }
    }

    public class GeoWebChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin,
                                                       GeolocationPermissions.Callback callback) {
            // Geolocation is allowed only when the requesting origin matches the fragment's url,
            // the outer field rather than the current page. retain is false, so the decision is
            // not remembered and later requests prompt again.
            callback.invoke(origin, isSameOrigin(WebFrament.this.url, origin), false);
        }
    }

    private static boolean isSameOrigin(String first, String second) {
        if (first == null || second == null) {
            return false;
        }
        Uri a = Uri.parse(first);
        Uri b = Uri.parse(second);
        return a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
                && a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
                && a.getPort() == b.getPort();
    }
}
