/*
 * Lets the cached user apply online for an electronic card by choosing a card type fetched from
 * the server, picking three cropped images and submitting the application. Every image pick goes
 * out through openPictureSelector and comes back in onActivityResult under its request code. There
 * the local file path is chosen and passed to upUserImg, whose server reply fills userPhotoUrl,
 * idFrontUrl or idBackUrl. The save handler checks the card type, those URLs, the employee fields
 * for card codes 2 and 3 and the agreement checkbox, then posts everything as a JSON body. A card
 * type must be picked before any image picker opens, and each upload must succeed before save will
 * pass.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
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
import com.belmedor.boardingcode.model.UserCardTypeModel;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * Description: 网上办证
 */
public class ChangeCardTypeActivity extends BaseActivity {

    @BindView(R.id.titleView)
    public TextView titleView;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    @BindView(R.id.tv_user_card)
    public TextView tvUserCard;//用户证件号
    @BindView(R.id.tv_card_type)
    public TextView tvCardType;//申领类型
    @BindView(R.id.tv_face_check)
    public TextView tvFaceCheck;//照片样例验证

    @BindView(R.id.tv_national_emblem_check)
    public TextView tvNationalEmblemCheck;//国徽样例验证

    @BindView(R.id.image_face)
    public ImageView imageFace;
    @BindView(R.id.image_national_emblem)
    public ImageView imageNationalEmblem;
    /**
     * Sized in onCreate; tapping it opens the picker for request 10001, whose upload fills
     * idFrontUrl.
     */
    @BindView(R.id.face_layout)
    public LinearLayout faceLayout;
    /**
     * Sized like faceLayout; tapping it opens the picker for request 10002, whose upload fills
     * idBackUrl.
     */
    @BindView(R.id.national_emblem_layout)
    public LinearLayout nationalEmblemLayout;
    /**
     * Shown for card codes 2 and 3 and hidden for any other code by the card type picker's
     * callback.
     */
    @BindView(R.id.emp_layout)
    public LinearLayout empLayout;//员工入口
    /**
     * Visible only for card code 3; for code 2 save still writes the user's own ID number into
     * etEmpId while this row is hidden.
     */
    @BindView(R.id.emp_id_layout)
    public LinearLayout empIdLayout;//员工入口
    @BindView(R.id.et_emp_id)
    public EditText etEmpId;
    @BindView(R.id.et_emp_no)
    public EditText etEmpNo;
    /**
     * Grid of the one-inch photo driven by imageAdapter; it holds at most one picture because
     * setSelectMax(1) is called in onCreate.
     */
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Save refuses to submit unless this is checked, and it is the last check before the request
     * goes out.
     */
    @BindView(R.id.checkable)
    public Checkable checkable;
    /**
     * Its layout text is restyled in onCreate, where characters 8 to the end become a tappable
     * link to the user agreement page.
     */
    @BindView(R.id.registerServiceGgreement)
    public TextView registerServiceGgreement;
    @BindView(R.id.save_btn)
    public TextView saveBtn;


    /**
     * Set only by upUserImg after a successful "01" upload, which follows request 10001; save
     * stops while it is empty.
     */
    public String idFrontUrl;//证件正面
    /**
     * Set only by upUserImg after a successful "02" upload, which follows request 10002.
     */
    public String idBackUrl;//证件反面
    /**
     * Set only by upUserImg after a successful "00" upload, which follows request 188 from the
     * photo grid.
     */
    public String userPhotoUrl;//一寸照

