/*
 * Collects a praise-or-complaint form, with up to three pictures, and posts it as one multipart
 * request. onCreate wires up the date picker, the picture grid, the character counter and a
 * WebView, then calls loadContent to fetch a notice shown above the form. Pictures picked in the
 * gallery come back through onActivityResult under request code 188 and replace selectedMedia,
 * which the grid adapter shows. On save, onViewClicked checks the fields in order, chooses one
 * file path per picture and posts the form. SubmitCallback then closes the loading bar, and on
 * success closes the screen.
 */
package com.belmedor.tmbus.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.adapter.GridImageAdapter;
import com.belmedor.base.dialog.ActionSheetDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.FullyGridLayoutManager;
import com.belmedor.base.util.GlideEngine;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.CivilizedDataModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class CivilizedServiceActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.et_line_number)
    public EditText etLineNumber;
    @BindView(R.id.et_travel_time)
    public TextView etTravelTime;
    @BindView(R.id.et_travel_address)
    public EditText etTravelAddress;
    @BindView(R.id.et_car_number)
    public EditText etCarNumber;
    @BindView(R.id.et_info)
    public EditText etInfo;
    @BindView(R.id.tv_info_number)
    public TextView tvInfoNumber;
    @BindView(R.id.et_user_name)
    public EditText etUserName;
    @BindView(R.id.et_user_phone)
    public EditText etUserPhone;
    @BindView(R.id.tv_data_title)
    public TextView tvDataTitle;
    @BindView(R.id.tv_content)
    public WebView tvContent;
    @BindView(R.id.content_layout)
    public RelativeLayout contentLayout;

    public GridImageAdapter adapter;
    /**
     * The adapter shares this list from onCreate, and the picker gets it as the current selection.
     * onActivityResult swaps it for the picker's result list.
     */
    public List<LocalMedia> selectedMedia = new ArrayList<>();
    /**
     * Sent as the type parameter: 2 after praise is picked in the action sheet, 1 after complaint.
     * It starts at 2.
     */
    public int type=2;
    /**
     * Built once in onCreate. A chosen time reaches etTravelTime through TravelTimeSelectListener.
     */
    public TimePickerView timePicker;

    /**
     * Colours for the crop screen. The gallery reads this when add is tapped, so it has to be
     * built in onCreate before the user can get there.
     */
    public PictureCropParameterStyle cropStyle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_civilized_service);
        ButterKnife.bind(this);
        titleView.setText("文明服务");

        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Sets startDate to the same month and day one year back. With endDate left at now, the
        // picker only offers the past year up to today.
        startDate.set(selectedDate.get(Calendar.YEAR) - 1, selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();

        // The setType flags turn on year, month, day, hour and minute but leave seconds off. That
        // is why save later appends ":00" to the chosen time.
        timePicker = new TimePickerBuilder(this, new TravelTimeSelectListener(this)).setTitleText("请选择乘车日期")
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setSubmitColor(getResources().getColor(R.color.title_bar_color))
                .setCancelColor(getResources().getColor(R.color.title_bar_color))

                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        Dialog mDialog = timePicker.getDialog();
        if (mDialog != null) {
            // A full-width container with bottom gravity makes the picker dialog sit at the bottom
            // of the screen like a sheet.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;


            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The dialog window can be null, so the slide animation, bottom gravity and light 0.3
            // dim are only applied when it exists.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        // The WebView shows the notice HTML built by getFormateHtml. LOAD_NO_CACHE makes any
        // resources the notice refers to load from the network, not from the cache.
        WebSettings mWebSettings = tvContent.getSettings();
        //设置是否启用JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        // 开启 Application Caches 功能
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        // setMixedContentMode only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Four columns with 8dp gaps. setSelectMax(3) matches the picker's maxSelectNum(3), so the
        // grid never gets more items than the gallery lets the user pick.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8.0f), false));
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectedMedia);
        adapter.setSelectMax(3);
        recyclerView.setAdapter(adapter);

        loadContent();

        cropStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(this, R.color.title_bar_color),
                ContextCompat.getColor(this, R.color.title_bar_color),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(this, R.color.white),
                false);
        etInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing 12 characters shows "12/50", and clearing the field shows
                // "0/50".
                if (!StringUtils.isEmpty(s.toString())) {

                    tvInfoNumber.setText("" + s.toString().length() + "/50");
                } else {
                    tvInfoNumber.setText("0/50");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 选择图片
     */
    public GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {

            // Opens the gallery with the current selection already ticked. The result comes back
            // in onActivityResult under 188, so that case must keep the same request code. Crop,
            // square aspect and compression at quality 80 set the isCut and isCompressed flags
            // that save uses to choose each file path.
            PictureSelector.create(CivilizedServiceActivity.this)
                    .openGallery(0)
                    .imageEngine(GlideEngine.getInstance())
                    .theme(R.style.picture_QQ_style)
                    .setPictureCropStyle(cropStyle)
                    .maxSelectNum(3)
                    .imageSpanCount(4)
                    .maxVideoSelectNum(8)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(-1)
                    .isOriginalImageControl(true)
                    .selectionMode(2)
                    .isSingleDirectReturn(true)
                    .previewImage(true)
                    .previewVideo(false)
                    .videoMaxSecond(10)
                    .recordVideoSecond(0)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .imageFormat(".png")
                    .enableCrop(true)
                    .compress(true)
                    .isMultipleSkipCrop(true)
                    .compressQuality(80)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .hideBottomControls(false)
                    .isGif(true)
                    .freeStyleCropEnabled(false)
                    .showCropFrame(true)
                    .showCropGrid(true)
                    .openClickSound(false)
                    .selectionMedia(selectedMedia)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .forResult(188);
        }
    };
    /**
     * Shows the loading bar, then fetches the notice with a GET. onFinished closes the bar whether
     * the request works or fails.
     */
    public void loadContent() {
        showLoadingProgressBar("加载中...");

        RequestParams requestParams = new BaseRequestParams(HttpUrl.civilizationNoticeUrl);


        HttpUtils.getSington().get(requestParams, new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String data) {

                CivilizedDataModel model = TextHelper.fromJsonString(data, CivilizedDataModel.class);
                // The notice is shown only when the reply parses and its state is 1. A null model
                // or any other state hides the whole content layout.
                if (null != model && model.getState() == 1) {
                    contentLayout.setVisibility(View.VISIBLE);
                    tvDataTitle.setText(model.getTitle());
                    // The base URL is null, so relative links in the notice have nothing to
                    // resolve against.
                    tvContent.loadDataWithBaseURL(null, getFormateHtml(model.getContent()), "text/html", "utf-8", null);
                } else {
                    contentLayout.setVisibility(View.GONE);

                }


            }


            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {

                // Server-side errors come back as an ErrorResultModel, which TextHelper turns into
                // a toast.
                TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });

    }

    /**
     * Wraps a notice fragment in a full HTML page. The body content goes between a head holding
     * style rules and the closing tags. The rules justify paragraphs and force images to 100%
     * width with automatic height, so they fit the WebView.
     */
    public final String getFormateHtml(String contentDetail) {
        String htmlHeadStr = "<html><head><style type='text/css'>" +
                "p{text-align:justify;border-style: none;border-top-width: 2px;border-right-width: 2px;border-bottom-width: 2px;border-left-width: 2px;}" +
                "img{height:auto;width: auto;width:100%;}</style>" +
                "</head><body>";
        String htmlFootStr = "</body></html>";
        return TextHelper.concatThree(htmlHeadStr, contentDetail, htmlFootStr);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick gives a result other than RESULT_OK, so the current selection stays as
        // it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片、视频、音频选择结果回调
                    selectedMedia = PictureSelector.obtainMultipleResult(data);

                    adapter.setList(selectedMedia);
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    }

    @OnClick({R.id.tv_type, R.id.et_travel_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type:
                // Each item sets both the label shown and the type number sent on submit.
                new ActionSheetDialog(this)
                        .build()

                        .addItem("表扬", getResources().getColor(R.color.color_000000),
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onItemClick(int which) {

                                        tvType.setText("表扬");
                                        type=2;
                                    }
                                }).addItem("投诉", getResources().getColor(R.color.color_000000),
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {

                                tvType.setText("投诉");
                                type=1;
                            }
                        })
                        .show();
                break;
            case R.id.et_travel_time:


                // Only shows the picker if onCreate has built it.
                if (null != timePicker) {
                    timePicker.show();
                }
                break;
            case R.id.tv_save:
                // The checks run in screen order and stop at the first problem with a toast. At
                // least one picture is required. Car number is the only text field allowed to be
                // empty.
                if (0 == adapter.getData().size()) {

                    ToastUtils.showCSToast("请选择照片或者视频");
                    return;
                }
                String lineNumber = etLineNumber.getText().toString();
                if(StringUtils.isEmpty(lineNumber)){
                    ToastUtils.showCSToast("请输入线路号");
                    return;
                }
                String travelTime = etTravelTime.getText().toString();
                if(StringUtils.isEmpty(travelTime)){
                    ToastUtils.showCSToast("请选择乘车时间");
                    return;
                }
                // The picker text is precise to minutes, so a value like yyyy-MM-dd HH:mm becomes
                // yyyy-MM-dd HH:mm:00 before it is sent.
                travelTime= TextHelper.concatStringPair(travelTime,":00");
                String travelAddress = etTravelAddress.getText().toString();
                if(StringUtils.isEmpty(travelAddress)){
                    ToastUtils.showCSToast("请输入乘车地点");
                    return;
                }

                // Not checked, so an empty car number is sent as an empty string.
                String carNumber= etCarNumber.getText().toString();

                String content = etInfo.getText().toString();
                if(StringUtils.isEmpty(content)){
                    ToastUtils.showCSToast("请输入您的想法");
                    return;
                }
                String name= etUserName.getText().toString();
                if(StringUtils.isEmpty(name)){
                    ToastUtils.showCSToast("请输入您的姓名");
                    return;
                }

                String phone= etUserPhone.getText().toString();
                if(StringUtils.isEmpty(phone)){
                    ToastUtils.showCSToast("请输入您的电话");
                    return;
                }
                List<String> fileStringList = new ArrayList<>();


                // Picks one path per item. Cropped but not compressed gives the cut path. Any
                // compressed item, including cropped-and-compressed, gives the compress path.
                // Anything else uses the original.
                if (adapter.getData().size() > 0) {
                    for (LocalMedia localMedia : adapter.getData()) {
                        if (localMedia.isCut() && !localMedia.isCompressed()) {
                            // 裁剪过
                            String path = localMedia.getCutPath();
                            fileStringList.add(path);
                        } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                            String path = localMedia.getCompressPath();
                            fileStringList.add(path);
                        } else {
                            // 原图
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                                String path = localMedia.getAndroidQToPath();
                                fileStringList.add(path);
                            } else {
                                String path = localMedia.getPath();

                                fileStringList.add(path);
                            }
                        }
                    }
                }
                // SubmitCallback.onFinished closes this loading bar.
                showLoadingProgressBar("加载中...");

                RequestParams params = new BaseRequestParams(HttpUrl.civilizationUrl);
                // Save already required at least one item, and every item adds exactly one path,
                // so this branch always runs here.
                if (fileStringList.size() > 0) {
                    params.setMultipart(true);
                    for (String path : fileStringList) {
                        // Every file goes under the same "files" name with an image/jpg content
                        // type, whatever its real format.
                        params.addBodyParameter("files", new File(path), "image/jpg", null);
                    }
                }
                params.addBodyParameter("type", String.valueOf(type));
                params.addBodyParameter("line", lineNumber);
                params.addBodyParameter("carNumber", carNumber);
                params.addBodyParameter("content", content);
                params.addBodyParameter("name", name);
                params.addBodyParameter("mobile", phone);
                params.addBodyParameter("travelTime", travelTime);
                params.addBodyParameter("travelAddress", travelAddress);
                // The callback keeps a reference to this activity so it can close the loading bar
                // and finish the screen.
                HttpUtils.getSington().post(params, new SubmitCallback(this));

                break;
        }
    }




    /**
     * A static nested class, so the activity is reachable only through the field passed in.
     */
    static class SubmitCallback implements HttpUtils.HttpCallback {
        public final CivilizedServiceActivity activity;

        public SubmitCallback(CivilizedServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(String data) {
            onSubmitSuccess();
        }

        /**
         * Shows a success toast, then finishes the activity, which returns the user to the
         * previous screen.
         */
        public void onSubmitSuccess() {
            ToastUtils.showCSToast("提交成功");
            this.activity.finish();

        }



        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCommonError(ErrorResultModel errorResultModel) {

            TextHelper.showErrorToast(errorResultModel, TextHelper.newStringBuilder(""));
        }

        @Override
        public void onFinished() {
            // Runs after success or failure, closing the loading bar opened before the post.
            this.activity.closeLoadingProgressBar();
        }
    }

    static class TravelTimeSelectListener implements OnTimeSelectListener {
        public final CivilizedServiceActivity activity;

        public TravelTimeSelectListener(CivilizedServiceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTimeSelect(Date date, View v) {
            // Writes the date as yyyy-MM-dd HH:mm, matching the year-to-minute columns the picker
            // offers.
            this.activity.etTravelTime.setText(DateTimeUitl.getDateToString(date,"yyyy-MM-dd HH:mm"));
        }
    }
}
