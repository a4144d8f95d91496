/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, birthday, region, and the
 * verification and face-service states. The screen first fills from the user cached by
 * AppCacheUtil. On every resume it fetches the user from the server, saves it back to the cache
 * and redraws it through setUserData. Birthday and region are chosen in bottom-sheet pickers and
 * posted as JSON, while a picked avatar is uploaded as multipart; each post that gets a literal
 * "true" reply triggers that same refetch. Other rows open separate activities, and some rows and
 * the title vary with the application package name.
 */
package com.belmedor.tmbus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.activity.PhotoActivity;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.CircularImage;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.CityModel;
import com.belmedor.tmbus.utils.ServerAppURL;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * Registered under this ARouter path, so other modules can open the screen by route rather than by
 * class.
 */
@Route(path = "/main/PersonalInformationActivity")
public class PersonalInformationActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult for the photo chooser; onActivityResult only
     * handles results that carry this code together with RESULT_OK.
     */
    public final int IMAGEPATH = 1000;
    public TimePickerView pvTime;
    /**
     * Three parallel levels for the region picker, filled together in getCityList. Index i of the
     * second list holds the cities of province i, and [i][j] of the third holds the areas of city
     * j in province i. The picker and its selection handler rely on these indexes lining up.
     */
    public List<CityModel> options1Items = new ArrayList<>();
    public List<List<CityModel.NodesBeanX>> options2Items = new ArrayList<>();
    public List<List<List<CityModel.NodesBeanX.NodesBean>>> options3Items = new ArrayList<>();
    public OptionsPickerView pvOptions;
    /**
     * Current user, first read from the cache and replaced by each server refresh in getUserInfo;
     * it is null when nothing is cached.
     */
    public UserModel userModel;
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.user_verified_layout)
    public LinearLayout userVerifiedLayout;
    @BindView(R.id.tv_verified_name)
    public TextView tvVerifiedName;
    @BindView(R.id.tv_user_verified_type)
    public TextView tvUserVerifiedType;
    @BindView(R.id.tv_user_face_services_type)
    public TextView tvUserFaceServicesType;
    @BindView(R.id.image_user_avatar)
    public CircularImage imageUserAvatar;
    @BindView(R.id.tv_user_nickname)
    public TextView tvUserNickname;
    @BindView(R.id.tv_user_phone)
    public TextView tvUserPhone;
    @BindView(R.id.tv_user_birthday)
    public TextView tvUserBirthday;
    @BindView(R.id.tv_user_area)
    public TextView tvUserArea;
    @BindView(R.id.user_change_phone_layout)
    public LinearLayout userChangePhoneLayout;
    @BindView(R.id.tv_log_off_info)
    public TextView tvLogOffInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        // Binding must run before initView, which writes to the bound views.
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Applies the package-dependent title and row visibility, loads the cached user and builds the
     * birthday picker. The cached user is read before initTimePicker so that the picker can open
     * on the stored birthday.
     */
    private void initView() {
        // One flavour package titles the screen "Personal information"; every other package uses
        // "Personal center".
        if (getPackageName().contains("com.belmedor.areabusassistant.pizhou")) {
            titleView.setText("个人信息");
        } else {
            titleView.setText("个人中心");
        }

        userVerifiedLayout.setVisibility(View.VISIBLE);
        if (getPackageName().contains("com.belmedor.tmbus.jinzhou")) {
            userChangePhoneLayout.setVisibility(View.VISIBLE);
        } else {
            userChangePhoneLayout.setVisibility(View.GONE);
        }

        userModel = AppCacheUtil.getCachedUser();

        tvVerifiedName.setText("实名认证");

        initTimePicker();
        String packageName = getPackageName();
        // Only these two packages make the log-off row visible; in the others it keeps whatever
        // visibility the layout gives it.
        if (packageName.contains("com.belmedor.tmbus.bengbu") || packageName.contains("com.belmedor.tmbus.benxi")) {
            tvLogOffInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the birthday dialog, preselected on the stored birthday when that value splits into
     * exactly three dash-separated parts. For a stored "1990-05-17" the month field becomes 4,
     * because Calendar months count from zero, which gives May 17, 1990. Confirming a date posts
     * it in yyyy-MM-dd form through changeUserBirthday.
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is the 1st of January, a hundred
        // years before the current year. For a current year Y the range starts at (Y-100),
        // January 1.
        startDate.set(selectedDate.get(Calendar.YEAR) - 100, 0, 1);

        Calendar endDate = Calendar.getInstance();
        // The upper bound is today, so a birthday in the future cannot be picked.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));

        if (userModel != null && !StringUtils.isEmpty(userModel.getBirthday())) {
            String[] split = userModel.getBirthday().split("-");
            // Any other shape leaves the picker on today's date.
            if (split.length == 3) {
                selectedDate.set(Calendar.YEAR, Integer.parseInt(split[0]));
                selectedDate.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                selectedDate.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[2]));
            }
        }

        // The boolean array passed to setType shows only the year, month and day columns and hides
        // hour, minute and second.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeUserBirthday(DateTimeUitl.getDateToString(date, "yyyy-MM-dd"));
            }
        }).setTitleText("请选择生日").setTitleColor(getResources().getColor(R.color.color_333333))
                .setDate(selectedDate).setRangDate(startDate, endDate).setSubmitColor(getResources().getColor(R.color.title_bar_color))
                .setCancelColor(getResources().getColor(R.color.title_bar_color)).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true)
                .setItemVisibleCount(5).setLineSpacingMultiplier(2f).isAlphaGradient(true).build();

        // In dialog mode the picker container is stretched to full width and pinned to the bottom
        // of the window under a light dim, so it behaves like a bottom sheet; showPickerView
        // repeats the same setup.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        userModel = AppCacheUtil.getCachedUser();
        if (userModel != null) {
            setUserData();
        }
        getUserInfo();
    }

    /**
     * Copies userModel into the views; empty text fields show as blank, and the avatar falls back
     * to the placeholder icon when no image URL is set. The stored image URL is relative and is
     * appended to UrlApi.serviceUrlE.
     */
    private void setUserData() {
        if (userModel != null && !StringUtils.isEmpty(userModel.getImgUrl())) {
            Glide.with(this)
                    .load(UrlApi.serviceUrlE + userModel.getImgUrl())
                    .apply(new RequestOptions().dontAnimate()
                    .placeholder(R.mipmap.person_center_touxiang_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageUserAvatar);
        } else {
            imageUserAvatar.setImageResource(R.mipmap.person_center_touxiang_icon);
        }
        tvUserNickname.setText(StringUtils.isEmpty(userModel.getNickname()) ? "" : userModel.getNickname());
        tvUserPhone.setText(StringUtils.isEmpty(userModel.getMobile()) ? "" : userModel.getMobile());
        tvUserBirthday.setText(StringUtils.isEmpty(userModel.getBirthday()) ? "" : userModel.getBirthday());
        // The region is the province, city and area joined with no separator, and it is shown only
        // when both province and city are present; for example, province A, city B and area C give
        // "ABC".
        if (!StringUtils.isEmpty(userModel.getProvince()) && !StringUtils.isEmpty(userModel.getCity())) {
            tvUserArea.setText(userModel.getProvince() + userModel.getCity() + userModel.getArea());
        } else {
            tvUserArea.setText("");
        }
        // Identity state 0 shows the not-verified label in orange, and any other value shows the
        // enabled label in the title-bar colour. The face state below follows the same rule.
        if (userModel.getIdentityState() == 0) {
            tvUserVerifiedType.setText("未认证");
            tvUserVerifiedType.setTextColor(getResources().getColor(R.color.color_ff7f00));
        } else {
            tvUserVerifiedType.setText("已开通");
            tvUserVerifiedType.setTextColor(getResources().getColor(R.color.title_bar_color));
        }
        if (userModel.getFaceState() == 0) {
            tvUserFaceServicesType.setText("未开通");
            tvUserFaceServicesType.setTextColor(getResources().getColor(R.color.color_ff7f00));
        } else {
            tvUserFaceServicesType.setText("已开通");
            tvUserFaceServicesType.setTextColor(getResources().getColor(R.color.title_bar_color));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == IMAGEPATH) {
            if (data != null) {
                LocalMedia media = data.getParcelableExtra("path");
                // The path depends on what the chooser did: a cropped but uncompressed image gives
                // the crop path, a compressed one gives the compressed path whether or not it was
                // cropped, and untouched media gives the original path.
                String path;
                if (media.isCut() && !media.isCompressed()) {
                    path = media.getCutPath();
                } else {
                    if (!media.isCompressed() && (!media.isCut() || !media.isCompressed())) {
                        path = media.getPath();
                    } else {
                        path = media.getCompressPath();
                    }
                }

                // An empty path skips the upload, but the Glide load below still runs.
                if (!StringUtils.isEmpty(path)) {
                    upUserImg(new File(path));
                }

                // content:// paths of untouched media are loaded as a Uri
                Glide.with(this)
                        .load(path != null && path.startsWith("content://") && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                        .apply(new RequestOptions().dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imageUserAvatar);
            }
        }
    }

    /**
     * Builds the three-level region picker from the lists that getCityList fills. The lists are
     * handed over through setPicker after the dialog window is configured, and callers must show
     * the picker themselves.
     */
    private void showPickerView() {// 弹出选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String province = "";
                String city = "";
                String area = "";
                // Each level falls back to an empty name when its list is empty for the chosen
                // index, so a province without cities, or a city without areas, still posts a
                // region.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getName();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(options2).getName();
                }

                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    area = options3Items.get(options1).get(options2).get(options3).getName();
                }
                upUserCityArea(province, city, area);
            }
        })
                .setTitleText("请选择地区")
                .setTitleColor(getResources().getColor(R.color.color_333333))
                .setSubmitColor(getResources().getColor(R.color.title_bar_color))
                .setCancelColor(getResources().getColor(R.color.title_bar_color))
                .isDialog(true)
                .build();

        Dialog mDialog = pvOptions.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvOptions.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        pvOptions.setPicker(options1Items, options2Items, options3Items);
    }

    /**
     * Fetches the region tree, flattens it into the three parallel picker lists, then builds and
     * opens the picker. Later taps reuse the built picker, because onViewClicked only calls this
     * method while options1Items is empty.
     */
    private void getCityList() {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.cityListUrl),
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ArrayList<CityModel> cityModels = new Gson().fromJson(result, new TypeToken<ArrayList<CityModel>>() {
                        }.getType());
                        options1Items = cityModels;
                        for (int i = 0; i < cityModels.size(); i++) {
                            options2Items.add(cityModels.get(i).getNodes());
                            List<List<CityModel.NodesBeanX.NodesBean>> list = new ArrayList<>();
                            // Each city's area list is copied into a new list rather than shared
                            // with the parsed model.
                            for (int j = 0; j < cityModels.get(i).getNodes().size(); j++) {
                                List<CityModel.NodesBeanX.NodesBean> li = new ArrayList<>();
                                li.addAll(cityModels.get(i).getNodes().get(j).getNodes());
                                list.add(li);
                            }
                            options3Items.add(list);
                        }
                        showPickerView();
                        pvOptions.show();
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResult) {
                        // Server-side errors are toasted only when they carry a message; onError
                        // and onCancelled do nothing, so a network failure just closes the loading
                        // bar.
                        if (!TextUtils.isEmpty(errorResult.getMessage()))
                            TextHelper.showErrorToast(errorResult, TextHelper.builderOf(""));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }

                });
    }

    /**
     * Posts the chosen region as a JSON object with the keys province, city and area, then
     * refetches the user on success so that setUserData shows the new region.
     */
    private void upUserCityArea(String province, String city, String area) {
        showLoadingProgressBar("加载中...");
        RequestParams requestParams = new BaseRequestParams(HttpUrl.userAreaUrl);
        HashMap map = TextHelper.mapOfTwoPairs("province", province, "city", city);
        map.put("area", area);
        String json = new Gson().toJson(map);
        StringBody body;
        // Every Java platform must support UTF-8, so in practice the catch branch that leaves the
        // body null is not reached.
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        requestParams.setRequestBody(body);
        HttpUtils.getSington().post(requestParams,
                new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // The server signals success with the exact body "true"; any other reply,
                        // including an empty one, counts as a failure.
                        if (result.equals("true")) {
                            getUserInfo();
                            ToastUtils.showCSToast("修改成功");
                        } else {
                            ToastUtils.showCSToast("修改失败");
                        }
                    }

                    @Override
                    public void onCommonError(ErrorResultModel errorResult) {
                        if (!TextUtils.isEmpty(errorResult.getMessage()))
                            TextHelper.showErrorToast(errorResult, TextHelper.builderOf(""));
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onFinished() {
                        closeLoadingProgressBar();
                    }
                });
    }

    /**
     * Posts the birthday chosen in the time picker as a single-key JSON body. On success the new
     * date is written into the in-memory user and redrawn at once, and the full user is then
     * fetched from the server to replace it.
     */
    private void changeUserBirthday(String birthday) {
        showLoadingProgressBar("加载中...");
        RequestParams requestParams = new BaseRequestParams(HttpUrl.birthdayUrl);
        String json = TextHelper.newStringBuffer(TextHelper.singletonMap("birthday", birthday));
        StringBody body;
        try {
            body = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        requestParams.setRequestBody(body);
        HttpUtils.getSington().post(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (result.equals("true")) {
                    if (userModel != null) {
                        userModel.setBirthday(birthday);
                        setUserData();
                    }
                    getUserInfo();
                    ToastUtils.showCSToast("修改成功");
                } else {
                    ToastUtils.showCSToast("修改失败");
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                if (!TextUtils.isEmpty(errorResult.getMessage()))
                    TextHelper.showErrorToast(errorResult, TextHelper.builderOf(""));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * Downloads the current user, replaces userModel with it, saves it to the cache and redraws
     * the views. No loading bar is shown and every failure callback is empty, so after a failed
     * fetch the screen keeps whatever the cache supplied.
     */
    private void getUserInfo() {
        HttpUtils.getSington().get(ServerAppURL.buildDefaultParams(), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                userModel = TextHelper.fromJsonString(result, UserModel.class);
                AppCacheUtil.saveUser(userModel);
                setUserData();
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

        });
    }

    /**
     * Uploads the avatar as a multipart part named "file" with the image/jpg content type. Unlike
     * the other posts, a transport error here also shows the failure toast.
     */
    private void upUserImg(File file) {
        showLoadingProgressBar("加载中...");
        RequestParams requestParams = new BaseRequestParams(HttpUrl.userHeadImgUrl);
        requestParams.setMultipart(true);
        requestParams.addBodyParameter("file", file, "image/jpg", null);
        HttpUtils.getSington().post(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (result.equals("true")) {
                    getUserInfo();
                    ToastUtils.showCSToast("修改成功");
                } else {
                    ToastUtils.showCSToast("修改失败");
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                if (!TextUtils.isEmpty(errorResult.getMessage()))
                    TextHelper.showErrorToast(errorResult, TextHelper.builderOf(""));
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showCSToast("修改失败");
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    @OnClick({R.id.user_verified_layout, R.id.user_area_layout, R.id.user_birthday_layout, R.id.user_faceservices_layout, R.id.user_avatar_layout,
            R.id.user_nickname_layout, R.id.user_change_phone_layout, R.id.tv_change_pass, R.id.tv_log_off_info})
    public void onViewClicked(View view) {
        // Routes each bound row either to a picker or to another screen; the birthday and region
        // rows edit in place, and the others open activities.
        switch (view.getId()) {
            case R.id.user_avatar_layout:

                // The chooser's result comes back in onActivityResult under IMAGEPATH, and the
                // transition override swaps the default animation for the action-sheet slide.
                Intent intent1 = new Intent(this, PhotoActivity.class);
                intent1.putExtra("dimmedlayer", true);
                startActivityForResult(intent1, IMAGEPATH);
                overridePendingTransition(R.anim.actionsheet_dialog_in, R.anim.actionsheet_dialog_out);

                break;
            case R.id.user_nickname_layout:
                startActivity(new Intent(this, ChangeUsernameActivity.class));

                break;
            case R.id.tv_change_pass:
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
            case R.id.user_birthday_layout:
                // Opens the birthday picker that initTimePicker built during initView.
                if (pvTime != null) {
                    pvTime.show(view);
                }
                break;
            case R.id.user_area_layout:
                // A non-empty province list means getCityList has already built pvOptions, so the
                // existing picker is reopened instead of fetching the tree again.
                if (options1Items.size() > 0) {
                    pvOptions.show();
                } else {
                    getCityList();
                }

                break;
            case R.id.user_change_phone_layout:
                startActivity(new Intent(this, ChangePhoneNumberActivity.class));

                break;
            // State 0 opens the verification screen and state 1 the verified screen; a null user
            // or any other state ignores the tap.
            case R.id.user_verified_layout:
                if (userModel != null && userModel.getIdentityState() == 0) {
                    startActivity(new Intent(this, VerifiedActivity.class));
                } else if (userModel != null && userModel.getIdentityState() == 1) {
                    startActivity(new Intent(this, VerifiedSuccessActivity.class));
                }

                break;
            case R.id.user_faceservices_layout:
                // Face service is refused only for a loaded user who is unverified; with no user
                // loaded, the tap still opens FaceservicesActivity.
                if (userModel != null && userModel.getIdentityState() == 0) {
                    ToastUtils.showCSToast("未实名认证，不能开通人脸服务");
                    return;
                }
                startActivity(new Intent(this, FaceservicesActivity.class));

                break;
            case R.id.tv_log_off_info:
                // Opens the web page whose address HttpUrl.busTripDetailUrl supplies, passed as
                // the "url" extra.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", HttpUrl.busTripDetailUrl);
                startActivity(intent);

                break;

        }
    }
}
