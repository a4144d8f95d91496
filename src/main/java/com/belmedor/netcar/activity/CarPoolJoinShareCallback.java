/*
 * Turns the server's share reply into a WeChat share. It reads "appUrl" from the JSON and builds
 * two web cards from UrlApi.baseUrl plus that path: a friend card with a fixed title and a
 * descriptive text, and a moments card that uses the trip text for both title and description. The
 * shareType given at construction picks which card is sent and to which platform. Server errors
 * are toasted, and the indicator closes in every case.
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

public class CarPoolJoinShareCallback implements HttpUtils.HttpCallback {
    public final CarPoolJoinActivity activity;
    public final int shareType;

    public CarPoolJoinShareCallback(CarPoolJoinActivity activity, int shareType) {
        this.activity = activity;
        this.shareType = shareType;
    }

    @Override
    public void onSuccess(String json) {
        try {
            //解析json
            JSONObject jsonObject = new JSONObject(json);
            String objectId = "";
            if (jsonObject.has("objectId"))
                objectId = jsonObject.getString("objectId");
            // When the reply has no "appUrl", the path stays empty and the card links to
            // UrlApi.baseUrl alone.
            String appUrl = "";
            if (jsonObject.has("appUrl"))
                appUrl = jsonObject.getString("appUrl");

            UMImage image = new UMImage(activity, R.mipmap.share_gjx_logo_big);//资源文件

            // Both cards share the same link and thumbnail image; only their texts differ.
            UMWeb friend = new UMWeb(UrlApi.baseUrl + appUrl);
            friend.setTitle("好友邀请您加入拼车");
            friend.setThumb(image);
            // The trip text is built from the line's start time and its first and last station
            // names, so lineDetails must still be loaded when the reply arrives.
            friend.setDescription("加入" + activity.lineDetails.getStartTime() + "从" + activity.lineDetails.getStations().get(0).getStation().getName() + "到" + activity.lineDetails.getStations().get(activity.lineDetails.getStations().size() - 1).getStation().getName() + "的行程,快来和我一起用" + Contects.getShareName() + "拼车吧!");
            UMWeb circle = new UMWeb(UrlApi.baseUrl + appUrl);
            // The moments card repeats the trip text as its title as well as its description.
            circle.setTitle("好友邀请您加入" + activity.lineDetails.getStartTime() + "从" + activity.lineDetails.getStations().get(0).getStation().getName() + "到" + activity.lineDetails.getStations().get(activity.lineDetails.getStations().size() - 1).getStation().getName() + "的行程,快来和我一起用" + Contects.getShareName() + "拼车吧!");
            circle.setThumb(image);
            circle.setDescription("好友邀请您加入" + activity.lineDetails.getStartTime() + "从" + activity.lineDetails.getStations().get(0).getStation().getName() + "到" + activity.lineDetails.getStations().get(activity.lineDetails.getStations().size() - 1).getStation().getName() + "的行程,快来和我一起用" + Contects.getShareName() + "拼车吧!");


            // Type 1 sends the friend card to WeChat and type 2 sends the moments card. Any other
            // value shares nothing, and a parsing failure also ends without sharing.
            switch (shareType) {
                case 1://微信好友
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(friend)
                            .setCallback(activity.new ShareCallBackListener())
                            .share();
                    break;
                case 2://微信朋友圈
                    new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(circle)
                            .setCallback(activity.new ShareCallBackListener()).share();
                    break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onCommonError(ErrorResultModel errorResultModel) {
        ToastUtils.showCSToast(errorResultModel.getMessage());
    }

    @Override
    public void onFinished() {
        activity.closeLoadingProgressBar();
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }
}
