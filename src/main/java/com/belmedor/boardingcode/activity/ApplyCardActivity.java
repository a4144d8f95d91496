/*
 * Collects an online card application. The user picks a card type from a server list, enters an ID
 * number, photographs both sides of the ID and picks a head photo. Each image is uploaded on its
 * own, and the URLs the server returns are stored in headPicUrl, frontIdCardUrl and backIdCardUrl.
 * A card type and an ID number must be set before any image action, because every upload sends the
 * type number and the ID text. The front and back photos also go to Baidu OCR, which may fill the
 * ID field. The save button checks every field, posts the application and hands the reply to
 * UploadResultCallback, which reads cardType and saveBtn from this activity.
 */
package com.belmedor.boardingcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.adapter.GridImageAdapter;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.FullyGridLayoutManager;
import com.belmedor.base.util.GlideEngine;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CardTypeModel;
import com.belmedor.boardingcode.model.ImageModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.ocr.ui.camera.CameraActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 网上申领卡片
 */
public class ApplyCardActivity extends BaseActivity {

    @BindView(R.id.right_btn)
    public TextView rightBtn;
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_card_type)
    public TextView tvCardType;
    @BindView(R.id.tv_face_check)
    public TextView tvFaceCheck;
    @BindView(R.id.image_face)
    public ImageView imageFace;
    @BindView(R.id.tv_national_emblem_check)
    public TextView tvNationalEmblemCheck;
    @BindView(R.id.image_national_emblem)
    public ImageView imageNationalEmblem;
    @BindView(R.id.save_btn)
    public TextView saveBtn;
    //人像面
    @BindView(R.id.face_layout)
    public LinearLayout faceLayout;
    //国徽面
    @BindView(R.id.national_emblem_layout)
    public LinearLayout nationalEmblemLayout;

    @BindView(R.id.ed_user_name)
    public EditText edUserName;
    @BindView(R.id.ed_user_phone)
    public EditText edUserPhone;
    @BindView(R.id.ed_user_card)
    public TextView edUserCard;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(2131427434)
    public CheckBox ckbOk;
    @BindView(2131427784)
    public TextView registerServiceGgreement;


    /**
     * Cached logged-in user. Its username pre-fills the phone field and is sent as appPhone when
     * card types are loaded and when the application is submitted.
     */
    public UserModel user;
    public OptionsPickerView pickerView;
    /**
     * Tells which list the shared picker is showing. PickerSelectListener only acts on 0, so set
     * this before each show.
     */
    public int pickerSelectState /*选择器标志： 0=选择卡类型 */ = 0;
    public ArrayList<String> yesNoOptions = new ArrayList<>();
    public GridImageAdapter imageAdapter;
    public PictureCropParameterStyle cropStyle;
    /**
     * Current gallery selection. imageAdapter displays it, and it is passed back to the selector
     * so a new pick starts from it. Each result under request code 188 replaces it.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Server card types, replaced whole by loadCardTypes. The picker's options1 index points into
     * this list.
     */
    public List<CardTypeModel> cardTypes = new ArrayList<>();
    /**
     * Chosen card type, set by PickerSelectListener. It stays null until a type is picked, and
     * every image action and the save check refuse to run while it is null.
     */
    public CardTypeModel cardType;
    public String selectedImagePath = "";
    /**
     * These three URLs are filled by upUserImg according to image type ("00" head, "01" front,
     * "02" back). All three must be non-empty before save will submit.
     */
    public String headPicUrl;  //头像Url
    public String frontIdCardUrl;  //身份证正面
    public String backIdCardUrl;   //身份证反面

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_card);
        ButterKnife.bind(this);
        titleView.setText("网上申请");
        rightBtn.setText("申请记录");
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setTextColor(getResources().getColor(R.color.color_333333));
        rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));

        user = AppCacheUtil.getCachedUser();
        edUserPhone.setText(user.getUsername());

        //两个证件图片区域各占（屏幕宽度 - 40dp）的一半
        int w = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 40)) / 2;
        ViewGroup.LayoutParams faceLayoutParams = faceLayout.getLayoutParams();
        faceLayoutParams.width = w;
        // Height is the width less 100 px. For example, a 1080 px screen at 3x density gives w =
        // (1080 - 120) / 2 = 480 and h = 380. Both ID boxes get the same size.
        int h = w - 100;
        faceLayoutParams.height = h;
        faceLayout.setLayoutParams(faceLayoutParams);

        ViewGroup.LayoutParams nationalLayoutParams = nationalEmblemLayout.getLayoutParams();
        nationalLayoutParams.width = w;
        nationalLayoutParams.height = h;
        nationalEmblemLayout.setLayoutParams(nationalLayoutParams);


        // 设置图片

        final int spanSize = 4;
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, spanSize, GridLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanSize,
                com.luck.picture.lib.tools.ScreenUtils.dip2px(this, 8), false));
        imageAdapter = new GridImageAdapter(this, addPicClickListener);
        imageAdapter.setList(selectedMedia);
        // Only one head photo is kept, matching maxSelectNum(1) in openPictureSelector.
        imageAdapter.setSelectMax(1);
        recyclerView.setAdapter(imageAdapter);

        // 选择器
        pickerView = new OptionsPickerBuilder(this, new PickerSelectListener(this))
                .setLayoutRes(R.layout.pickerview_apply_card_options, new PickerLayoutListener(this))
                .build();

        yesNoOptions.add("是");
        yesNoOptions.add("否");

        // Crop-screen colors for the picture selector, which openPictureSelector applies through
        // setPictureCropStyle.
        cropStyle = new PictureCropParameterStyle
                (ContextCompat.getColor(this, R.color.title_bar_color),
                        ContextCompat.getColor(this, R.color.title_bar_color),
                        Color.parseColor("#393a3e"),
                        ContextCompat.getColor(this, R.color.white),
                        false);

        // Card types load in the background. Until the reply arrives, tapping the card-type field
        // shows a toast and retries the load.
        loadCardTypes();
        // Requests the OCR access token that recognition in recIDCard depends on. The ready hook
        // is empty, so nothing here waits for the token.
        OCR.getInstance(this).initAccessToken(new AccessTokenCallback(this) {
            @Override
            public void onAccessTokenReady() {

            }
        }, getApplicationContext());

        //友好提示文字
        SpannableStringBuilder style = new SpannableStringBuilder(registerServiceGgreement.getText().toString());
        // The grey span covers characters 1 to 6, and the blue, clickable span runs from index 8
        // to the end. The agreement text must therefore be at least 8 characters long, or setSpan
        // throws.
        ForegroundColorSpan gaySpan = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.title_bar_color));
        style.setSpan(gaySpan, 1, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(blueSpan, 8, registerServiceGgreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Tapping the linked part opens the user agreement in WebActivity, with the title passed
        // as an extra.
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(ApplyCardActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.userAgreementUrl);
                intent.putExtra("title", "用户协议");
                startActivity(intent);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //不使用默认的链接颜色和下划线
            }
        }, 8, registerServiceGgreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // keeps the tapped range from being tinted.
        registerServiceGgreement.setMovementMethod(LinkMovementMethod.getInstance());
        registerServiceGgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));

        // The styled text is set last, because the spans were built from the original plain text
        // and its length.
        registerServiceGgreement.setText(style);
    }


    /**
     * Dispatches the five bound clicks by view id.
     */
    @OnClick({R.id.right_btn, R.id.tv_card_type, R.id.face_layout, R.id.national_emblem_layout, R.id.save_btn})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.right_btn) {
            Intent recordIntent = new Intent(ApplyCardActivity.this, ApplyCardRecordingListActivity.class);
            startActivity(recordIntent);
        } else if (id == R.id.tv_card_type) {
            // When no card types are loaded yet, the tap shows a toast and retries loadCardTypes
            // instead of opening an empty picker.
            if (cardTypes != null && cardTypes.size() > 0) {
                pickerSelectState = 0;
                pickerView.setPicker(cardTypes);
                pickerView.setTitleText("选择申请卡类型");
                pickerView.show();
            } else {
                ToastUtils.showCSToast("暂无可用的卡类型");
                loadCardTypes();
            }
        } else if (id == R.id.face_layout) {
            if (cardType == null) {
                ToastUtils.showCSToast("请先选择卡类型");
                return;
            }

            if (StringUtils.isEmpty(edUserCard.getText().toString())) {
                ToastUtils.showCSToast("请输入身份证号或其它证件号码");
                return;
            }

            // The camera writes to the temp file. onActivityResult reads the path from
            // getPicTempFile again and uses the returned contentType to tell front from back,
            // because both sides share request code 102.
            Intent intent = new Intent(ApplyCardActivity.this, CameraActivity.class);
            File file = ViewUtil.getPicTempFile(getApplication());
            intent.putExtra("outputFilePath", file.getAbsolutePath());
            intent.putExtra("contentType", "IDCardFront");
            startActivityForResult(intent, 102);
        } else if (id == R.id.national_emblem_layout) {
            if (cardType == null) {
                ToastUtils.showCSToast("请先选择卡类型");
                return;
            }

            if (StringUtils.isEmpty(edUserCard.getText().toString())) {
                ToastUtils.showCSToast("请输入身份证号或其它证件号码");
                return;
            }

            // Same flow as the front side, but with contentType IDCardBack, so the result goes to
            // the back branch.
            Intent intent = new Intent(ApplyCardActivity.this, CameraActivity.class);
            File file = ViewUtil.getPicTempFile(getApplication());
            intent.putExtra("outputFilePath", file.getAbsolutePath());
            intent.putExtra("contentType", "IDCardBack");
            startActivityForResult(intent, 102);
        } else if (id == R.id.save_btn) {

            // Checks run in a fixed order and stop at the first failure with a toast: card type,
            // ID number and its format, both ID images, name, phone, head photo, and finally the
            // agreement box.
            if (cardType == null) {
                ToastUtils.showCSToast("请先选择卡类型");
                return;
            }

            if (StringUtils.isEmpty(edUserCard.getText().toString())) {
                ToastUtils.showCSToast("请输入身份证号");
                return;
            }


            //检查身份证号格式
            if (!isValidIdCard(edUserCard.getText().toString())) {
                ToastUtils.showCSToast("请检查身份证号正确性");
                return;
            }


            if (StringUtils.isEmpty(frontIdCardUrl)) {
                ToastUtils.showCSToast("请上传证件图片1");
                return;
            }

            if (StringUtils.isEmpty(backIdCardUrl)) {
                ToastUtils.showCSToast("请上传证件图片2");
                return;
            }

            if (TextHelper.isTextEmpty(edUserName)) {
                ToastUtils.showCSToast("请输入姓名");
                return;
            }

            if (TextHelper.isTextEmpty(edUserPhone)) {
                ToastUtils.showCSToast("请输入电话");
                return;
            }

            if (StringUtils.isEmpty(headPicUrl)) {
                ToastUtils.showCSToast("请上传一寸照片");
                return;
            }

            // 用户协议
            if (!ckbOk.isChecked()) {
                ToastUtils.showCSToast("抱歉！未勾选同意协议，暂不能提交");
                return;
            }


            // The button stays disabled until UploadResultCallback re-enables it, which blocks
            // duplicate submissions while the post is in flight.
            saveBtn.setEnabled(false);
            showLoadingProgressBar("加载中...");
            RequestParams params = new BaseRequestParams(HttpUrl.APPLY_CARD_URL);
            params.addBodyParameter("appPhone", user.getUsername());
            params.addBodyParameter("cardType", cardType.getTYPENO());
            params.addBodyParameter("headPic", headPicUrl);
            params.addBodyParameter("idCardImageFront", frontIdCardUrl);
            params.addBodyParameter("idCardImageFrontBack", backIdCardUrl);
            // registerDate and saddRess are sent empty, and sidType is fixed at "00". The other
            // values come from the form and the uploaded image URLs.
            params.addBodyParameter("registerDate", "");
            params.addBodyParameter("saddRess", "");
            params.addBodyParameter("sidNo", edUserCard.getText().toString());
            params.addBodyParameter("sidType", "00");
            params.addBodyParameter("sname", edUserName.getText().toString());
            params.addBodyParameter("sphone", edUserPhone.getText().toString());
            HttpUtils.getSington().post(params, new UploadResultCallback(this));
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancelled selector or camera, leaves all
        // state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 188 comes from the head-photo selector opened by
                // addPicClickListener.
                case 188:
                    // 图片选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        imageAdapter.setList(selectedMedia);
                        imageAdapter.notifyDataSetChanged();
                        LocalMedia media = selectedMedia.get(0);
                        // The path is chosen as follows. A cropped, uncompressed image uses the
                        // crop path. Any compressed image uses the compress path. Otherwise the
                        // original is used, and above API 28 it is read through the Android Q copy
                        // path.
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过
                            selectedImagePath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            selectedImagePath = media.getCompressPath();
                        } else {
                            // 原图
                            if (Build.VERSION.SDK_INT > 28) {
                                // 安卓10及以上的处理方式
                                selectedImagePath = media.getAndroidQToPath();
                            } else {
                                selectedImagePath = media.getPath();
                            }
                        }
                        // The chosen head photo uploads at once as type "00". headPicUrl is set
                        // only if the server returns a URL.
                        upUserImg(selectedImagePath, "00");
                    }
                    break;
                // Both branches show the decoded photo, upload it ("01" for front, "02" for back)
                // and send it to OCR with the matching side.
                case 102:
                    if (data != null) {
                        String contentType = data.getStringExtra("contentType");
                        // The image is read from the fixed temp path rather than from data, so the
                        // camera must have written its output there.
                        String filePath = ViewUtil.getPicTempFile(getApplicationContext()).getAbsolutePath();
                        if (!TextUtils.isEmpty(contentType)) {
                            if ("IDCardFront".equals(contentType)) {
                                //正面：身份证头像
                                Bitmap b = ViewUtil.decodeBitmapFromFile(filePath);
                                imageFace.setImageBitmap(b);
                                // The upload sends whatever ID text the field holds now. OCR runs
                                // asynchronously and may overwrite the field later with the
                                // recognized number.
                                upUserImg(filePath, "01");
                                recIDCard("front", filePath);
                            } else if ("IDCardBack".equals(contentType)) {
                                //反面：国徽
                                Bitmap b = ViewUtil.decodeBitmapFromFile(filePath);
                                imageNationalEmblem.setImageBitmap(b);
                                upUserImg(filePath, "02");
                                recIDCard("back", filePath);
                            }
                        }
                    }
                    break;
            }
        }
    }

    //添加图片点击回调
    public GridImageAdapter.onAddPicClickListener addPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            if (cardType == null) {
                ToastUtils.showCSToast("请先选择卡类型");
                return;
            }

            if (StringUtils.isEmpty(edUserCard.getText().toString())) {
                ToastUtils.showCSToast("请输入身份证号或其它证件号码");
                return;
            }

            // Request code 188 routes the result to the head-photo branch of onActivityResult, and
            // 5:7 is the crop aspect ratio.
            openPictureSelector(188, 5, 7);
        }
    };

    /**
     * 打开图片选择器
     */
    public void openPictureSelector(int requestCode, int aspectX, int aspectY) {
        // Opens the gallery for a single image, with a camera option, a crop at the given aspect
        // ratio and compression at quality 80. The result returns to onActivityResult under
        // requestCode.
        PictureSelector.create(this)
                .openGallery(1)
                .imageEngine(GlideEngine.getInstance())
                .theme(R.style.picture_QQ_style)
                .setPictureCropStyle(cropStyle)
                .maxSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .setRequestedOrientation(-1)
                .isOriginalImageControl(true)
                .selectionMode(2)
                .isSingleDirectReturn(true)
                .previewImage(false)
                .previewVideo(false)
                .isCamera(true)
                .isZoomAnim(true)
                .imageFormat(".png")
                .enableCrop(true)
                .compress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .withAspectRatio(aspectX, aspectY)
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap. Its button re-enables save,
     * opens the application record list and finishes this screen, so after a successful submit the
     * user leaves the form.
     */
    public final void showTipDialog(String msg) {
        new AlertDialog(this)
                .build()
                .setTitle("温馨提示")
                .setMessage(msg)
                .setMessageGravity(Gravity.LEFT)
                .setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveBtn.setEnabled(true);
                        Intent recordIntent = new Intent(ApplyCardActivity.this, ApplyCardRecordingListActivity.class);
                        startActivity(recordIntent);
                        finish();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    /**
     * 加载卡类型
     */
    public final void loadCardTypes() {
        // Fetches the card types for the user's phone. A non-empty reply is parsed as a JSON array
        // and replaces cardTypes, and errors leave the previous list in place.
        RequestParams params = new BaseRequestParams(HttpUrl.cardTypeUrl);
        params.addBodyParameter("appPhone", user.getUsername());
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    cardTypes = (List<CardTypeModel>) new Gson().fromJson(result, (new TypeToken<ArrayList<CardTypeModel>>() {
                    }).getType());
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

                if (errorResultModel.getStatus() == 70001) {
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * Sends an ID photo to Baidu OCR for the given side ("front" or "back") and lets the SDK
     * detect rotation.
     */
    public final void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);

        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    System.out.println(TextHelper.newStringBuilder("success=========").append(result.getIdNumber()).toString());

                    // The field is replaced only by a number that passes
                    // StringUtils.isIDCardValidate. A failed or throwing check leaves the user's
                    // entry unchanged.
                    String text = String.valueOf(result.getIdNumber());
                    if (!StringUtils.isEmpty(text)) {  //解析出身份证号码
                        try {
                            if (StringUtils.isIDCardValidate(text)) {
                                edUserCard.setText(text);
                            }
                        } catch (Exception e) {
                        }
                    }

                }
            }

            @Override
            public void onError(OCRError error) {
            }


        });
    }

    /**
     * 上传图片
     */
    public final void upUserImg(String imgPath, final String imageType) {
        // Uploads one image with the card type number, the image type and the current ID text.
        // cardType must be non-null, and each caller checks that first.
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().post(ServerCarcodeURL.getCardRechargeParams(cardType.getTYPENO(), imgPath, imageType,
                edUserCard.getText().toString()), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    ImageModel imageModel = TextHelper.fromJsonString(result, ImageModel.class);
                    if (imageModel != null && !StringUtils.isEmpty(imageModel.getData())) {
                        switch (imageType) { //"00"=头像 "02"=国徽面  "01"=身份证
                            case "00":
                                headPicUrl = imageModel.getData();
                                break;
                            case "01":
                                frontIdCardUrl = imageModel.getData();
                                break;
                            case "02":
                                backIdCardUrl = imageModel.getData();
                                break;
                        }

                    }
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Server error messages are shown as toasts. The loading bar closes in onFinished
                // whatever the outcome.
                if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                    TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                }
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("图片上传失败，请重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }
        });
    }

    /**
     * Checks only the shape of the number: a non-zero first digit, then 16 or 13 digits, then a
     * digit or x/X, so lengths 18 and 15 pass. For example, "123456789012345678" matches, while a
     * number starting with 0 fails. No checksum or date is checked.
     */
    public boolean isValidIdCard(String idCard) {
        String regex = "^[1-9](\\d{16}|\\d{13})[0-9xX]$"; //正则表达式来验证身份证号

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(idCard);

        return matcher.matches();
    }
}
