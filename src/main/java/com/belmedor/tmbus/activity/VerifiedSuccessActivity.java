/*
 * Shows the cached user's real-name details and picks one of three layouts by the app's package
 * name. onCreate binds the views, sets which card views are visible, and fills name, ID number,
 * sex and phone from AppCacheUtil's cached user. For one package, onResume also asks the server
 * for the user's card type. The parsed UserChangeCardModel goes to showChangedCard, which shows
 * the type name and front image. If the reply is empty or fails to parse, the change button is
 * shown instead. Clicks lead through onViewClicked to three other screens.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.boardingcode.activity.CardTypeActivity;
import com.belmedor.boardingcode.activity.ChangeCardTypeActivity;
import com.belmedor.boardingcode.model.UserChangeCardModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;

import org.xutils.common.Callback;

import java.text.MessageFormat;

public class VerifiedSuccessActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.right_btn)
    public TextView rightView;
    @BindView(R.id.card_success_layout)
    public LinearLayout cardSuccesslayout;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_user_idcard)
    public TextView tvUserIdcard;
    @BindView(R.id.tv_user_sex)
    public TextView tvUserSex;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.iv_card_bg)
    public ImageView ivCardBg;
    @BindView(R.id.tv_card_type)
    public TextView tvCardType;
    @BindView(R.id.card_type_layout)
    public LinearLayout cardTypeLayout;
    @BindView(R.id.change_btn)
    public TextView tvChangeCard;

    /**
     * Cached user read in onCreate, and read again in onResume for the one package, so the request
     * uses the current id.
     */
    public UserModel user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified_success);
        // Must follow setContentView, because binding looks the views up in the content just set;
        // the fields stay null until then.
        ButterKnife.bind(this);
        // Three layouts. The first package shows the history button, card image and card-type row.
        // The next two show only the card image. Any other package shows only the plain success
        // layout.
        if (getPackageName().equals("com.belmedor.tmbus.huhehaote")){
            rightView.setVisibility(View.VISIBLE);
            rightView.setText("变更记录");
            ivCardBg.setVisibility(View.VISIBLE);
            cardTypeLayout.setVisibility(View.VISIBLE);
            cardSuccesslayout.setVisibility(View.GONE);
        }else if (getPackageName().equals("com.belmedor.tmbus.bengbu")
                ||getPackageName().equals("com.belmedor.tmbus")){
            ivCardBg.setVisibility(View.VISIBLE);
            cardTypeLayout.setVisibility(View.GONE);
            cardSuccesslayout.setVisibility(View.GONE);
        }else {
            cardSuccesslayout.setVisibility(View.VISIBLE);
            ivCardBg.setVisibility(View.GONE);
            cardTypeLayout.setVisibility(View.GONE);
        }

        titleView.setText("实名认证");
        user = AppCacheUtil.getCachedUser();
        // Values that StringUtils.isEmpty reports as empty are shown as an empty string.
        tvUserName.setText(StringUtils.isEmpty(user.getRealName()) ? "" : user.getRealName());
        tvUserIdcard.setText(StringUtils.isEmpty(user.getIdNo()) ? "" : user.getIdNo());
        // Sex code 1 shows "女"; every other value, 0 included, shows "男".
        tvUserSex.setText(user.getSex() == 1 ? "女" : "男");
        // The phone is set as returned, without the empty check used for name and ID.
        tvUserPhone.setText(user.getMobile());
    }


    /**
     * One handler for all three clickable views, switched on the clicked view's id; each case only
     * opens another screen.
     */
    @OnClick({R.id.right_btn, R.id.iv_card_bg,R.id.change_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                startActivity(new Intent(this, CardTypeActivity.class));
                break;
            case R.id.iv_card_bg:
                startActivity(new Intent(this,CardDetailActivity.class));
                break;
            case R.id.change_btn:
                startActivity(new Intent(this,ChangeCardTypeActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the card is fetched again whenever the screen returns to
        // the front, for example after the change-card screen closes.
        if (getPackageName().equals("com.belmedor.tmbus.huhehaote")){
            user=AppCacheUtil.getCachedUser();
            // MessageFormat fills the URL pattern with the cached user's id.
            HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.xytCarcodeUserSearchUrl, user.getId())), new HttpUtils.HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        try {
                            UserChangeCardModel model = new Gson().fromJson(result, UserChangeCardModel.class);
                            Log.d("---model---", model.toString());
                            // On a parsed model the change button is hidden and the card type and
                            // image are shown.
                            showChangedCard(VerifiedSuccessActivity.this,model);
                        }catch (Exception e){
                            e.printStackTrace();
                            // A reply that Gson can't turn into the model leaves the change button
                            // visible so the user can still pick a card type.
                            tvChangeCard.setVisibility(View.VISIBLE);
                        }
                    }else {
                        tvChangeCard.setVisibility(View.VISIBLE);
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

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * Static and given the activity explicitly, so it only touches that instance's bound views;
     * call it on the UI thread, as the success callback does.
     */
    public static void showChangedCard(VerifiedSuccessActivity activity,UserChangeCardModel model) {
        activity.tvChangeCard.setVisibility(View.GONE);
        activity.tvCardType.setText(StringUtils.isEmpty(model.getCardTypeName()) ? "" : model.getCardTypeName());
        // The image URL is the service base joined to the model's relative path; the placeholder
        // shows while it loads.
        Glide.with(activity)
                .load(UrlApi.serviceUrlH + model.getFrontImgPath())
                .apply(new RequestOptions().placeholder(R.mipmap.card_image3))
                .into(activity.ivCardBg);

    }
}