    /**
     * Read from AppCacheUtil in onCreate; its id goes into every upload and into the application,
     * and its idNo is shown in tvUserCard and sent as idNo.
     */
    public UserModel userModel;
    /**
     * Built once in onCreate; the finish and cancel buttons of its custom layout reach the picker
     * again through this field.
     */
    public OptionsPickerView pickerView;
    /**
     * Set only in the picker callback; while null, image picking and save are refused, and its
     * code (2 or 3) decides which employee fields are required.
     */
    public UserCardTypeModel selectedCardType;
    /**
     * onOptionsSelect acts only when this is 0, and the card type click sets it to 0 before
     * showing the picker.
     */
    public int pickerSkipFlag = 0;
    public ArrayList<String> yesNoOptions = new ArrayList<>();
    /**
     * Created in onCreate and passed to every picker, so openPictureSelector must not run before
     * onCreate.
     */
    public PictureCropParameterStyle cropStyle;
    /**
     * Replaced only by the request 188 branch, yet passed to every picker call as the pre-selected
     * media, so all three pickers open with the one-inch photo already ticked.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    public GridImageAdapter imageAdapter;

    /**
     * Replaced whole by each successful card type fetch; the picker callback indexes it by
     * options1, so it must still match the list given to setPicker.
     */
    public List<UserCardTypeModel> cardTypeList = new ArrayList<>();

