/*
 * Handles the banner-list response for FragmentBusinessCharter by writing directly into the
 * owner's banners field, cache and banner view. A non-empty parsed list is cached twice: once as
 * the raw JSON and once as the fetch time in epoch seconds, which onCreateView compares against a
 * six-hour window. An empty or null result is replaced by a single BannerModel with an empty image
 * URL and title. In every success case the method ends by calling showBanners, so the banner view
 * is rebuilt. The error, cancel and finish callbacks do nothing.
 */
package com.belmedor.tmbus.fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.BannerModel;

import java.util.ArrayList;

import org.xutils.common.Callback;

public class BusinessCharterBannersCallback implements HttpUtils.HttpCallback {

    public final FragmentBusinessCharter owner;

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onError(Throwable th, boolean z) {
    }

    public BusinessCharterBannersCallback(FragmentBusinessCharter fragmentBusinessCharter) {
        this.owner = fragmentBusinessCharter;
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onSuccess(String str) {
        this.owner.banners.clear();
        this.owner.banners = new Gson().fromJson(str, new TypeToken<ArrayList<BannerModel>>() {
        }.getType());
        if (this.owner.banners != null && this.owner.banners.size() > 0) {
            this.owner.cacheUtils.put("zhuancheBanner", str);
            // The time is stored in seconds, not milliseconds. onCreateView subtracts it from
            // currentTimeMillis()/1000 and reuses the cache while the difference stays below
            // 21600.
            this.owner.cacheUtils.put("zhuancheBannerRequestTime", String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            if (this.owner.banners == null) {
                this.owner.banners = new ArrayList<>();
            }
            BannerModel bannerModel = new BannerModel();
            bannerModel.setImgUrl("");
            bannerModel.setTitle("");
            this.owner.banners.add(bannerModel);
        }
        FragmentBusinessCharter fragmentBusinessCharter = this.owner;
        fragmentBusinessCharter.showBanners(fragmentBusinessCharter.banners);
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCommonError(ErrorResultModel errorResultModel) {
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onFinished() {
    }

    @Override // com.belmedor.library.xutil.http.HttpUtils.HttpCallback
    public void onCancelled(Callback.CancelledException cancelledException) {
    }
}
