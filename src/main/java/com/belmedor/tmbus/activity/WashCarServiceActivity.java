/*
 * Fetches car-wash service info and shows its HTML copy in a WebView, along with a picture, a
 * video thumbnail, a playable video and an address. onCreate sizes the media views, sets up the
 * WebView and wires video listeners that swap the image layer and the video. It then calls
 * loadWashCarInfo. The success callback stores the model in washCar, which onViewClicked later
 * reads to decide whether to play or navigate. Until a reply parses, play does nothing and
 * navigation shows a toast.
 */
package com.belmedor.tmbus.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.MyVideoView;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.WashCarModel;

import org.xutils.common.Callback;

import java.io.IOException;
import java.util.Hashtable;

public class WashCarServiceActivity extends BaseActivity {


    @BindView(R.id.title_view)
    public TextView titleView;

    @BindView(R.id.video_image)
    public ImageView videoImage;
    @BindView(R.id.mVideoView)
    public MyVideoView mVideoView;
    @BindView(R.id.image_layout)
    public FrameLayout imageLayout;
    @BindView(R.id.tv_info)
    public WebView tvInfo;
    @BindView(R.id.image_wash)
    public ImageView imageWash;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.data_layout)
    public LinearLayout dataLayout;

    /**
     * Set only by a successful load; null before that, or when the reply doesn't parse.
     */
    public WashCarModel washCar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wash_car_service);
        ButterKnife.bind(this);
        titleView.setText("洗车服务");
        // The three media views get the same arguments, so the picture, the thumbnail and the
        // video take the same size and swapping them keeps the layout steady.
        ViewUtil.setAspectRatioSize(imageWash, ScreenUtils.getScreenWidth(this), 3, 2);
        ViewUtil.setAspectRatioSize(videoImage, ScreenUtils.getScreenWidth(this), 3, 2);
        ViewUtil.setAspectRatioSize(mVideoView, ScreenUtils.getScreenWidth(this), 3, 2);
        WebSettings webSetting = tvInfo.getSettings();
        // JavaScript and DOM storage are enabled for the server's HTML copy. LOAD_NO_CACHE makes
        // loads skip the cache even though a cache path is set. File access is switched off.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);         //开启H5页面缓存功能
        webSetting.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        webSetting.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSetting.setAllowFileAccess(false);
        webSetting.setPluginState(WebSettings.PluginState.ON);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //参数置为true，网页支持js在js中用window.open()方法创建的一个新的窗口，在当前窗口打开一个子窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // When the video ends, the image layer with the thumbnail comes back and the video view
        // hides.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                imageLayout.setVisibility(View.VISIBLE);
                mVideoView.setVisibility(View.GONE);
            }
        });
        // The play callback hides the image layer so the video is visible; pause changes nothing.
        mVideoView.setPlayPauseListener(new MyVideoView.PlayPauseListener() {
            @Override
            public void onPlay() {
                imageLayout.setVisibility(View.GONE);
                mVideoView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPause() {

            }
        });
        // Called after the listeners are set, so playback started from the loaded data always has
        // them.
        loadWashCarInfo();
    }

    public void loadWashCarInfo() {
        // The progress bar is closed in onFinished.
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.carwashUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // A reply that doesn't parse gives null, and the screen stays as it was, with
                // dataLayout not shown.
                washCar = TextHelper.fromJsonString(result, WashCarModel.class);
                if (washCar != null) {
                    // With a null base URL, relative links in the copy have nothing to resolve
                    // against.
                    tvInfo.loadDataWithBaseURL(null, getFormateHtml(washCar.getCopywriting()), "text/html", "utf-8", null);
                    Glide.with(WashCarServiceActivity.this)
                            .load(washCar.getImgUrl())            //URL
                            .apply(new RequestOptions().dontAnimate()
                            .placeholder(R.mipmap.image_convenience_services)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .into(imageWash);                          //imageView

                    // 获取视频首帧作为缩略图
                    // It is read on a thread of its own, as a network video is fetched first; the
                    // thumbnail is set back on the UI thread.
                    String url = washCar.getVideoUrl();
                    new Thread(() -> {
                        MediaMetadataRetriever media = new MediaMetadataRetriever();
                        Bitmap bitmap = null;
                        try {
                            // Network schemes use the overload that takes a header map; anything
                            // else is treated as a local path. A null URL makes startsWith throw,
                            // the RuntimeException catch takes it, and no thumbnail results.
                            if (url.startsWith("http://") || url.startsWith("https://")
                                    || url.startsWith("widevine://")) {
                                media.setDataSource(url, new Hashtable<String, String>());
                            } else {
                                media.setDataSource(url);
                            }
                            // Takes the sync frame closest to time 0 as the thumbnail.
                            bitmap = media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        } catch (IllegalArgumentException ex) {
                            ex.printStackTrace();
                        } catch (RuntimeException ex) {
                            ex.printStackTrace();
                        } finally {
                            try {
                                // Released in finally so the retriever is freed on every path; the
                                // IOException catch covers platform levels where release declares
                                // it.
                                media.release();
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                        if (bitmap != null) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int max = Math.max(width, height);
                            // Caps the longer side at 512 and keeps the aspect ratio: 1920×1080
                            // gives scale 0.2667, so 512×288. Smaller frames are kept as they are.
                            if (max > 512) {
                                float scale = 512f / max;
                                int w = Math.round(scale * width);
                                int h = Math.round(scale * height);
                                bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
                            }
                        }
                        // A final copy is needed because the lambda can't capture bitmap, which is
                        // reassigned.
                        Bitmap thumbnail = bitmap;
                        // Runs even when bitmap is null, leaving the thumbnail empty.
                        runOnUiThread(() -> videoImage.setImageBitmap(thumbnail));
                    }).start();

                    // The path is set even when it is empty (a missing one as empty). The play button
                    // checks the URL before starting.
                    mVideoView.setVideoPath(url == null ? "" : url);
                    mVideoView.requestFocus();
                    // Puts the video surface above the window's other content.
                    mVideoView.setZOrderOnTop(true);
                    tvAddress.setText(washCar.getAddress());
                    // Shown only after a parsed reply, so the address and copy never appear empty
                    // from a failed load.
                    dataLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onCommonError(ErrorResultModel errResult) {
                TextHelper.showErrorToast(errResult, TextHelper.newStringBuilder(""));
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Wraps the copy in a page whose CSS justifies paragraphs and stretches images to full width;
     * concatThree joins head, copy and tail.
     */
    public final String getFormateHtml(String carInfo) {
        return TextHelper.concatThree("<html><head><style type='text/css'>" +
                "p{text-align:justify;border-style: none;border-top-width: 2px;border-right-width: 2px;border-bottom-width: 2px;border-left-width: 2px;}" +
                "img{height:auto;width: auto;width:100%;}" +
                "</style></head><body>",
                carInfo,
                "</body></html>");
    }

    @OnClick({R.id.iv_start_play, R.id.iv_go_these})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_start_play:
                // Playback starts only once a model is loaded and has a video URL, since the path
                // may have been set empty.
                if (washCar != null && !StringUtils.isEmpty(washCar.getVideoUrl())) {
                    mVideoView.start();
                }
                break;
            case R.id.iv_go_these:
                // Navigation needs a place name and both coordinates non-zero, so a point at
                // exactly 0.0 counts as missing. The origin is the cached location.
                if (washCar != null && !StringUtils.isEmpty(washCar.getLocationName())
                        && washCar.getLng() != 0.0 && washCar.getLat() != 0.0) {
                    AMapUtil.navigateDriving(this,
                            LocationUtil.getCachedLocation().getLat(),
                            LocationUtil.getCachedLocation().getLng(),
                            LocationUtil.getCachedLocation().getPoiName(),
                            washCar.getLat(),
                            washCar.getLng(),
                            washCar.getLocationName());
                } else {
                    ToastUtils.showCSToast("地址不完整，不发导航");
                }
                break;
        }
    }
}
