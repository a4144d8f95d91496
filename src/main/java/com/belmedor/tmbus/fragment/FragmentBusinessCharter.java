/*
 * Runs the business-charter booking form. The user picks start and end points, a departure and an
 * optional return time, car types and a branch company; the fragment then posts a price estimate
 * and finally an order. onCreateView seeds the start point from the cached location, builds the
 * company picker, requests car types, and shows banners either from a six-hour cache or from the
 * network. The public fields are shared state that this package's callback and listener classes
 * read and write. estimatePrice re-runs after changes to times, car types, company, the return
 * flag, or both endpoints. After a successful order, resetForm clears the form.
 */
package com.belmedor.tmbus.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.WebActivity;
import com.belmedor.base.frament.BaseFragment;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CenterBean;
import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.util.ServerBaseURL;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.MyPopupWindow;
import com.belmedor.base.widget.NetTimePicker.DateItem;
import com.belmedor.base.widget.NetTimePicker.TimePicker;
import com.belmedor.charge.model.CompanyListModel;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.activity.SelectAddressActivity;
import com.belmedor.netcar.model.BannerModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.activity.LoginByCodeActivity;
import com.belmedor.tmbus.dialog.CheckCarTypeDialog;
import com.belmedor.tmbus.model.BusinessCarTypeModel;
import com.belmedor.tmbus.model.BusinessCarTypePostModel;
import com.belmedor.tmbus.model.SaveBusinessCarTypeModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * The lint warning is suppressed because bannerHandler is an anonymous Handler subclass.
 */
@SuppressLint("HandlerLeak")
public class FragmentBusinessCharter extends BaseFragment {


    @BindView(R.id.banner)
    public Banner bannerView;

    @BindView(R.id.start_poi_view)
    public TextView start_poi_view;

    @BindView(R.id.end_poi_view)
    public TextView end_poi_view;

    @BindView(R.id.switch_btn)
    public ImageView switch_btn;

    @BindView(R.id.cb_return)
    public CheckBox cbReturn;

    @BindView(R.id.tv_reservation_time)
    public TextView tvReservationTime;

    @BindView(R.id.tv_money)
    public TextView tvMoney;

    @BindView(R.id.tv_return_time)
    public TextView tvReturnTime;

    @BindView(R.id.return_layout)
    public LinearLayout returnLayout;

    @BindView(R.id.tv_car_type)
    public TextView tvCarType;

    @BindView(R.id.tv_distance)
    public TextView tvDistance;

    @BindView(R.id.tv_user_name)
    public EditText tvUserName;

    @BindView(R.id.tv_user_phone)
    public EditText tvUserPhone;

    @BindView(R.id.tv_company)
    public TextView tvCompany;

    @BindView(R.id.tv_des)
    public EditText tvDes;

    @BindView(R.id.tv_des_num)
    public TextView tvDesNum;

    /**
     * Time options shared by the departure and return pickers; null or empty means the next tap
     * fetches them through loadTimeOptions.
     */
    public List<DateItem> timeItems;

    /**
     * Slides for bannerView. The list is replaced by the cache load or by the banner callback,
     * which may leave a single blank entry.
     */
    public List<BannerModel> banners = new ArrayList<BannerModel>();

    /**
     * Filled by BusinessCharterCarTypesCallback. Each model's carNum holds the count chosen in the
     * car-type dialog, and resetForm zeroes it.
     */
    public List<BusinessCarTypeModel> carTypes;

    /**
     * Rebuilt by each estimatePrice call from the car types whose carNum is above zero. Both the
     * estimate and the order send this list as their detail list.
     */
    public List<BusinessCarTypePostModel> selectedCarTypes = new ArrayList<>();

    /**
     * Null means the point is not chosen. These are set from the cached location, from
     * SelectAddressActivity results, or by the swap button.
     */
    public SearchResultModel startPoi = null;
    public SearchResultModel endPoi = null;

