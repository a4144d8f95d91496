package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.url.UrlApi;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.HomeBannerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动广告页：显示启动页缓存在 "advertisingPng" 下的广告图，倒计时结束或点跳过后进入首页
 * （首次使用进入引导页）。
 */
public class AdvertisingActivity extends BaseActivity {

    public ImageView ivAdvertising;
    public TextView tvSkip;
    public CountDownTimer countDownTimer;
    public HomeBannerModel advert;
    /**
     * 保证只跳转一次
     */
    public boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertising);
        ivAdvertising = (ImageView) findViewById(R.id.iv_advertising);
        tvSkip = (TextView) findViewById(R.id.tv_skip);

        advert = firstAdvert(mCache.getAsString("advertisingPng"));
        String imgUrl = advert == null ? "" : imageUrlOf(advert);
        if (StringUtils.isEmpty(imgUrl)) {
            goNext();
            return;
        }
        Glide.with(this).load(imgUrl)
                .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(ivAdvertising);

        ivAdvertising.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = TextUtils.isEmpty(advert.getLINK()) ? advert.getLink() : advert.getLINK();
                if (!StringUtils.isEmpty(link)) {
                    // the advert's page goes on to the main screen when it is left (MainWebActivity's "tomain")
                    navigated = true;
                    countDownTimer.cancel();
                    Intent intent = new Intent(AdvertisingActivity.this, MainWebActivity.class);
                    intent.putExtra("url", link);
                    intent.putExtra("title", advert.getTITLE());
                    intent.putExtra("tomain", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });

        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSkip.setText("跳过 " + (millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                goNext();
            }
        };
        countDownTimer.start();
    }

    /**
     * 缓存的是广告接口的原始应答（广告数组），取第一条。
     */
    public static HomeBannerModel firstAdvert(String content) {
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        try {
            List<HomeBannerModel> list = new Gson().fromJson(content, new TypeToken<ArrayList<HomeBannerModel>>() {
            }.getType());
            return list == null || list.isEmpty() ? null : list.get(0);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 融合平台的广告给出相对文件名 URL，其余广告给出 imgUrl/imageUrl（相对路径拼上服务地址）。
     */
    public static String imageUrlOf(HomeBannerModel model) {
        if (!StringUtils.isEmpty(model.getURL())) {
            return UrlApi.baseUrl + "/public/fusions/" + model.getURL();
        }
        String url = StringUtils.isEmpty(model.getImgUrl()) ? model.getImageUrl() : model.getImgUrl();
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        return url.startsWith("http://") || url.startsWith("https://") ? url : UrlApi.baseUrl + url;
    }

    /**
     * 和启动页相同的判断：首次使用进入引导页，否则进入首页。
     */
    public final void goNext() {
        if (navigated) {
            return;
        }
        navigated = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Intent intent = new Intent();
        String isfirstLoad = StringUtils.isEmpty(mCache.getAsString("isfirstload")) ? "true" : mCache.getAsString("isfirstload");
        if (isfirstLoad.equals("true")) {
            intent.setClass(this, IntroduceActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
