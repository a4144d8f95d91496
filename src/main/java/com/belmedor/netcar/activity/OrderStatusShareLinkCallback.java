/*
 * Turns the share-link response into a WeChat share. It reads appUrl from the JSON and builds two
 * web cards, one for a friend chat and one for Moments, both linking to baseUrl plus appUrl. Lines
 * of type 1 describe the trip with the start time and the first and last of getStations(). Other
 * types use the first and last of getSections(). shareType 1 shares the friend card to WEIXIN, 2
 * shares the Moments card to WEIXIN_CIRCLE, and any other value shares nothing. Any exception
 * while parsing or building is swallowed, so nothing is shared and no message appears.
 */
package com.belmedor.netcar.activity;

import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.Contects;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.json.JSONObject;
import org.xutils.common.Callback;

public class OrderStatusShareLinkCallback implements HttpUtils.HttpCallback<String> {
    public final OrderStatusActivity activity;
    public final int shareType;

    public OrderStatusShareLinkCallback(OrderStatusActivity activity, int i) {
        this.activity = activity;
        this.shareType = i;
    }

    @Override
    public void onSuccess(String result) {
        try {
            String appUrl;
            JSONObject json = new JSONObject(result);
            if (json.has("objectId")) {
                json.getString("objectId");
            }
            // Without an appUrl key the link is baseUrl alone.
            if (json.has("appUrl")) {
                appUrl = json.getString("appUrl");
            } else {
                appUrl = "";
            }
            UMImage shareImage = new UMImage(this.activity, R.mipmap.share_gjx_logo_big);
            UMWeb friendWeb;
            UMWeb circleWeb;
            // An empty stations or sections list makes get(0) throw. The surrounding catch absorbs
            // it, so the share is skipped silently.
            if (this.activity.orderModel.getLine().getType() == 1) {
                friendWeb = new UMWeb(UrlApi.baseUrl + appUrl);
                friendWeb.setTitle("好友邀请您加入拼车");
                friendWeb.setThumb(shareImage);
                friendWeb.setDescription("加入" + this.activity.orderModel.getLine().getStartTime() + "从" + this.activity.orderModel.getLine().getStations().get(0).getStation().getName() + "到" + this.activity.orderModel.getLine().getStations().get(this.activity.orderModel.getLine().getStations().size() - 1).getStation().getName() + "的行程,快来和我一起用" + Contects.getShareName() + "拼车吧!");
                // The Moments card puts the full trip sentence in both title and description. The
                // friend card uses a short title and the sentence as description.
                circleWeb = new UMWeb(UrlApi.baseUrl + appUrl);
                circleWeb.setTitle("好友邀请您加入" + this.activity.orderModel.getLine().getStartTime() + "从" + this.activity.orderModel.getLine().getStations().get(0).getStation().getName() + "到" + this.activity.orderModel.getLine().getStations().get(this.activity.orderModel.getLine().getStations().size() - 1).getStation().getName() + "的行程,快来和我一起用" + Contects.getShareName() + "拼车吧!");
                circleWeb.setThumb(shareImage);
                circleWeb.setDescription("好友邀请您加入" + this.activity.orderModel.getLine().getStartTime() + "从" + this.activity.orderModel.getLine().getStations().get(0).getStation().getName() + "到" + this.activity.orderModel.getLine().getStations().get(this.activity.orderModel.getLine().getStations().size() - 1).getStation().getName() + "的行程,快来和我一起用" + Contects.getShareName() + "拼车吧!");
            } else {
                friendWeb = new UMWeb(UrlApi.baseUrl + appUrl);
                friendWeb.setTitle("好友邀请您加入大站快车");
                friendWeb.setThumb(shareImage);
                friendWeb.setDescription("加入从" + this.activity.orderModel.getLine().getSections().get(0).getStation().getName() + "到" + this.activity.orderModel.getLine().getSections().get(this.activity.orderModel.getLine().getSections().size() - 1).getStation().getName() + "的行程,快来和我一起加入大站快车吧!");
                circleWeb = new UMWeb(UrlApi.baseUrl + appUrl);
                circleWeb.setTitle("好友邀请您加入大站快车");
                circleWeb.setThumb(shareImage);
                circleWeb.setDescription("加入从" + this.activity.orderModel.getLine().getSections().get(0).getStation().getName() + "到" + this.activity.orderModel.getLine().getSections().get(this.activity.orderModel.getLine().getSections().size() - 1).getStation().getName() + "的行程,快来和我一起加入大站快车吧!");
            }
            // Each share case returns right after starting the share, and the default case returns
            // without sharing.
            switch (this.shareType) {
                case 1:
                    // ShareCallBackListener is an inner class of the activity, so it is created
                    // with the activity as its enclosing instance.
                    new ShareAction(this.activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(friendWeb).setCallback(this.activity.new ShareCallBackListener()).share();
                    return;
                case 2:
                    new ShareAction(this.activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(circleWeb).setCallback(this.activity.new ShareCallBackListener()).share();
                    return;
                default:
                    return;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCommonError(ErrorResultModel error) {
        // The server's message is passed straight to the toast, without the empty-string append
        // the refund callback uses.
        ToastUtils.showCSToast(error.getMessage());
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
        // Runs after every outcome handled above, including the swallowed exception path, so the
        // loading bar never stays open.
        this.activity.closeLoadingProgressBar();
    }
}