    /**
     * Builds and starts the banner view when showBanners sends message 1001; any other message
     * code is ignored.
     */
    public Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 1001) {
                List<String> titles = new ArrayList<String>();
                // Titles are collected in the same order as banners, so each title lines up with
                // its slide.
                for(BannerModel model : banners){
                    titles.add(model.getTitle());
                }
                // Each item passed to setImages is a BannerModel, so displayImage casts it back
                // and loads its resolved URL with Glide. The image is center-cropped, cached on
                // disk, and shows the empty-banner image while loading and on failure. The banner
                // uses style 0 and advances every 3000 ms.
                bannerView.setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object o, ImageView view) {

                        BannerModel cundctBanner = ((BannerModel) o);
                        String b = resolveImageUrl(FragmentBusinessCharter.this, cundctBanner.getImgUrl());
                        Glide.with(getActivity()).load(b).apply(new RequestOptions().centerCrop().placeholder(R.mipmap.image_banner_empty).error(R.mipmap.image_banner_empty).diskCacheStrategy(DiskCacheStrategy.ALL)).into(view);
                    }
                }).setBannerStyle(0).setDelayTime(3000).setImages(banners).setBannerTitles(titles).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // position indexes banners, the same list that was handed to setImages.
                        BannerModel banner = banners.get(position);
                        // The advert-detail request is sent on every click, whether or not a link
                        // is opened afterwards.
                        postFormattedRequest(banner.getId(), HttpUrl.advertDetailApiUrl);
                        if (!StringUtils.isEmpty(banner.getLink())) {
                            // Only links starting with "http", which also covers "https", open
                            // WebActivity with the link and title; other links are ignored.
                            if (banner.getLink().startsWith("http")) {
                                Intent intent = new Intent();
                                intent.putExtra("url", banner.getLink());
                                intent.putExtra("title", banner.getTitle());
                                intent.setClass(getActivity(), WebActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }).start();
            }
        }
    };
    /**
     * Holds 0 or 1 and chooses the rotation direction for switch_btn.
     * BusinessCharterSwitchAnimationListener flips it when the rotation ends.
     */
    public int arrowState = 0;
    /**
     * Stays empty until BusinessCharterBranchCompaniesCallback fills it. Its size decides whether
     * tapping tv_company opens the picker or starts a fetch.
     */
    public ArrayList<CompanyListModel> companyList = new ArrayList<>();
    /**
     * Default selection, rebuilt the same way by resetForm. Its getCode and getName values go into
     * the order as the branch code and the branch company.
     */
    public CompanyListModel selectedCompany =new CompanyListModel(0,"");
    /**
     * Built once in onCreateView. The picker's custom layout and the branch-company callback reach
     * it through this field.
     */
    public OptionsPickerView companyPicker;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInsrtanceState) {
        final View view = inflater.inflate(
                R.layout.fragment_business_charter, container, false);
        // Binding must happen before any use of the @BindView fields below.
        ButterKnife.bind(this, view);



        // The start point comes from the cached location when one exists, with an empty nickname.
        // The end point starts unset in both branches.
        if(LocationUtil.getCachedLocation()!=null){
            startPoi = null;
            startPoi  = new SearchResultModel();
            CenterBean cb = new CenterBean();
            startPoi.setName(""+LocationUtil.getCachedLocation().getPoiName()+"");
            startPoi.setNickName("");
            startPoi.setAddress(LocationUtil.getCachedLocation().getAoiName());
            cb.setLat(LocationUtil.getCachedLocation().getLat());
            cb.setLng(LocationUtil.getCachedLocation().getLng());
            startPoi.setCenter(cb);
            endPoi = null;
        }else{
            startPoi = null;
            endPoi = null;
        }

        if(startPoi!=null) {
            String showText = "";
            // An empty nickname shows the plain name. Otherwise TextHelper composes the name with
            // "(" and then the nickname into the label.
            if(TextUtils.isEmpty(startPoi.getNickName())){
                showText = startPoi.getName();
            }else{
                StringBuilder sb = new StringBuilder();
                TextHelper.appendName(startPoi, sb, "(");
                showText = TextHelper.appendNickName(startPoi, sb, "");
            }

            start_poi_view.setText(showText);
        }else{
            start_poi_view.setText("");
        }

        // Both the select listener and the custom layout keep this fragment as their owner.
        // Because of setOutSideCancelable(false), only the layout's cancel or finish closes the
        // picker.
        companyPicker = new OptionsPickerBuilder(getActivity(), new BusinessCharterCompanySelectListener(this))
                .setLayoutRes(R.layout.pickerview_custom_options, new BusinessCharterCompanyPickerLayout(this))
                .isDialog(false)
                .setOutSideCancelable(false)
                .build();

        // This indicator is closed by BusinessCharterCarTypesCallback.onFinished.
        showLoading("");
        HttpUtils conn = HttpUtils.getSington();
        String cityCode = Contects.defaultCityCode;
        BaseRequestParams requestParams = new BaseRequestParams(HttpUrl.bizModelListUrl);
        // The companyId parameter carries Contects.defaultCityCode.
        requestParams.addBodyParameter("companyId", cityCode);
        conn.get(requestParams, new BusinessCharterCarTypesCallback(this));

        // BusinessCharterBannersCallback stores this time as epoch seconds. With the 21600-second
        // limit, a time saved 20000 s ago is reused, while one saved 22000 s ago triggers a new
        // request.
        String bannerRequestTime = cacheUtils.getAsString("zhuancheBannerRequestTime");
        // Reuse the cached banners for up to six hours
        if(  !TextUtils.isEmpty(bannerRequestTime)&&  ((System.currentTimeMillis()/1000-Long.parseLong(bannerRequestTime))<(6*3600))){
            // If the time is fresh but the cached JSON is empty, no banners are shown and no
            // request is sent.
            if (!StringUtils.isEmpty(cacheUtils.getAsString("zhuancheBanner"))) {
                banners = new Gson().fromJson(cacheUtils.getAsString("zhuancheBanner"),new BusinessCharterBannerListType(this).getType());
                showBanners(banners);
            }
        } else {

            // businessBanCount is raised by each showBanners call and is sent as the last argument
            // of the banner request. It defaults to "0" when absent or empty.
            String bannerCount = cacheUtils.getAsString("businessBanCount");
            if (bannerCount != null && !TextUtils.isEmpty(bannerCount)) {

            } else {
                bannerCount = "0";
            }
            RequestParams bannerParams = ServerBaseURL.createCityModuleParams("2","4",null,bannerCount);
            HttpUtils.getSington().get(bannerParams, new BusinessCharterBannersCallback(this));
        }

        tvDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the typed length out of 100; for example, 37 characters give
                // "37/100".
                String txt = s.toString();
                if(!StringUtils.isEmpty(txt)){
                    tvDesNum.setText(s.toString().length()+"/100");
                }else{
                    tvDesNum.setText("0/100");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // estimatePrice runs first on each toggle, and it includes returnTime only while the box
        // is checked. The return-time row is then shown or hidden to match.
        cbReturn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                estimatePrice();

                if(isChecked){
                    returnLayout.setVisibility(View.VISIBLE);
                }else{
                    returnLayout.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Static bridge that the banner image loader uses to reach toAbsoluteUrl.
     */
    public static String resolveImageUrl(FragmentBusinessCharter fragmentBusinessCharter, String imgUrl) {
        return fragmentBusinessCharter.toAbsoluteUrl(imgUrl);
    }
    /**
     * A URL containing "http:" or "https:" anywhere is returned unchanged. A relative path such as
     * "img/a.png" is combined with UrlApi.baseUrl through TextHelper. A null or empty value gives
     * "".
     */
    public final String toAbsoluteUrl(String Url){
        if(!TextUtils.isEmpty(Url)){
            if(Url.contains("http:") || Url.contains("https:")){
                return Url;
            }else {
                return TextHelper.appendTwoStrings(new StringBuilder(), UrlApi.baseUrl, Url);
            }
        }else {
            return "";
        }
    }

    /**
     * Rebuilds selectedCarTypes from carTypes and refreshes the car-type summary. It posts an
     * estimate only once the start point, end point and at least one car are set; otherwise the
     * shown price is left as it was.
     */
    public void estimatePrice(){
        selectedCarTypes.clear();
        int totalCount = 0;
        if(carTypes!=null && carTypes.size()>0){
            for(BusinessCarTypeModel selectM: carTypes){
                // For example, carNum 2 with peopleNum "7" gives a post item with carNum 2 and
                // peopleNum 14, and adds 2 to totalCount. peopleNum must parse as a decimal
                // integer.
                if (selectM.getCarNum()>0){
                    BusinessCarTypePostModel item = new BusinessCarTypePostModel();
                    item.setModelName(selectM.getModelName());
                    item.setModelId(selectM.getId());
                    item.setCarNum(selectM.getCarNum());
                    int p = Integer.parseInt(selectM.getPeopleNum());
                    item.setPeopleNum(selectM.getCarNum()*p);
                    selectedCarTypes.add(item);
                    totalCount = totalCount +selectM.getCarNum();
                }
            }
            // The tvCarType text also serves as the save handler's check that cars were chosen. It
            // is cleared when the total is zero.
            if (totalCount != 0){
                tvCarType.setText(TextHelper.concatWithInt("", totalCount, ""));
            }else{
                tvCarType.setText("");
            }
        }

        if(startPoi!=null && endPoi!=null && selectedCarTypes.size()!=0){
            SaveBusinessCarTypeModel model = new SaveBusinessCarTypeModel();
            model.setUpLat(startPoi.getCenter().getLat());
            model.setUpLng(startPoi.getCenter().getLng());
            model.setDownLat(endPoi.getCenter().getLat());
            model.setDownLng(endPoi.getCenter().getLng());
            model.setDetailList(selectedCarTypes);
            // Times are picked to the minute, so ":00" adds the seconds, turning "10:30" into
            // "10:30:00". An empty time is left out of the model.
            if(!StringUtils.isEmpty(tvReservationTime.getText().toString())){
                model.setStartTime(tvReservationTime.getText().toString()+":00");
            }
            if(cbReturn.isChecked()){
                if(!StringUtils.isEmpty(tvReturnTime.getText().toString())){
                    model.setReturnTime(tvReturnTime.getText().toString()+":00");
                }
            }
            HttpUtils conn = HttpUtils.getSington();
            RequestParams requestParams = new BaseRequestParams(HttpUrl.bizPrePriceUrl);
            // The model is sent as a UTF-8 JSON body, and the println echoes it to standard
            // output.
            String json = new Gson().toJson(model);
            System.out.println("==========="+json);
            StringBody stringBody = null;
            try {
                stringBody = new StringBody(json, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            requestParams.setRequestBody(stringBody);
            conn.post(requestParams, new BusinessCharterPriceEstimateCallback(this));
        }

    }

    /**
     * Returns the form to its opening state. The start point comes from the cached location, and
     * the end point, times, car summary, contact fields, notes and return trip are all cleared.
     * The company goes back to the default, the price shows "0.00", and every loaded car type's
     * carNum is zeroed so the dialog starts at zero.
     */
    public void resetForm(){
        if(LocationUtil.getCachedLocation()!=null){
            startPoi = null;
            startPoi  = new SearchResultModel();
            CenterBean cb = new CenterBean();
            startPoi.setName(""+LocationUtil.getCachedLocation().getPoiName()+"");
            startPoi.setNickName("");
            startPoi.setAddress(LocationUtil.getCachedLocation().getAoiName());
            cb.setLat(LocationUtil.getCachedLocation().getLat());
            cb.setLng(LocationUtil.getCachedLocation().getLng());
            startPoi.setCenter(cb);
            endPoi = null;
        }else{
            startPoi = null;
            endPoi = null;
        }

        if(startPoi!=null) {
            String showText = "";
            if(TextUtils.isEmpty(startPoi.getNickName())){
                showText = startPoi.getName();
            }else{
                StringBuilder sb = new StringBuilder();
                TextHelper.appendName(startPoi, sb, "(");
                showText = TextHelper.appendNickName(startPoi, sb, "");
            }

            start_poi_view.setText(showText);
        }else{
            start_poi_view.setText("");
        }
        // If the box was checked, setChecked(false) fires its listener, which runs estimatePrice.
        // endPoi is already null at that point, so no estimate request is sent.
        cbReturn.setChecked(false);
        end_poi_view.setText("");
        selectedCarTypes.clear();
        tvReservationTime.setText("");
        tvCarType.setText("");
        tvUserName.setText("");
        tvUserPhone.setText("");
        tvDes.setText("");
        returnLayout.setVisibility(View.GONE);
        tvReturnTime.setText("");
        selectedCompany =new CompanyListModel(0,"");
        tvCompany.setText("");
        tvMoney.setText("0.00");
        for(BusinessCarTypeModel model : carTypes){
            model.setCarNum(0);
        }


    }

    /**
     * Sizes bannerView from the first banner's width and height, falling back to 343 by 82 for an
     * empty list or a non-positive value. It then asks bannerHandler to build the slides and
     * raises businessBanCount by one.
     */
    public final void showBanners(List<BannerModel> banners) {

        // Size the banner from the first image's dimensions
        int _count = banners.size();
        int width = 343;
        int height = 82;
        if (_count > 0) {
            if (banners.get(0).getWidth() > 0) {
                width = banners.get(0).getWidth();
            }
            if (banners.get(0).getHeight() > 0) {
                height = banners.get(0).getHeight();
            }
        }
        // The available width is the screen width minus 40 dp; for example, 1080 px minus 120 px
        // at density 3 gives 960 px. This width is passed to ViewUtil.setAspectRatioSize together
        // with the chosen width and height.
        ViewUtil.setAspectRatioSize(bannerView, ScreenUtils.getScreenWidth(getActivity())- ScreenUtils.dp2px(getActivity(),40), width, height);
        // The slides are built through the handler as message 1001 rather than inline.
        bannerHandler.sendEmptyMessage(1001);

        String bcount = cacheUtils.getAsString("businessBanCount");
        // The counter starts at "1" and rises by one per call; the stored value must parse as an
        // int.
        if (bcount != null && !TextUtils.isEmpty(bcount)) {
            int cc = Integer.parseInt(bcount) + 1;
            cacheUtils.put("businessBanCount", cc+"");
        } else {
            cacheUtils.put("businessBanCount", "1");
        }
    }


    /**
     * Handles taps on all bound clickable views. The save case validates the form and then posts
     * the order.
     */
    @OnClick({R.id.start_poi_view, R.id.end_poi_view, R.id.switch_btn, R.id.tv_reservation_time, R.id.tv_car_type, R.id.tv_company, R.id.tv_save ,R.id.tv_return_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_poi_view:
                Intent intentS = new Intent();
                intentS.putExtra("flag", "choose_business_start_station_flag");
                intentS.putExtra("start", startPoi);
                intentS.setClass(getActivity(), SelectAddressActivity.class);
                // Request codes 60006 and 60007 tell onActivityResult which endpoint the picked
                // address fills. The current point is passed along with the request.
                startActivityForResult(intentS, 60006);
                break;
            case R.id.end_poi_view:
                Intent intentE = new Intent();
                intentE.putExtra("flag", "choose_business_end_station_flag");
                intentE.putExtra("end", endPoi);
                intentE.setClass(getActivity(), SelectAddressActivity.class);
                startActivityForResult(intentE, 60007);
                break;
            case R.id.switch_btn:
                // Rotates from 0 to 180 when arrowState is 0, and from 180 to 0 otherwise, around
                // the view's centre. fillAfter keeps the final angle.
                RotateAnimation _animation = new RotateAnimation(arrowState == 0 ? 0.0f : 180.0f, arrowState == 0 ? 180.0f : 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                _animation.setDuration(500L);
                _animation.setRepeatCount(0);
                _animation.setFillAfter(true);
                _animation.setAnimationListener(new BusinessCharterSwitchAnimationListener(this));
                switch_btn.startAnimation(_animation);

                // Swap start and end points
                SearchResultModel temp = startPoi;
                // Either point may be null after the swap, so both labels are refreshed with the
                // empty-text fallback. The swap does not re-run estimatePrice.
                startPoi = endPoi;
                endPoi = temp;

                if(startPoi!=null) {
                    String showText = "";
                    if(TextUtils.isEmpty(startPoi.getNickName())){
                        showText = startPoi.getName();
                    }else{
                        StringBuilder sb = new StringBuilder();
                        TextHelper.appendName(startPoi, sb, "(");
                        showText = TextHelper.appendNickName(startPoi, sb, "");
                    }

                    start_poi_view.setText(showText);
                }else{
                    start_poi_view.setText("");
                }

                if(endPoi!=null) {
                    String showText = "";
                    if(TextUtils.isEmpty(endPoi.getNickName())){
                        showText = endPoi.getName();
                    }else{
                        StringBuilder sb = new StringBuilder();
                        TextHelper.appendName(endPoi, sb, "(");
                        showText = TextHelper.appendNickName(endPoi, sb, "");
                    }
                    end_poi_view.setText(showText);
                } else{
                    end_poi_view.setText("");
                }
                break;
            case R.id.tv_reservation_time:

                // Options are fetched on first use and then reused by both the departure and
                // return fields.
                if(timeItems == null || timeItems.size() == 0){
                    loadTimeOptions(tvReservationTime);
                }else{
                    showTimePicker(tvReservationTime,timeItems);
                }

                break;
            case R.id.tv_return_time:

                if(timeItems == null || timeItems.size() == 0){
                    loadTimeOptions(tvReturnTime);
                }else{
                    showTimePicker(tvReturnTime,timeItems);
                }

                break;
            case R.id.tv_car_type:
                showCarTypeDialog();
                break;
            case R.id.tv_company:
                // The list is fetched only while it is empty, and
                // BusinessCharterBranchCompaniesCallback opens the picker when the list arrives.
                if(companyList.size()>0 && companyPicker!=null){
                    companyPicker.setPicker(companyList);
                    companyPicker.show();
                }else{
                    showLoading("");
                    HttpUtils conn = HttpUtils.getSington();
                    String cityCode = Contects.defaultCityCode;
                    BaseRequestParams requestParams = new BaseRequestParams(HttpUrl.bizBranchCompanyListUrl);
                    requestParams.addParameter("companyId", cityCode);
                    conn.get(requestParams, new BusinessCharterBranchCompaniesCallback(this));
                }

                break;
            case R.id.tv_save:

                // Checks run in this order, and each stops at its first failure with a toast:
                // start, end, start location, departure time, car types, contact name, phone
                // presence, phone format, and then the return time when the box is checked.
                if(startPoi == null){
                    ToastUtils.showCSToast("\u8bf7\u9009\u62e9\u51fa\u53d1\u5730\u70b9");
                    return;
                }
                if(endPoi == null){
                    ToastUtils.showCSToast("\u8bf7\u9009\u62e9\u76ee\u7684\u5730\u70b9");
                    return;
                }
                // A start point with an empty name, no centre, or a latitude of exactly 0 is
                // rejected.
                if(startPoi ==null || StringUtils.isEmpty(startPoi.getName()) || startPoi.getCenter()==null || (startPoi.getCenter()!=null &&  startPoi.getCenter().getLat()==0 )){
                    ToastUtils.showCSToast("\u5f53\u524d\u5b9a\u4f4d\u5931\u8d25");
                    return;
                }

                if(StringUtils.isEmpty(tvReservationTime.getText().toString())){
                    ToastUtils.showCSToast("\u8bf7\u9009\u62e9\u51fa\u53d1\u65f6\u95f4");
                    return;
                }
                // Only estimatePrice fills tvCarType, and only when at least one car is counted.
                // An empty text here therefore means no car type was chosen.
                if(StringUtils.isEmpty(tvCarType.getText().toString())){
                    ToastUtils.showCSToast("");
                    return;
                }
                if(TextHelper.isTextEmpty(tvUserName)){
                    ToastUtils.showCSToast("\u8bf7\u8f93\u5165\u8054\u7cfb\u4eba\u59d3\u540d");
                    return;
                }
                if(TextHelper.isTextEmpty(tvUserPhone)){
                    ToastUtils.showCSToast("\u8bf7\u8f93\u5165\u8054\u7cfb\u4eba\u7535\u8bdd");
                    return;
                }
                if(!StringUtils.isPhoneValidate(tvUserPhone.getText().toString())){
                    ToastUtils.showCSToast("");
                    return;
                }
                if(cbReturn.isChecked()){
                    if(StringUtils.isEmpty(tvReturnTime.getText().toString())){
                        ToastUtils.showCSToast("\u8bf7\u9009\u62e9\u8fd4\u7a0b\u65f6\u95f4");
                        return;
                    }

                    // Both times are compared with the pattern "yyyy-MM-dd HH:mm", and a positive
                    // result from compareDate blocks submission.
                    if(DateTimeUitl.compareDate(tvReservationTime.getText().toString(),tvReturnTime.getText().toString(),"yyyy-MM-dd HH:mm")>0){
                        ToastUtils.showCSToast("\u8fd4\u7a0b\u65f6\u95f4\u5e94\u5927\u4e8e\u51fa\u53d1\u65f6\u95f4");
                        return;
                    }

                }
                // Without a refresh token, the user is sent to LoginByCodeActivity and the form
                // keeps its values for a later save.
                if (TextUtils.isEmpty(AppCacheUtil.getRefreshToken())) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginByCodeActivity.class);
                    startActivity(intent);
                    return;
                }else {
                    String dataTime = tvReservationTime.getText().toString();
                    String linkMan = tvUserName.getText().toString();
                    String linkPhone = tvUserPhone.getText().toString();

                    showLoading("");

                    SaveBusinessCarTypeModel model = new SaveBusinessCarTypeModel();
                    model.setUpLat(startPoi.getCenter().getLat());
                    model.setUpLng(startPoi.getCenter().getLng());
                    model.setUpName(startPoi.getName());
                    model.setDownLat(endPoi.getCenter().getLat());
                    model.setDownLng(endPoi.getCenter().getLng());
                    model.setDownName(endPoi.getName());
                    model.setStartTime(dataTime+":00");
                    model.setContacts(linkMan);
                    model.setContactPhone(linkPhone);
                    model.setAppendInfo(tvDes.getText().toString());
                    // This is the list the last estimatePrice call built, which matches the
                    // car-type text checked above.
                    model.setDetailList(selectedCarTypes);
                    model.setCompanyId(Contects.defaultCityCode);
                    // When no branch was picked, the default selectedCompany is sent.
                    model.setBranchCode(selectedCompany.getCode());
                    model.setBranchCompany(selectedCompany.getName());
                    if(cbReturn.isChecked()){
                       model.setReturnTime(tvReturnTime.getText().toString()+":00");
                    }
                    HttpUtils conn = HttpUtils.getSington();
                    RequestParams requestParams = new BaseRequestParams(HttpUrl.bizOrderUrl);
                    String json = new Gson().toJson(model);
                    System.out.println("==========="+json);
                    StringBody stringBody = null;
                    try {
                        stringBody = new StringBody(json, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    requestParams.setRequestBody(stringBody);
                    // On success, BusinessCharterOrderSubmitCallback resets the form and opens the
                    // order detail.
                    conn.post(requestParams, new BusinessCharterOrderSubmitCallback(this));

                }
                break;
        }
    }

    /**
     * Fetches the time options, stores them in timeItems, and opens the picker for the given
     * field. An empty or null result shows a toast and opens no picker. The loading indicator
     * shown here is closed in onFinished.
     */
    public final void loadTimeOptions(TextView timeView) {

        showLoading("");
        HttpUtils conn = HttpUtils.getSington();
        String cityCode = Contects.defaultCityCode;
        BaseRequestParams requestParams = new BaseRequestParams(HttpUrl.bizStartTimesUrl);
        requestParams.addParameter("companyId", cityCode);
        conn.get(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {

                timeItems =  new Gson().fromJson(result, new TypeToken<ArrayList<DateItem>>() {
                }.getType());
                if (timeItems == null || timeItems.size() == 0) {
                    ToastUtils.showCSToast("");
                    return;
                }else{
                    showTimePicker(timeView, timeItems);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                ToastUtils.showCSToast(""+error.getMessage());

            }

            @Override
            public void onFinished() {
                dismissLoading();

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
     * Passes carTypes to the dialog. Tapping its tv_sure view re-runs estimatePrice, which reads
     * each model's carNum.
     */
    public void showCarTypeDialog() {

        CheckCarTypeDialog dialog = new CheckCarTypeDialog(getActivity());
        dialog.build().setCarTypes(carTypes).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v.getId() == R.id.tv_sure) {

                    estimatePrice();

                }
            }
        }).showDialog();
    }

    /**
     * Shows the picker in a popup and dims the activity to alpha 0.2 until the popup is dismissed,
     * when alpha returns to 1.0. The confirm button writes the selected string into timeView,
     * closes the popup and re-estimates. The close icon only dismisses.
     */
    public void showTimePicker(TextView timeView, List<DateItem> timeItems) {


        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_business_time_info_layout, null);
        final MyPopupWindow popupWindow = new MyPopupWindow(getActivity(), view);
        ViewUtil.setOverlayAlpha(getActivity(), 0.2f);
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtil.setOverlayAlpha(getActivity(), 1.0f);
            }
        });
        ImageView diss_btn = (ImageView) view.findViewById(R.id.popview_diss_btn);
        diss_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        final TimePicker picker = (TimePicker)view.findViewById(R.id.time_picker);
        picker.setData(timeItems);
        TextView sure_btn = (TextView) view.findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TMLogUtil.i("TimePickerLog", picker.getSelectedString());
                timeView.setText(picker.getSelectedString());
                if (popupWindow != null)
                    popupWindow.dismiss();

                estimatePrice();
            }
        });
    }





    /**
     * Address picks are accepted only with result code 60005, and the request code decides whether
     * the returned "model" becomes the start or the end point. Both labels are refreshed, and a
     * price estimate runs only once both endpoints are set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 60005) {

            switch (requestCode) {
                case 60006:
                    startPoi = (SearchResultModel) data.getSerializableExtra("model");
                    break;
                case 60007:
                    endPoi = (SearchResultModel) data.getSerializableExtra("model");
                    break;
            }
            if(startPoi!=null) {
                String showText = "";
                if(TextUtils.isEmpty(startPoi.getNickName())){
                    showText = startPoi.getName();
                }else{
                    StringBuilder sb = new StringBuilder();
                    TextHelper.appendName(startPoi, sb, "(");
                    showText = TextHelper.appendNickName(startPoi, sb, "");
                }

                start_poi_view.setText(showText);
            }else{
                start_poi_view.setText("");
            }

            if(endPoi!=null) {
                String showText = "";
                if(TextUtils.isEmpty(endPoi.getNickName())){
                    showText = endPoi.getName();
                }else{
                    StringBuilder sb = new StringBuilder();
                    TextHelper.appendName(endPoi, sb, "(");
                    showText = TextHelper.appendNickName(endPoi, sb, "");
                }
                end_poi_view.setText(showText);
            } else{
                end_poi_view.setText("");
            }

            if(startPoi!=null &&  endPoi!=null){
                estimatePrice();
            }
        }

    }

}