    /**
     * Local file paths picked for the photo, the ID front and the ID back; they feed the preview
     * and upUserImg, while save looks only at the returned URLs.
     */
    public String userPhotoPath = "";
    public String facePhotoPath = "";
    public String nationalEmblemPhotoPath = "";
    /**
     * Runs when the grid's add tile is tapped; it refuses until a card type is chosen, then opens
     * the portrait picker with request 188 and a 5:7 crop.
     */
    public GridImageAdapter.onAddPicClickListener addPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            if (selectedCardType == null) {
                ToastUtils.showCSToast("请先选择卡类型");
                return;
            }
            openPictureSelector(188, 5, 7);//用户照片比例 头像
        }
    };

    /**
     * Opens a gallery with camera for one image, crops it to the fixed ratioX:ratioY frame and
     * compresses it, then delivers the result to onActivityResult under requestCode; for example
     * 16,9 gives a landscape frame for an ID card side and 5,7 a portrait frame.
     */
    public void openPictureSelector( int requestCode, int ratioX,int ratioY) {
        PictureSelector.create(this)
                .openGallery(1)
                .imageEngine(GlideEngine.getInstance())//图片加载方式
                .theme(R.style.picture_QQ_style)//主题
                .setPictureCropStyle(cropStyle)//裁剪样式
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
                .imageFormat(".png")//自定义输出 图片名的后缀
                .enableCrop(true)
                .compress(true)
                .compressQuality(80)
                .synOrAsy(true)
                .withAspectRatio(ratioX, ratioY)//裁剪长宽比
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .openClickSound(false)
                .selectionMedia(selectedMedia)//选择过的图片 回显
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(requestCode);
    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, so earlier paths, previews and URLs stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Stored back into the field so the adapter shows it and the next picker opens
                    // with it pre-selected.
                    this.selectedMedia = PictureSelector.obtainMultipleResult(data);
                    if (selectedMedia != null && selectedMedia.size() > 0) {
                        imageAdapter.setList(selectedMedia);//回显适配器添加数据
                        imageAdapter.notifyDataSetChanged();
                        LocalMedia media = selectedMedia.get(0);
                        // The path is chosen as follows: cropped but not compressed gives the crop
                        // file; compressed at all gives the compressed file; otherwise the
                        // original, which needs a different getter above API 28.
                        if (media.isCut() && !media.isCompressed()) {
                            //裁剪过
                            userPhotoPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            userPhotoPath = media.getCompressPath();
                        } else {
                            //原图
                            if (Build.VERSION.SDK_INT > 28) {
                                // On API 29 and up the library's copied path is used instead of
                                // getPath.
                                userPhotoPath = media.getAndroidQToPath();
                            } else {
                                userPhotoPath = media.getPath();
                            }
                        }
                        // Uploads the chosen file as picType "00", so the URL lands in
                        // userPhotoUrl.
                        upUserImg(userPhotoPath,"00");
                    }
                    break;
                case 10001:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    // Only the first item is used, and an empty result changes nothing.
                    if (localMedias.size() > 0) {
                        LocalMedia media = localMedias.get(0);
                        if (media.isCut() && !media.isCompressed()) {
                            //裁剪过
                            facePhotoPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            facePhotoPath = media.getCompressPath();
                        } else {
                            //原图
                            if (Build.VERSION.SDK_INT > 28) {
                                facePhotoPath = media.getAndroidQToPath();
                            } else {
                                facePhotoPath = media.getPath();
                            }
                        }
                        // The preview is decoded from the local file straight away, so it shows
                        // even if the upload that follows fails.
                        Bitmap bitmap = ViewUtil.decodeBitmapFromFile(facePhotoPath);
                        imageFace.setImageBitmap(bitmap);
                        // Uploads as picType "01"; on success the URL is stored in idFrontUrl.
                        upUserImg(facePhotoPath,"01");
                    }
                    break;
                case 10002:
                    // 图片、视频、音频选择结果回调
                    List<LocalMedia> localMedias2 = PictureSelector.obtainMultipleResult(data);
                    // Same as request 10001, but for the national emblem side.
                    if (localMedias2.size() > 0) {
                        LocalMedia media = localMedias2.get(0);
                        if (media.isCut() && !media.isCompressed()) {
                            //裁剪过
                            nationalEmblemPhotoPath = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            //压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            nationalEmblemPhotoPath = media.getCompressPath();
                        } else {
                            //原图
                            if (Build.VERSION.SDK_INT > 28) {
                                nationalEmblemPhotoPath = media.getAndroidQToPath();
                            } else {
                                nationalEmblemPhotoPath = media.getPath();
                            }
                        }
                        Bitmap bitmap = ViewUtil.decodeBitmapFromFile(nationalEmblemPhotoPath);
                        imageNationalEmblem.setImageBitmap(bitmap);
                        // Uploads as picType "02"; on success the URL is stored in idBackUrl.
                        upUserImg(nationalEmblemPhotoPath,"02");
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_card_type);
        // Must run before any @BindView field is touched, because it fills those fields from the
        // layout.
        ButterKnife.bind(this);
        titleView.setText("网上申请");//标题
        rightBtn.setTextColor(getResources().getColor(R.color.color_333333));
        rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        // The cached user is dereferenced on the next line, so this screen expects a user to be
        // cached already.
        userModel = AppCacheUtil.getCachedUser();
        tvUserCard.setText(userModel.getIdNo());
        //计算照片宽高
        int viewWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 40.0F)) / 2;
        ViewGroup.LayoutParams faceLLParams = faceLayout.getLayoutParams();
        faceLLParams.width = viewWidth;
        // The height is the width minus 100 raw pixels, so the 480 px example gives 380 px tall
        // boxes.
        faceLLParams.height = viewWidth - 100;
        faceLayout.setLayoutParams(faceLLParams);

        ViewGroup.LayoutParams nationalEmblemLLParams = nationalEmblemLayout.getLayoutParams();
        nationalEmblemLLParams.width = viewWidth;
        nationalEmblemLLParams.height = viewWidth - 100;
        nationalEmblemLayout.setLayoutParams(nationalEmblemLLParams);

        // Four-column grid with 8dp spacing for the one-inch photo; the adapter shares the
        // selectedMedia list and allows one item.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, FullyGridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // 设置间距
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, com.luck.picture.lib.tools.ScreenUtils.dip2px(this, 8.0F), false));
        imageAdapter = new GridImageAdapter(this, addPicClickListener);
        imageAdapter.setList(selectedMedia);
        imageAdapter.setSelectMax(1);
        recyclerView.setAdapter(imageAdapter);

        //选择卡类型
        pickerView = new OptionsPickerBuilder(ChangeCardTypeActivity.this, new OnOptionsSelectListener() {//选中事件回调
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {//单选选择器
                // Only the card type list uses this picker, and the flag keeps the callback to
                // that case.
                if (pickerSkipFlag == 0) {
                    selectedCardType = cardTypeList.get(options1);
                    tvCardType.setText(cardTypeList.get(options1).getName());
                    // Code 2 asks only for an employee number, code 3 also asks for the employee's
                    // ID number, and any other code hides both.
                    if (selectedCardType.getCode() == 2) {
                        //员工卡
                        empLayout.setVisibility(View.VISIBLE);
                        empIdLayout.setVisibility(View.GONE);
                        // Employee fields are cleared whenever a card type is picked, so text
                        // typed for an earlier type is not sent on save.
                        etEmpId.setText("");
                        etEmpNo.setText("");
                    } else if (selectedCardType.getCode() == 3) {
                        //家属卡
                        empLayout.setVisibility(View.VISIBLE);
                        empIdLayout.setVisibility(View.VISIBLE);
                        etEmpId.setText("");
                        etEmpNo.setText("");
                    } else {
                        empLayout.setVisibility(View.GONE);
                        etEmpId.setText("");
                        etEmpNo.setText("");
                    }
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_apply_card_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        final TextView tvCancle = (TextView) v.findViewById(R.id.tv_cancle);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onOptionsSelect with the wheel's current
                                // position, so the selection is applied only when the user
                                // confirms.
                                pickerView.returnData();//点击确定执行回调
                                pickerView.dismiss();
                            }
                        });
                        tvCancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only closes the picker and leaves selectedCardType
                                // unchanged.
                                pickerView.dismiss();
                            }
                        });
                    }
                }) //自定义布局
                .build();

        yesNoOptions.add("是");
        yesNoOptions.add("否");
        // Crop screen colours used by every openPictureSelector call.
        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.title_bar_color),
                ContextCompat.getColor(this, R.color.title_bar_color),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.white),
                false);

        // The colour spans index into the layout's agreement text, so that text must be at least 8
        // characters long or setSpan throws.
        SpannableStringBuilder style = new SpannableStringBuilder(registerServiceGgreement.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.color_999999));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.title_bar_color));
        // Characters 1 to 7 are grey; character 0 and character 7 keep the default colour.
        style.setSpan(span, 1, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(span2, 8, registerServiceGgreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(ChangeCardTypeActivity.this, WebActivity.class);
                intent.putExtra("url", HttpUrl.userAgreementUrl);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //不使用默认的下划线和链接颜色
            }
        }, 8, registerServiceGgreement.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpan never gets taps, and the transparent
        // highlight hides the pressed box.
        registerServiceGgreement.setMovementMethod(LinkMovementMethod.getInstance());
        registerServiceGgreement.setHighlightColor(getResources().getColor(android.R.color.transparent));
        registerServiceGgreement.setText(style);
        // Fetches the card types when the screen opens; every failure callback does nothing, so
        // the list stays empty and the card type click fetches again.
        HttpUtils.getSington().post(new BaseRequestParams(HttpUrl.xytCarcodeCardTypeUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String arg0) {
                if (!StringUtils.isEmpty(arg0)) {
                    Gson gson = new Gson();
                    // A non-empty reply is parsed by Gson into a new list that replaces
                    // cardTypeList.
                    cardTypeList = gson.fromJson(arg0, new TypeToken<ArrayList<UserCardTypeModel>>() {
                    }.getType());
                    Log.d("---cardTypeModelList---", cardTypeList.toString());
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                if (errorResultModel.getStatus() == 70001) {
                }
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            }

            @Override
            public void onCancelled(Callback.CancelledException arg0) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * One handler for every clickable control, dispatched on the view id.
     */
    @OnClick({R.id.right_btn,R.id.tv_card_type, R.id.tv_face_check, R.id.face_layout, R.id.tv_national_emblem_check, R.id.national_emblem_layout, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn://申领记录
                startActivity(new Intent(ChangeCardTypeActivity.this, ApplyCardRecordingListActivity.class));
                break;
            case R.id.tv_card_type://请选择卡类型
                // The picker opens only once a list is loaded; otherwise the user sees a failure
                // toast and must tap again after the retry below finishes.
                if (cardTypeList != null && cardTypeList.size() > 0) {
                    pickerSkipFlag = 0;// 0 表示选择器当前选择的是卡类型
                    pickerView.setPicker(cardTypeList);
                    pickerView.setTitleText("请先选择电子卡类型");
                    pickerView.show();
                } else {
                    ToastUtils.showCSToast("获取卡类型失败");
                    // Same request and parsing as in onCreate; it only refills the list and does
                    // not open the picker.
                    HttpUtils.getSington().post(new BaseRequestParams(HttpUrl.xytCarcodeCardTypeUrl), new HttpUtils.HttpCallback() {
                        @Override
                        public void onSuccess(String arg0) {
                            if (!StringUtils.isEmpty(arg0)) {
                                Gson gson = new Gson();
                                cardTypeList = gson.fromJson(arg0, new TypeToken<ArrayList<UserCardTypeModel>>() {
                                }.getType());
                                Log.d("---cardTypeModelList---", cardTypeList.toString());
                            }
                        }

                        @Override
                        public void onCommonError(ErrorResultModel errorResultModel) {
                            if (errorResultModel.getStatus() == 70001) {
                            }
                        }

                        @Override
                        public void onError(Throwable arg0, boolean arg1) {
                        }

                        @Override
                        public void onCancelled(Callback.CancelledException arg0) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                }
                break;
            case R.id.tv_face_check:
            case R.id.face_layout:
                //证件人像面
                if (selectedCardType == null) {
                    ToastUtils.showCSToast("请先选择电子卡类型");
                    return;
                }
                openPictureSelector(10001,16, 9);//人像面 横向
                break;
            case R.id.tv_national_emblem_check:
            case R.id.national_emblem_layout:
                //证件国徽面
                if (selectedCardType == null) {
                    ToastUtils.showCSToast("请先选择电子卡类型");
                    return;
                }
                openPictureSelector(10002, 16,9);//国徽面 横向
                break;
            case R.id.save_btn:
                // Checks run in order and the first one that fails shows its toast and stops: card
                // type, ID front, ID back, employee fields, one-inch photo, agreement.
                if (selectedCardType == null) {
                    ToastUtils.showCSToast("请先选择电子卡类型");
                    return;
                }
                if (StringUtils.isEmpty(idFrontUrl)) {
                    ToastUtils.showCSToast("请上传证件图片1");
                    return;
                }
                if (StringUtils.isEmpty(idBackUrl)) {
                    ToastUtils.showCSToast("请上传证件图片2");
                    return;
                }
                if (selectedCardType.getCode() == 2) {
                    if (StringUtils.isEmpty(etEmpNo.getText().toString().trim())) {
                        ToastUtils.showCSToast("申请员工卡请输入员工编号");
                        return;
                    } else {
                        // For code 2 the hidden employee ID field is filled with the user's own ID
                        // number, so empIdNo in the request carries it.
                        etEmpId.setText(tvUserCard.getText().toString().trim());
                    }
                }
                if (selectedCardType.getCode() == 3) {
                    if (StringUtils.isEmpty(etEmpId.getText().toString().trim())) {
                        ToastUtils.showCSToast("申请家属卡请输入所属员工身份证号");
                        return;
                    } else {
                        try {
                            // A ParseException from the validator is handled like an invalid
                            // number.
                            if (!StringUtils.isIDCardValidate(etEmpId.getText().toString().trim())) {
                                ToastUtils.showCSToast("请输入正确的员工身份证号");
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            ToastUtils.showCSToast("请输入正确的员工身份证号");
                            return;
                        }
                    }
                    if (StringUtils.isEmpty(etEmpNo.getText().toString().trim())) {
                        ToastUtils.showCSToast("申请家属卡请输入所属员工员工编号");
                        return;
                    }
                }
                if(StringUtils.isEmpty(userPhotoUrl)){
                    ToastUtils.showCSToast("请上传一寸照片");
                    return;
                }
                if (!checkable.isChecked()) {
                    ToastUtils.showCSToast("抱歉！未勾选同意协议，暂不能提交");
                    return;
                }
                // Disabled so repeated taps cannot send duplicate applications; every callback
                // path enables it again.
                saveBtn.setEnabled(false);
                showLoadingProgressBar("加载中...");
                //申请信息以JSON请求体提交
                HttpUtils sington = HttpUtils.getSington();
                RequestParams params = new BaseRequestParams(HttpUrl.xytCardApplyRecordUrl);
                // The map starts with userId and the card type code as a string; the other fields
                // are added under the keys the request body uses.
                HashMap map = TextHelper.mapOfTwoPairs("userId", userModel.getId(), "cardTypeCode", "" + selectedCardType.getCode());
                map.put("userImg", userPhotoUrl);
                map.put("idFrontImg", idFrontUrl);
                map.put("idBackImg", idBackUrl);
                map.put("idNo", tvUserCard.getText().toString());
                map.put("empIdNo", TextHelper.getTrimmedText(etEmpId));
                map.put("empNo", TextHelper.getTrimmedText(etEmpNo));
                // Gson turns the map into the JSON string sent as the request body.
                String jsonBody = new Gson().toJson(map);
                StringBody body;
                try {
                    body = new StringBody(jsonBody, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If the body cannot be built it is set to null and the request is still sent.
                    body = null;
                }
                params.setRequestBody(body);
                sington.post(params, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String arg0) {
                        Log.e("---arg0---",arg0);
                        try {
                            JSONObject json = new JSONObject(arg0);
                            int code = json.getInt("code");
                            // Only code 200 closes the screen; any other code shows the server's
                            // message in a dialog and keeps the entered data.
                            if (code == 200) {
                                ToastUtils.showCSToast("申请信息上传成功");
                                finish();
                                saveBtn.setEnabled(true);
                            } else {
                                new AlertDialog(ChangeCardTypeActivity.this).build()
                                        .setTitle("提示")
                                        .setMessage(json.getString("message"))
                                        .setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        })
                                        .show();
                            }
                        } catch (Exception e) {
                            // A reply that is not valid JSON, or has no code, is only logged, and
                            // onFinished still restores the button.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                        }
                        saveBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        saveBtn.setEnabled(true);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException arg0) {
                        saveBtn.setEnabled(true);
                    }

                    @Override
                    public void onFinished() {
                        // Runs after every outcome, so the progress bar closes and the button
                        // comes back whether the request succeeded or not.
                        closeLoadingProgressBar();
                        saveBtn.setEnabled(true);
                    }
                });
                break;
        }
    }
    /**
     * Uploads one picked image with its picType and the user id, then stores the returned URL in
     * the field picType selects; save depends on these fields.
     */
    public final void upUserImg(String imgPath, final String picType) {
        showLoadingProgressBar("加载中...");
        HttpUtils sington = HttpUtils.getSington();
        RequestParams params = new BaseRequestParams(HttpUrl.xytUploadImageUrl);
        params.addBodyParameter("picType", picType);
        params.addBodyParameter("userId", userModel.getId());
        // An empty path sends only picType and userId; a file is attached as multipart only when
        // there is a path.
        if (!StringUtils.isEmpty(imgPath)) {
            params.setMultipart(true);
            params.addBodyParameter("file", new File(imgPath), "image/jpg", null);
        }
        sington.post(params, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String arg0) {
                        if (!StringUtils.isEmpty(arg0)) {
                            try {
                                JSONObject json = new JSONObject(arg0);
                                int code = json.getInt("code");
                                // A non-200 code shows the server's message, and the matching URL
                                // field keeps its earlier value.
                                if (code == 200) {
                                    String data = json.getString("data");
                                    if(data!=null && !data.equals("")){
                                        // "00" fills userPhotoUrl, "01" fills idFrontUrl and "02"
                                        // fills idBackUrl; any other value is ignored.
                                        switch (picType){
                                            case "00":
                                                //用户一寸照
                                                userPhotoUrl=data;
                                                break;
                                            case "01":
                                                //身份证件图片1
                                                idFrontUrl=data;
                                                break;
                                            case "02":
                                                //身份证件图片2
                                                idBackUrl=data;
                                                break;
                                        }
                                    }
                                } else {
                                    ToastUtils.showCSToast(json.getString("message"));
                                }
                            } catch (Exception e) {
                                // A missing data or message key makes org.json throw, which ends
                                // here with the generic upload failure toast.
                                e.printStackTrace();
                                ToastUtils.showCSToast("上传图片失败");
                            }
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResultModel) {
                        if (!TextUtils.isEmpty(errorResultModel.getMessage())) {
                            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
                        }
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                        ToastUtils.showCSToast("上传图片失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException arg0) {
                    }

                    @Override
                    public void onFinished() {
                        // Closes the progress bar opened at the start of this method, whatever the
                        // outcome.
                        closeLoadingProgressBar();
                    }
                });

    }
}
