/*
 * Runs the real-name verification screen, where the user enters a name and ID number and picks a
 * sex. In two package builds the user can also photograph both sides of the ID card. Each photo
 * goes to CameraActivity and comes back in onActivityResult, which shows a preview, uploads the
 * image (storing the returned URL in urlPath2 or urlPath3) and runs OCR that may fill the name and
 * ID fields. Tapping save checks the inputs in a fixed order, then verified posts the JSON from
 * getVerifiedBody and, on success, updates the cached user and closes the screen.
 */
package com.belmedor.tmbus.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.RSAUtil;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.boardingcode.activity.ChangShaBankPayActivity;
import com.belmedor.boardingcode.model.ImageModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.ocr.ui.camera.CameraActivity;
import com.belmedor.tmbus.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * Description :  实名认证
 */
@Route(path = "/main/VerifiedActivity")
public class VerifiedActivity extends BaseActivity{

    /**
     * ButterKnife fills these view fields through VerifiedActivity_ViewBinding when onCreate calls
     * ButterKnife.bind; they are null before that and again after unbind.
     */
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.ed_user_name)
    public EditText edUserName;
    @BindView(R.id.ed_user_id_card)
    public EditText edUserIdCard;
    @BindView(R.id.rb_user_sex_boy)
    public RadioButton rbUserSexBoy;
    @BindView(R.id.rb_user_sex_girl)
    public RadioButton rbUserSexGirl;
    @BindView(R.id.rg_user_sex)
    public RadioGroup rgUserSex;
    @BindView(R.id.image_face)
    public ImageView imageFace;
    @BindView(R.id.image_national_emblem)
    public ImageView imageNationalEmblem;
    @BindView(R.id.agree_service_layout)
    public RelativeLayout agreeServiceLayout;
    @BindView(R.id.service_agreement)
    public TextView serviceAgreement;
    @BindView(R.id.ckb_ok)
    public CheckBox ckbOk;
    @BindView(R.id.face_layout)
    public LinearLayout faceLayout;
    @BindView(R.id.national_emblem_layout)
    public LinearLayout nationalEmblemLayout;
    @BindView(R.id.card_layout)
    public LinearLayout cardLayout;
    @BindView(R.id.card_view)
    public View cardView;
    /**
     * Sex code sent to the server: 0 for the first radio button, 1 for the second, -1 while
     * nothing is chosen. Save will not proceed while it is -1.
     */
    public int sex = -1;
    /**
     * Both card sides use this one request code; onActivityResult tells them apart by the returned
     * contentType extra, not by the code.
     */
    public static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Server URLs of the uploaded card images: urlPath2 holds the front (upload id "01") and
     * urlPath3 the back ("02"). Each is null until the matching upload succeeds.
     */
    public String urlPath2,urlPath3;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verified);
        ButterKnife.bind(this);

        titleView.setText("实名认证");
        // The switch has no default, so any other checked id leaves sex unchanged.
        rgUserSex.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_user_sex_boy:
                    sex = 0;
                    break;
                case R.id.rb_user_sex_girl:
                    sex = 1;
                    break;
            }
        });

        // Only these two builds show the card photo area and agreement row, style the agreement
        // text, size the photo boxes and initialise OCR. Every other build shows only the name, ID
        // and sex form.
        if(getPackageName().equals("com.belmedor.tmbus.huhehaote")||getPackageName().equals("com.belmedor.tmbus.bengbu")) {
            cardLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.VISIBLE);
            agreeServiceLayout.setVisibility(View.VISIBLE);

            initView();

            //除去边距后屏幕宽度的一半
            int screenWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 40)) / 2;
            // Each photo box gets half of the width left after 40dp of margins, and its height is
            // 100 px less. For example, on a 1080 px screen where dp2px(40) returns 120, the width
            // is (1080 - 120) / 2 = 480 px and the height 380 px.
            ViewGroup.LayoutParams layoutParamsFace = faceLayout.getLayoutParams();
            layoutParamsFace.width = screenWidth;
            layoutParamsFace.height = screenWidth - 100;
            faceLayout.setLayoutParams(layoutParamsFace);

            ViewGroup.LayoutParams layoutParamsEmblem = nationalEmblemLayout.getLayoutParams();
            layoutParamsEmblem.width = screenWidth;
            layoutParamsEmblem.height = screenWidth - 100;
            nationalEmblemLayout.setLayoutParams(layoutParamsEmblem);

            // The OCR access token is requested once per onCreate; the recognizeIDCard calls in
            // recIDCard go through the same OCR singleton.
            initAccessToken();
        }
    }

    /**
     * 初始化AccessToken
     */
    private void initAccessToken() {
        // The success path calls the local onTokenReady, which has an empty body, and the error
        // path only prints the stack trace.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // 调用成功，返回AccessToken对象
                onTokenReady();
            }

            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                error.printStackTrace();
            }

            void onTokenReady() {
            }
        }, getApplicationContext());
    }

    /**
     * Recolours the agreement text that the layout already set. Characters 1 to 6 turn grey,
     * characters 8 to the end take the title-bar colour, and 8 to 12 become a link to the user
     * agreement in WebActivity. The fixed offsets need the text to be at least 13 characters long,
     * since setSpan throws on an end beyond the text length.
     */
    private void initView() {
        String agreement = "";
        agreement = serviceAgreement.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(agreement);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.title_bar_color));
        ssb.setSpan(span, 1, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(span2, 8, agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan = new ClickableSpan() {
            // The empty override skips the default link drawing (underline and link colour), so
            // the colour spans alone decide how the text looks.
            @Override
            public void updateDrawState(TextPaint ds) {
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(VerifiedActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.userAgreementUrl);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        };
        // The end index 13 is exclusive, so the clickable range is characters 8 through 12, inside
        // the coloured range that starts at 8.
        ssb.setSpan(clickableSpan, 8, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //必须设置才能生效
        serviceAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        //消除高亮背景色
        serviceAgreement.setHighlightColor(getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
        serviceAgreement.setText(ssb);
    }

    /**
     * 身份证识别
     *
     * @param idCardSide 身份证正反面
     */
    private void recIDCard(final String idCardSide, String filePath) {

        // Sends the saved photo to the OCR SDK with direction detection on and image quality 20,
        // trading quality for a faster request. idCardSide is "front" or "back" as passed by
        // onActivityResult. The result arrives asynchronously and only writes into the text
        // fields, so it replaces whatever the user typed there in the meantime.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像参数压缩质量0-100, 越大图像质量越好但是请求时间越长。
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // String.valueOf turns a null into the text "null", which is why the name is
                    // also compared with "null" below.
                    String idCard = String.valueOf(result.getIdNumber());//身份证号
                    String name = String.valueOf(result.getName());//姓名
                    if (!StringUtils.isEmpty(idCard)) {
                        try {
                            // The ID number is written only when it passes the validator. If the
                            // validator throws, the exception is swallowed and the field stays as
                            // it was.
                            if (StringUtils.isIDCardValidate(idCard)) {//判断是否正确的身份证号
                                edUserIdCard.setText(idCard);//给身份证号edittext赋值
                            }
                        }catch (Exception e){

                        }
                    }

                    if (!StringUtils.isEmpty(name)) {
                        if(!name.equals("null")){
                            edUserName.setText(name);
                        }
                    }
                }
            }

            // Recognition errors end here without a message; the fields keep their current
            // contents.
            @Override
            public void onError(OCRError error) {
            }
        });
    }



    /**
     * One handler serves all three bound views; the generated binding forwards each click here,
     * and the view id picks the action.
     */
    @OnClick({R.id.face_layout, R.id.national_emblem_layout, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.face_layout://正面
                // The front and back captures differ only in the contentType extra, which
                // CameraActivity sends back so onActivityResult knows which side arrived.
                Intent intentZ = new Intent(VerifiedActivity.this, CameraActivity.class);
                // CameraActivity writes the photo to this path. onActivityResult reads it back
                // through the same ViewUtil.getPicTempFile call.
                intentZ.putExtra("outputFilePath", ViewUtil.getPicTempFile(getApplication()).getAbsolutePath());
                intentZ.putExtra("contentType", "IDCardFront");
                startActivityForResult(intentZ, REQUEST_CODE_CAMERA);
                break;
            case R.id.national_emblem_layout://反面
                Intent intentF = new Intent(VerifiedActivity.this, CameraActivity.class);
                intentF.putExtra("outputFilePath", ViewUtil.getPicTempFile(getApplication()).getAbsolutePath());
                intentF.putExtra("contentType", "IDCardBack");
                startActivityForResult(intentF, REQUEST_CODE_CAMERA);
                break;
            case R.id.save_btn:

                // The checks run in this order and stop at the first failure with a toast: name
                // present, name format, ID present, ID valid, then the build-specific checks. Only
                // after all of them does the network call run.
                String userName = TextHelper.getTrimmedText(edUserName);//姓名
                String userIdCard = TextHelper.getTrimmedText(edUserIdCard);//身份证号
                if (StringUtils.isEmpty(userName)) {
                    ToastUtils.showCSToast("请先完善用户信息");
                    return;
                }
                // The name must be 2 to 16 characters, each in the CJK range U+4E00 to U+9FA5. A
                // two-character Chinese name passes, while any Latin letter, digit, space or
                // middle dot fails.
                if(!userName.matches("[\u4e00-\u9fa5]{2,16}")){
                    ToastUtils.showCSToast("请填写正确格式的姓名");
                    return;
                }
                if (StringUtils.isEmpty(userIdCard)) {
                    ToastUtils.showCSToast("请先完善身份证号信息");
                    return;
                }
                // Any exception thrown by the validator counts as an invalid number.
                try {
                    if (!StringUtils.isIDCardValidate(userIdCard)) {//判断是否正确的身份证号
                        ToastUtils.showCSToast("请填写正确的身份证号");
                        return;
                    }
                }catch (Exception e){
                    ToastUtils.showCSToast("请填写正确的身份证号");
                    return;
                }
                // In this build both uploads must have stored a URL, a sex must be chosen and the
                // agreement box ticked. Every other build, including the other card-photo build,
                // checks only the sex.
                if(getPackageName().equals("com.belmedor.tmbus.huhehaote")) {
                    if (StringUtils.isEmpty(urlPath2)) {
                        ToastUtils.showCSToast("请上传证件图片1");
                        return;
                    }
                    if (StringUtils.isEmpty(urlPath3)) {
                        ToastUtils.showCSToast("请上传证件图片2");
                        return;
                    }
                    if (sex == -1) {
                        ToastUtils.showCSToast("请完善性别信息");
                        return;
                    }
                    if (!ckbOk.isChecked()){
                        ToastUtils.showCSToast("抱歉！未勾选同意协议，暂不能注册");
                        return;
                    }
                }else{
                    if (sex == -1) {
                        ToastUtils.showCSToast("请完善性别信息");
                        return;
                    }
                }

                verified(userIdCard, userName);
                break;
        }
    }

    /**
     * Uploads one card photo and stores the returned URL: id "01" writes urlPath2 and "02" writes
     * urlPath3. The URL is kept only if the response parses to an ImageModel with non-empty data;
     * otherwise the field keeps its earlier value. The save checks read these fields, so they pass
     * only after this callback has stored the URL.
     */
    private void upUserImg(String outputFilePath, String id) {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().post(ServerCarcodeURL.getCardRechargeParams("", outputFilePath, id, ""), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    ImageModel imageModel = TextHelper.fromJsonString(result,
                            ImageModel.class);
                    if (imageModel != null) {
                        if (!StringUtils.isEmpty(imageModel.getData())) {
                            switch (id) {
                                case "01":
                                    urlPath2 = imageModel.getData();
                                    break;
                                case "02":
                                    urlPath3 = imageModel.getData();
                                    break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After a failed upload, any URL stored earlier for that side stays in place.
                ToastUtils.showCSToast("证件图片上传失败");
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                // A server error shows a toast only when it carries a message.
                if (!TextUtils.isEmpty(errorResult.getMessage())) {
                    TextHelper.showErrorToast(errorResult, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished closes the loading indicator after success and failure alike.
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * 实名认证
     */
    private void verified(String idNo, String realName) {
        // The response body must be exactly the text "true" to count as success. Any other body
        // shows the failure toast and leaves the screen open so the user can retry.
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().post(getVerifiedBody(idNo, realName, sex, urlPath2,urlPath3), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result) && result.equals("true")) {
                    ToastUtils.showCSToast("实名认证开通成功");
                    UserModel userModel = AppCacheUtil.getCachedUser();
                    // The identity state of the user object is set to 1 before it goes to
                    // AppCacheUtil.saveUser.
                    userModel.setIdentityState(1);
                    AppCacheUtil.saveUser(userModel);

                    // Only this build goes on to the bank payment activity, passing the cached
                    // user's id and type "01". Every build then finishes this activity.
                    if(getPackageName().equals("com.belmedor.tmbus.zhuzhou")) {
                        //跳转长沙银行
                        Intent intent = new Intent(VerifiedActivity.this, ChangShaBankPayActivity.class);
                        intent.putExtra("userId", userModel.getId());
                        intent.putExtra("csBankType", "01");
                        startActivity(intent);
                    }
                    finish();
                }else{
                    ToastUtils.showCSToast("实名认证开通失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("实名认证开通失败");
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                if (!TextUtils.isEmpty(errorResult.getMessage())) {
                    TextHelper.showErrorToast(errorResult, TextHelper.newStringBuilder(""));
                }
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
     * 实名核验接口
     *
     * @param idNo     身份证号
     * @param realName 真实姓名
     * @param sex      0男 1女
     * @return 带JSON请求体的请求参数
     */
    private RequestParams getVerifiedBody(String idNo, String realName, int sex, String urlPath2,String urlPath3) {
        // Builds the request body. idType is always "0", the ID number is RSA-encrypted with the
        // embedded public key, and sex is sent as the text "0", "1" or "-1". The image URLs are
        // added only when present. If encryption throws, the puts after it inside the try are
        // skipped, and the partly filled map is still serialised and sent.
        RequestParams requestParams = new BaseRequestParams(HttpUrl.userCardUrl);
        HashMap<String, String> map = new HashMap<>();
        try {
            map.put("idType", "0");
            // 身份证号以RSA公钥加密后上传
            map.put("idNo", RSAUtil.encryptWithPublicKey(idNo,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCmjBLiVPfCLjJJUcr1nquzDFBs0TYiap9YAK3JN1EH3r0VrC4lnH0xdjnr5fwNrrSzm21MhBM/GRaJrcr4LkjNYcdbTEuycqyfx4P5vJJDifLMlOnZWYbja2Snufj7IQfDuFlN9QCKYIP3XiU/2csONYIhsMtKsK3u+qjtLtZS7wIDAQAB"));
            map.put("realName", realName);
            map.put("sex", String.valueOf(sex));
            if(!StringUtils.isEmpty(urlPath2)) {
                map.put("idCardFront", urlPath2);
            }
            if(!StringUtils.isEmpty(urlPath3)) {
                map.put("idCardBehind", urlPath3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The map is serialised to JSON and wrapped as a UTF-8 string body on the request built
        // from userCardUrl.
        String json = TextHelper.toJsonString(map);
        StringBody body = null;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParams.setRequestBody(body);

        return requestParams;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful captures with the shared request code are handled. A cancelled capture
        // leaves the previews and upload URLs unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CAMERA) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                // The file path is rebuilt with the same getPicTempFile helper used to launch the
                // camera, not read from the result intent, so both sides read the same temp file.
                String filePath = ViewUtil.getPicTempFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        //正面
                        Bitmap bitmap =ViewUtil.decodeBitmapFromFile(filePath);
                        imageFace.setImageBitmap(bitmap);

                        // Upload and OCR start together on the same file. The upload later sets
                        // urlPath2, and OCR may fill the name and ID fields.
                        upUserImg(filePath, "01");
                        recIDCard("front",filePath);
                    } else if (
                            "IDCardBack".equals(contentType)) {
                        //反面
                        Bitmap bitmap =ViewUtil.decodeBitmapFromFile(filePath);
                        imageNationalEmblem.setImageBitmap(bitmap);

                        upUserImg(filePath, "02");
                        recIDCard("back",filePath);
                    }
                }
            }
        }
    }
}
