/*
 * Collects static helpers for UI and device state. They inflate map marker views, size ListViews
 * and other views, dim an activity through its overlay, and check foreground state, network and
 * WeChat availability. Others read city configuration from Contects and produce a persistent
 * device identifier. The two marker builders share one layout, and the two city checks both scan
 * Contects.getCityConfigList().
 */
package com.belmedor.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belmedor.base.R;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.libraryapplication.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ViewUtil {

    /**
     * 创建站点标记图标
     *
     * @param stationName 站点名
     * @param customName  标记文字
     * @return
     */
    public static View createStationMarkerView(String stationName, String customName, int stationCount,
                                               int type) {
        // Inflating with a null parent means the layout's root layout_* attributes are not
        // applied, and the application context supplies the theme.
        View markerView = LayoutInflater.from(BaseApplication.app).inflate(
                R.layout.item_start_or_end_marker_layout, null);

        TextView tvOnOrOff = (TextView) markerView.findViewById(R.id.on_or_off_view);
        tvOnOrOff.setText(customName);// 站点的标记

        View lineView = markerView.findViewById(R.id.line_view);

        ImageView img_bottomIcon = (ImageView) markerView.findViewById(R.id.bottom_icon_view);

        TextView stationNameView = (TextView) markerView.findViewById(R.id.name_view);

        // An empty or null name hides the label; otherwise "" + name sets it as text.
        if (!TextUtils.isEmpty(stationName)) {
            stationNameView.setVisibility(View.VISIBLE);
            stationNameView.setTextColor(BaseApplication.app.getResources().getColor(R.color.black));
            stationNameView.setText("" + stationName);// 站点名
        } else {
            stationNameView.setVisibility(View.GONE);
        }

        // Type 0 gives a green badge, the title-bar line colour and the start/end icon. Type 1
        // gives green with the start-marker colour when stationCount is 0, otherwise orange with
        // the end-marker colour, plus the big station icon. Any other type keeps the layout's
        // defaults.
        if (type == 0) {

            tvOnOrOff.setBackground(BaseApplication.app.getResources().getDrawable(
                    R.drawable.shape_green_btn_bg));

            lineView.setBackgroundColor(BaseApplication.app.getResources().getColor(R.color.title_bar_color));

            img_bottomIcon.setBackgroundResource(R.mipmap.select_station_start_or_end_icon);

        } else if (type == 1) {

            if (stationCount == 0) {// 上车
                tvOnOrOff.setBackground(BaseApplication.app.getResources().getDrawable(
                        R.drawable.shape_green_btn_bg));
                lineView.setBackgroundColor(BaseApplication.app.getResources().getColor(
                        R.color.color_start_marker));

            } else {
                tvOnOrOff.setBackground(BaseApplication.app.getResources().getDrawable(
                        R.drawable.shape_orange_btn_bg));
                lineView.setBackgroundColor(BaseApplication.app.getResources().getColor(
                        R.color.color_end_marker));
            }
            img_bottomIcon.setBackgroundResource(R.mipmap.select_station_big_icon);

        }

        return markerView;

    }

    /**
     * 原始图标
     *
     * @param stationName 站点名
     * @return
     */
    public static View createPlainMarkerView(String stationName) {
        View markerView = LayoutInflater.from(BaseApplication.app).inflate(
                R.layout.item_start_or_end_marker_layout, null);

        TextView tvOnOrOff = (TextView) markerView.findViewById(R.id.on_or_off_view);

        View lineView = markerView.findViewById(R.id.line_view);

        ImageView img_bottomIcon = (ImageView) markerView.findViewById(R.id.bottom_icon_view);

        TextView stationNameView = (TextView) markerView.findViewById(R.id.name_view);

        stationNameView.setTextColor(BaseApplication.app.getResources().getColor(R.color.black));
        stationNameView.setVisibility(View.VISIBLE);
        stationNameView.setText("" + stationName);// 站点名

        // Hides the badge and its line so only the name and big icon show; a null name is
        // displayed as the text "null" because of the string concatenation.
        tvOnOrOff.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        img_bottomIcon.setBackgroundResource(R.mipmap.select_station_big_icon);

        return markerView;
    }

    // 判断app是否处于前台:true在前台
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager)
                context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

        // getRunningAppProcesses may return null; that case is reported as not in the foreground.
        if (processes == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo p : processes) {
            // Only the process named exactly after the package counts, so a process such as
            // "pkg:remote" is ignored. Its importance must be IMPORTANCE_FOREGROUND; visible-only
            // states give false.
            if (p.processName.equals(packageName)
                    && p.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    // 本地是否安装微信客户端
    public static boolean isWeChatInstalled(Context context) {

        boolean isWeChatInstalled = false;

        // Without an app id cached under "share_wechat_id" the SDK is never asked and false is
        // returned, whether or not WeChat is installed.
        String wxAppId = CacheUtils.get(BaseApplication.app).getAsString("share_wechat_id");
        if (!StringUtils.isEmpty(wxAppId)) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(wxAppId);
            isWeChatInstalled = api.isWXAppInstalled();
        }

        return isWeChatInstalled;
    }

    // 获取临时照片
    public static File getPicTempFile(Context mContext) {
        // Always the same pic.jpg in the private files directory, so each use overwrites the last;
        // the file is not created here.
        return new File(mContext.getFilesDir(), "pic.jpg");

    }

    //判断是否存在该城市类型
    public static boolean hasCityType(String type) {
        boolean hasType = false;
        // Scanning continues after a match; the result is true if any config's type equals the
        // argument.
        for (CityConfigModel cityConfigModel : Contects.getCityConfigList()) {
            if (cityConfigModel.getType().equals(type)) {
                hasType = true;
            }

        }
        return hasType;
    }

    //判断该城市类型支持的支付类型中是否有"3"
    public static boolean hasPayType(String cityType) {
        boolean result = false;
        for (CityConfigModel cityConfigModel : Contects.getCityConfigList()) {
            if (cityConfigModel.getType().equals(cityType)) {
                //获取支持的支付类型
                if (!StringUtils.isEmpty(cityConfigModel.getPayType())) {
                    // For example "1,3" splits into "1" and "3" and sets true, while "13" or " 3"
                    // do not match, since only the exact token "3" counts.
                    String[] payType = cityConfigModel.getPayType().split(",");
                    for (String str : payType) {
                        switch (str) {
                            case "3":
                                result = true;
                                break;
                        }
                    }
                }
            }
        }
        return result;
    }


    public static void setOverlayAlpha(Context context, float alpha) {
        ViewGroup contentView;

        // Only an alpha of exactly 1.0 clears the overlay; any other value adds one more black
        // layer on top of those already added.
        if (alpha == 1.0f) {
            // 完全不透明

            if (Build.VERSION.SDK_INT < 18) {

                contentView = (ViewGroup) ((Activity) context).findViewById(
                        android.R.id.content);// 4.2以下

            } else {
                contentView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();

            }

            contentView.getOverlay().clear();
        } else {
            // 透明
            if (Build.VERSION.SDK_INT < 18) {

                contentView = (ViewGroup) ((Activity) context).findViewById(
                        android.R.id.content);// 4.2以下

            } else {
                contentView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();

            }

            ColorDrawable cd = new ColorDrawable(Color.BLACK);
            // The layer takes the view's current size; before layout both are 0 and the layer
            // covers nothing.
            cd.setBounds(0, 0, contentView.getWidth(), contentView.getHeight());

            // Alpha maps linearly onto 0..255, e.g. 0.5f becomes (int) 127.5 = 127.
            cd.setAlpha((int) (alpha * 255F));
            contentView.getOverlay().add(cd);

        }
    }

    /**
     * 按所有子项的高度设置ListView的高度，使其在ScrollView中完整显示
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        //循环加载item view 累加高度
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // Each item view is created fresh, with a null convertView. measure(0, 0) passes spec
            // 0, which is UNSPECIFIED, so each item reports its natural height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // One divider sits between each pair of items. Three items of 50px with a 2px divider give
        // 150 + 2 * 2 = 154, and max(0, …) keeps an empty list from subtracting a divider. List
        // padding is not added.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    public static void setAspectRatioSize(View view, int width, int aspectWidth, int aspectHeight) {
        // A non-positive width falls back to the view's current width, which is 0 before layout.
        if (width <= 0) {
            width = view.getWidth();
        }

        // Integer division truncates: width 1080 at 16:9 gives 1080 * 9 / 16 = 607. An aspectWidth
        // of 0 throws ArithmeticException.
        int height = width * aspectHeight / aspectWidth;

        ViewGroup.LayoutParams params = view.getLayoutParams();

        // When the view has no layout params yet, nothing is changed.
        if (params != null) {
            params.height = height;
            params.width = width;
            view.setLayoutParams(params);
        }

    }

    public static Bitmap decodeBitmapFromFile(String file) {

        try {
            // Returns null when the file is missing; decodeStream returns null for data it cannot
            // decode, and the stream is closed in both cases.
            FileInputStream in = new FileInputStream(file);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // + 0.5, giving 28.
        return (int) (dp * density + 0.5f);
    }

    public static String getDeviceId(Context context) {

        CacheUtils cacheUtils = CacheUtils.get(context);

        String imei;

        //优先使用极光推送注册ID
        if (!StringUtils.isEmpty(JPushInterface.getRegistrationID(context))) {
            imei = JPushInterface.getRegistrationID(context);
        } else {
            imei = "";
        }

        if ("".equals(imei)) {
            if (StringUtils.isEmpty(cacheUtils.getAsString("imei"))) {
                imei = UUID.randomUUID().toString();
                cacheUtils.put("imei", imei);
            } else {
                imei = cacheUtils.getAsString("imei");
            }
        }

        // Dashes are stripped, so a UUID becomes 32 hex characters; the value is not a hardware
        // IMEI.
        imei = imei.replace("-", "");

        return imei;
    }

    public static int measureListViewHeight(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return 0;
        }
        int totalHeight = 0;
        // Sums item heights the same way as fitListViewHeight, but here the divider count is
        // getCount() - 1 with no floor at zero.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
        listView.requestLayout();

        // Returns only the summed item heights, without dividers, even though the height applied
        // above includes them.
        return totalHeight;
    }

    //获取当前的24小时制时间  小时：分钟
    public static String getCurrentHourMinute() {
        int hour;
        int minute;
        // The time is parsed back into ints, so the hour loses its leading zero: 09:05 becomes
        // "9:05", while a minute below 10 is padded again.
        String currentDate = DateTimeUitl.getCurrentDate("HH:mm");
        String[] split = currentDate.split(":");
        hour = Integer.parseInt(split[0]);
        minute = Integer.parseInt(split[1]);
        if (minute <= 9) {    //分钟的数值小于10
            return hour + ":0" + minute;
        } else {
            return hour + ":" + minute;
        }
    }

    /**
     * 检测网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    //按指定格式格式化 Calendar
    public static String formatCalendar(Calendar calendar, String formatdate) {
        // A new SimpleDateFormat is built on each call, with the default locale and time zone; an
        // invalid pattern throws IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(formatdate);
        return format.format(calendar.getTime());
    }

    /**
     * Click handler that steps through a list of image resource ids. Each click drops the first id
     * and shows the next; once one id remains, a click removes the image view from the container
     * and stores false under prefKey. All fields must be set before the first click, and
     * imageResIds must be modifiable and hold Integer values.
     */
    static class ImageStepClickListener implements View.OnClickListener {
        public List imageResIds;
        public ImageView imageView;
        public FrameLayout container;
        public SharedPreferences.Editor editor;
        public String prefKey;

        @Override
        public void onClick(View view) {
            if (this.imageResIds.size() > 1) {
                this.imageResIds.remove(0);
                this.imageView.setImageResource(((Integer) this.imageResIds.get(0)).intValue());
                return;
            }
            this.container.removeView(this.imageView);
            // commit writes the preference synchronously before onClick returns.
            this.editor.putBoolean(this.prefKey, false);
            this.editor.commit();
        }
    }
}
