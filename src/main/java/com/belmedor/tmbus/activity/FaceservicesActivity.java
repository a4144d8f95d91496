/*
 * Screen that lets the cached user open, close or refresh a face-payment service, and that checks
 * a margin (deposit) before opening. onCreate derives serviceState from the user's faceState and
 * fires two independent GET requests. The amount response sets marginState and redraws the views.
 * The deposit response fills tvMoney only if marginState is already 2 at that moment. Opening
 * first posts a request and then jumps, with request code 60018, to a margin screen; on return
 * both requests run again. A picked photo, returned under request code 1002, is uploaded as
 * multipart, and closing or a confirmed upload updates the in-memory user and finishes the
 * activity.
 */
package com.belmedor.tmbus.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.belmedor.arouter.ArouterJumpUtil;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.PhotoActivity;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.AccountAmountModel;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.DepositModel;
import com.belmedor.base.model.MarginDetailModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.AppManager;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;

import java.io.File;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class FaceservicesActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_services_type)
    public TextView tvServicesType;
    @BindView(R.id.start_serivices_btn)
    public TextView btnOpenSerivices;
    @BindView(R.id.close_serivices_btn)
    public TextView btnCloseService;
    @BindView(R.id.tv_change_photo)
    public TextView tvChangePhoto;
    @BindView(R.id.tv_money)
    public TextView tvMoney;

    /**
     * Read once in onCreate from AppCacheUtil; later faceState changes are written to this same
     * object and never re-read from the cache here.
     */
    public UserModel user;
    /**
     * Set to 0 by the start button and 1 by the change-photo link just before PhotoActivity is
     * launched; showUploadResultDialog later reads it to pick the message.
     */
    public int faceAction=0;//是开通还是更换照片
    /**
     * Only 1, 2 or 3 after onCreate: faceState 1 gives 2, faceState 2 gives 3, and a null user or
     * any other faceState gives 1.
     */
    public int serviceState=0;//状态
    /**
     * Stays 0 until an amount response arrives; a null model counts as 2 just like an amount of
     * zero or less.
     */
    public int marginState=0;//0 初始1有状态2无状态
    /**
     * Filled by loadAccountAmount and may be null after a failed parse; loadDeposit(1) reads its
     * balance.
     */
    public AccountAmountModel accountAmount;
    /**
     * Filled by every loadDeposit response; holds the certified amount shown in tvMoney and the
     * lowest amount checked against the balance.
     */
    public DepositModel deposit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faceservices);
        ButterKnife.bind(this);
        titleView.setText("人脸支付服务");
        // Must run after ButterKnife.bind so that updateServiceViews, called later from callbacks,
        // finds bound views.
        user = AppCacheUtil.getCachedUser();
        if (user!=null && user.getFaceState()==1){
            serviceState=2;
        }else {
            if (user!=null && user.getFaceState()==2){
                serviceState=3;
            }else {
                serviceState=1;
            }
        }
        // This request and loadDeposit(0) run concurrently, and their responses can arrive in
        // either order; the deposit figure is written only if this one has already set marginState
        // to 2.
        HttpUtils.getSington().get(ServerCarcodeURL.getDepositAmountParams("carcode"),new HttpUtils.HttpCallback(){
            @Override
            public void onSuccess(String response) {
                MarginDetailModel model = TextHelper.fromJsonString(response,MarginDetailModel.class);
                if (model != null) {
                    // A positive margin hides the money label; zero or a negative amount keeps it
                    // visible so the deposit figure can be shown.
                    if (model.getAmount() > 0) {
                        tvMoney.setText("");
                        tvMoney.setVisibility(View.GONE);
                        marginState = 1;
                    } else {
                        tvMoney.setVisibility(View.VISIBLE);
                        marginState = 2;
                    }
                } else {
                    tvMoney.setVisibility(View.VISIBLE);
                    marginState = 2;
                }
                // Redraws after marginState changes; in serviceState 2 this hides tvMoney again
                // even when the margin is missing.
                updateServiceViews();
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
        // With type 0 the deposit response only fills tvMoney and shows no dialog.
        loadDeposit(0);

    }

    /**
     * With type 0 it opens the margin screen once the balance is known; with type 1 it chains into
     * loadDeposit(1), which compares that balance with the lowest deposit.
     */
    public final void loadAccountAmount(final int type) {
        HttpUtils.getSington().get(ServerBaseURL.createDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Stored before the branch so that loadDeposit(1) can read the balance from the
                // field.
                accountAmount = TextHelper.fromJsonString(response,AccountAmountModel.class);
                if (type==0){
                    if (accountAmount != null) {
                        Bundle bundle = TextHelper.newStringBundle("serviceType", "carcode");
                        bundle.putSerializable("list", (Serializable) accountAmount.getServices());
                        // Result code 60018 is caught in onActivityResult, which reloads the
                        // margin and deposit. The services list is passed as a Serializable, so
                        // the list returned by getServices must implement it.
                        ArouterJumpUtil.jumpForResult("/main/MyMarginActivity",FaceservicesActivity.this,bundle, 60018);
                    }
                }else if (type==1) {
                    loadDeposit(type);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                // Shows the error toast only when the error carries a non-empty message; other
                // failure callbacks stay silent.
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    TextHelper.showErrorToast(ex, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        }) ;
    }

    /**
     * Type 0 fills the money label on screen entry; type 1 warns when the balance is below the
     * lowest deposit. Both paths close the loading bar in onFinished.
     */
    public final void loadDeposit(final int type) {
        HttpUtils.getSington().get(ServerCarcodeURL.getDepositServiceParams("carcode"),new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                deposit = TextHelper.fromJsonString(response,DepositModel.class);
                if (type == 0) {
                    // Requires marginState 2 at response time; if the amount response has not yet
                    // arrived (marginState still 0), tvMoney keeps its old text.
                    if (marginState == 2 && deposit != null) {
                        // The certified amount is passed twice together with a factor of 100.0,
                        // the same scale that the dialog below applies to the lowest amount.
                        TextHelper.showFormattedNumberWithSuffix(deposit.getCertifiedAmount(), deposit.getCertifiedAmount(), 100.0, "", TextHelper.newStringBuilder(""), "", tvMoney);
                        tvMoney.setVisibility(View.VISIBLE);
                    }
                } else if (type == 1) {
                    // Amounts are compared in the same units as stored; for example lowestAmount
                    // 2000 against balance 1500 opens the dialog, and the message formats 2000 /
                    // 100 with "0.00" as "20.00".
                    if ((deposit != null && deposit.getLowestAmount() > accountAmount.getBalance())) {
                        new AlertDialog(FaceservicesActivity.this)
                                .build()
                                .setTitle("")
                                .setMessage(TextHelper.newStringBuilder("")
                                        .append(StringUtils.getFomartNumber(deposit.getLowestAmount() / (double) 100, "0.00"))
                                        .append("元，暂不能使用乘车码及刷脸服务，请先去充值").toString())
                                .setNegativeButton("",FaceservicesActivity.this.getResources().getColor(R.color.color_333333), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).setPositiveButton("", FaceservicesActivity.this.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the positive button navigates, to the balance screen; the
                                // negative button just dismisses.
                                ArouterJumpUtil.jumpTo("/main/AccountBalanceActivity");
                            }
                        }).show();

                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Any serviceState other than 1, 2 or 3 leaves the views untouched. The labels are set to
     * empty strings here, so visible text comes from whatever the layout or these setters provide.
     */
    public void updateServiceViews(){
        // States 1 and 3 force tvMoney visible regardless of marginState, while state 2 always
        // hides it.
        if (serviceState==1){
            tvServicesType.setText("");
            tvServicesType.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            btnOpenSerivices.setText("");
        }else if (serviceState==2){
            tvServicesType.setText("");
            tvServicesType.setVisibility(View.VISIBLE);
            tvMoney.setText("");
            tvMoney.setVisibility(View.GONE);
            btnOpenSerivices.setText("");
        }else if (serviceState==3){
            tvServicesType.setText("");
            tvServicesType.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            btnOpenSerivices.setText("");
            btnOpenSerivices.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same margin and deposit reload as in onCreate, run whatever the resultCode, so returning
        // from the margin screen without paying still refreshes the views.
        if (requestCode==60018){
            HttpUtils.getSington().get(ServerCarcodeURL.getDepositAmountParams("carcode"),new HttpUtils.HttpCallback(){
                @Override
                public void onSuccess(String response) {
                    MarginDetailModel model = TextHelper.fromJsonString(response,MarginDetailModel.class);
                    if (model != null) {
                        if (model.getAmount() > 0) {
                            tvMoney.setText("");
                            tvMoney.setVisibility(View.GONE);
                            marginState = 1;
                        } else {
                            tvMoney.setVisibility(View.VISIBLE);
                            marginState = 2;
                        }
                    } else {
                        tvMoney.setVisibility(View.VISIBLE);
                        marginState = 2;
                    }
                    updateServiceViews();
                }

                @Override
                public void onCommonError(ErrorResultModel ex) {
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    closeLoadingProgressBar();
                }
            });
            loadDeposit(0);
        }
        // Only a successful pick from PhotoActivity with a non-null intent leads to an upload; the
        // same endpoint serves both the first opening and a photo change.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            if (data!=null){
                LocalMedia localMedia =  data.getParcelableExtra("path");
                String value = "";
                // Path choice: a cut and uncompressed image uses the cut path, an uncut and
                // uncompressed one the original path, and any compressed image the compressed
                // path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    value = localMedia.getCutPath();
                } else if (!localMedia.isCompressed() && (!localMedia.isCut() || !localMedia.isCompressed())) {
                    final String pathUrl = localMedia.getPath();
                    value = pathUrl;
                } else {
                    value= localMedia.getCompressPath();
                }
                // An empty chosen path ends the method silently, with no toast and no request.
                if (StringUtils.isEmpty(value)) {
                    return;
                }else {
                    final File sendFile = new File(value);
                    //修改人脸信息
                    showLoadingProgressBar("");
                    // The request is multipart so the file part ("file", sent as image/jpg)
                    // travels with the userId field; userId comes from the user read in onCreate.
                    String path = HttpUrl.faceOpenServiceUrl;
                    String userId=user.getId();
                    BaseRequestParams requestParams=new BaseRequestParams(path);
                    requestParams.setMultipart(true);
                    requestParams.addBodyParameter("file", sendFile, "image/jpg",null);
                    requestParams.addBodyParameter("userId",userId);
                    HttpUtils.getSington().post(requestParams, new HttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String response) {
                            Log.e("--arg0----",response);
                            JSONObject object = null;
                            try {
                                object = new JSONObject(response);
                                // getString throws JSONException when the key is absent; that is
                                // caught below and only printed, so such a response shows nothing
                                // to the user.
                                if (object.getString("ResponseStatus").equals("1")) {
                                    showUploadResultDialog(faceAction);
                                } else {
                                    // Falls back to a fixed failure toast when Message is empty.
                                    if( object.getString("Message")!=null && !object.getString("Message").equals("")){
                                        ToastUtils.showCSToast(object.getString("Message"));
                                    }else{
                                        ToastUtils.showCSToast("开通服务失败");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        @Override
                        public void onCommonError(ErrorResultModel ex) {
                            if (!TextUtils.isEmpty(ex.getMessage())) {
                                TextHelper.showErrorToast(ex, TextHelper.newStringBuilder(""));
                            }
                        }
                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                        }
                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                        }
                        @Override
                        public void onFinished() {
                            closeLoadingProgressBar();
                        }
                    });
                }
            }

        }
    }

    /**
     * Both views share one handler; the branch is chosen by view id.
     */
    @OnClick({R.id.start_serivices_btn, R.id.tv_change_photo})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.start_serivices_btn:
                // faceState 0 or 2 means the service may be (re)opened; any other faceState with a
                // non-null user offers closing instead, and a null user does nothing.
                if (user!=null && (user.getFaceState()==0 || user.getFaceState()==2)){
                    faceAction=0;
                    // marginState 2 routes through the confirm dialog and openFaceService, which
                    // ends at the margin screen rather than the photo picker.
                    if (marginState == 2) {
                        new AlertDialog(FaceservicesActivity.this)
                                .build()
                                .setTitle("")
                                .setMessage("开通人脸支付需要缴纳保证金，缴纳后将同时开通扫码乘车服务，是否继续？")
                                .setPositiveButton("", FaceservicesActivity.this.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        openFaceService(FaceservicesActivity.this);
                                    }
                                }).setNegativeButton("", FaceservicesActivity.this.getResources().getColor(R.color.color_999999), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                    } else {
                        // Reached with marginState 1, and also with 0 when no amount response has
                        // arrived yet, so the picker opens without a margin prompt.
                        intent = new Intent(FaceservicesActivity.this,PhotoActivity.class);
                        intent.putExtra("dimmedlayer",false);
                        intent.putExtra("aspect_ratio_x",1);
                        intent.putExtra("aspect_ratio_y",1);
                        // This path asks for a square 600 by 600 crop; the change-photo path below
                        // passes only dimmedlayer.
                        intent.putExtra("cropWidth",600);
                        intent.putExtra("cropHeight",600);
                        intent.putExtra("CropEnabled",false);
                        startActivityForResult(intent, 1002);
                        FaceservicesActivity.this.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                    }
                }else if (user!=null){
                    new AlertDialog(FaceservicesActivity.this)
                            .build()
                            .setTitle("")
                            .setMessage("选择关闭人脸支付服务后，将无法继续刷脸乘车，如想继续使用需重新开通，但人脸支付关闭后仍能继续使用扫码乘车，是否继续关闭？")
                            .setPositiveButton("", FaceservicesActivity.this.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    closeFaceService(FaceservicesActivity.this);
                                }
                            }).setNegativeButton("", FaceservicesActivity.this.getResources().getColor(R.color.color_999999), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
                }
                break;
            // Only an opened service (faceState 1) may change its photo; otherwise a toast is
            // shown and nothing is launched.
            case R.id.tv_change_photo:
                if (user!=null && user.getFaceState()==1){
                    faceAction=1;
                    intent = new Intent(FaceservicesActivity.this, PhotoActivity.class);
                    intent.putExtra("dimmedlayer", false);
                    startActivityForResult(intent, 1002);
                    FaceservicesActivity.this.overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);
                }else{
                    ToastUtils.showCSToast("服务未开通，暂不能更新");
                }
                break;
        }
    }

    /**
     * 开通刷脸支付服务
     */
    public static void openFaceService(final FaceservicesActivity activity) {
        // Static and given the activity explicitly so the anonymous callback can reach its
        // instance methods; the loading bar is closed in onFinished whatever the outcome.
        activity.showLoadingProgressBar("");
        HttpUtils.getSington().post(ServerCarcodeURL.getAdvertisementsDetailParams(),new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The response body is ignored; any success leads on to loading the account amount
                // with type 0.
                loadAccountAmountFor(activity, 0);
            }

            @Override
            public void onCommonError(ErrorResultModel ex) {
                TextHelper.showErrorToast(ex, TextHelper.newStringBuilder(""));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }
        });
    }

    /**
     * Thin static bridge that lets static callbacks reach the instance method loadAccountAmount.
     */
    public static void loadAccountAmountFor(FaceservicesActivity activity, int type) {
        activity.loadAccountAmount(type);
    }

    /**
     * 关闭刷脸服务
     */
    public static void closeFaceService(final FaceservicesActivity activity) {
        // Needs activity.user non-null; the caller only shows the close dialog when user is
        // non-null.
        activity.showLoadingProgressBar("");
        String path = HttpUrl.faceCloseServiceUrl;
        String userId= activity.user.getId();
        BaseRequestParams requestParams=new BaseRequestParams(path);
        requestParams.addBodyParameter("userId", userId);
        HttpUtils.getSington().post(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                Log.e("--arg0----",response);
                JSONObject object = null;
                try {
                    object = new JSONObject(response);
                    // Success is only a ResponseStatus equal to "1"; other values show a toast
                    // with an empty string.
                    if (object.getString("ResponseStatus").equals("1")) {
                        ToastUtils.showCSToast("关闭服务成功");
                        // Resets faceState on the in-memory user so the start button would offer
                        // opening again, then finishes this activity through AppManager.
                        activity.user.setFaceState(0);
                        AppManager.getAppManager(activity).finishActivity( activity);
                    } else {
                        ToastUtils.showCSToast("");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onCommonError(ErrorResultModel ex) {
                if (!TextUtils.isEmpty(ex.getMessage())) {
                    TextHelper.showErrorToast(ex, TextHelper.newStringBuilder(""));
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }
            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }
            @Override
            public void onFinished() {
                activity.closeLoadingProgressBar();
            }
        });
    }

    /**
     * 显示人脸照片上传结果的提示
     * @param typ 0 开通，其他为更新
     */
    public final void showUploadResultDialog(int typ){
        // Any typ other than 0 selects the update wording; callers pass faceAction, which is only
        // 0 or 1.
        String value = typ==0?"图片上传成功，结果我们将以通知的形式告知，请注意查收，开通后将可以使用刷脸乘车功能，如果开通失败则需要重新提交人脸照片。":"图片上传成功，结果我们将以通知的形式告知，请注意查收，如果更新失败您可以重新提交人脸照片更新。";

        new AlertDialog(FaceservicesActivity.this)
                .build()
                .setTitle("")
                .setMessage(value)
                .setPositiveButton("", FaceservicesActivity.this.getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks the in-memory user with faceState 2 only when the dialog button is
                        // pressed; touching outside is disabled so the dialog cannot be dismissed
                        // without this step.
                        user.setFaceState(2);
                        AppManager.getAppManager(FaceservicesActivity.this).finishActivity( FaceservicesActivity.this);
                    }
                }).setCanceledOnTouchOutside(false).show();
    }


}
