/*
 * Shows a boarding QR code picked from a list that is fetched from the server and cached per user,
 * along with the time it was fetched. A one-second Handler loop calls showCurrentQrcode. That
 * method derives the list index from a cached counter plus the time elapsed since the fetch, and
 * redraws only when the index changes. When the list is missing, used up or past its time limit,
 * fetchQrcodes requests a new one, and its callbacks restart the loop. Each tap on the code and
 * each close of the screen raise the counter, up to 10, so a later code comes up.
 */
package com.belmedor.boardingcode.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.dialog.ActionSheetDialog;
import com.belmedor.base.dialog.AlertDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.CityConfigModel;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.base.util.Contects;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.QrcodeModel;
import com.belmedor.boardingcode.util.BitMapUtil;
import com.belmedor.boardingcode.util.CodeCreator;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.TMLogUtil;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description 自定义二维码
 */

public class ScanCodeRideActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.iv_qr_code)
    public ImageView ivQrcode;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    public UserModel user;
    /**
     * Fetch timestamp in yyyy-MM-dd HH:mm:ss, read from the cache key qrcodeTime. The period from
     * it to now selects the code index.
     */
    public String qrcodeTime;
    /**
     * Codes parsed from cached or fetched JSON. The list is null when nothing is cached or parsing
     * fails, which makes the next tick fetch.
     */
    public List<QrcodeModel> qrcodeList;
    /**
     * Created while the activity is constructed, so refreshTask runs on the main thread and may
     * touch views.
     */
    public Handler handler = new Handler();
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // A fetch that ends after onDestroy may still post this task: a closed screen neither
            // ticks nor fetches.
            if (!isDestroyed()) {
                showCurrentQrcode();
            }
        }
    };
    /**
     * Offset added to the time-based index. It is mirrored in the cache key number and re-read
     * from there on every tick and tap, and the increments here stop at 10.
     */
    public int number = 0;
    /**
     * No index equals -1, so the first eligible tick always draws.
     */
    public int lastShownIndex = -1;//上次显示的二维码索引，初始值为-1
    public String status = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window stays on and secure, at full brightness, while this screen is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_scan_code_ride);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.screenBrightness = 1.0f;
        getWindow().setAttributes(params);
        //获取缓存
        mCache = CacheUtils.get(this);
        user = AppCacheUtil.getCachedUser();
        ButterKnife.bind(this);
        titleView.setText("乘车码");
        rightBtn.setBackgroundResource(R.mipmap.image_more);
        rightBtn.setText("");

        // Only a positive certified amount shows the menu button, and zero makes it invisible
        // while keeping its space. A missing config or a negative amount leaves the layout's own
        // visibility.
        CityConfigModel cityConfig = Contects.getCityConfigByType("carcode");
        if (cityConfig != null && cityConfig.getCertifiedAmount() > 0) {
            rightBtn.setVisibility(View.VISIBLE);
        } else if (cityConfig != null && cityConfig.getCertifiedAmount() == 0) {
            rightBtn.setVisibility(View.INVISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = ivQrcode.getLayoutParams();
        // The code image is kept square. For example, on a 1080 px wide screen at density 3 it
        // becomes 1080 - 240 = 840 px per side.
        layoutParams.width = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 80.0f);
        layoutParams.height = layoutParams.width;
        ivQrcode.setLayoutParams(layoutParams);

        status = getIntent().getStringExtra("status");
        boolean useAble=true;
        // A null, empty, "2" or "3" status counts as usable. Any other status shows a dialog whose
        // only way out is the button that finishes the activity, and the timer is never started.
        if(status!=null&&!status.equals("")&&!status.equals("2")&&!status.equals("3")){//状态不可用
            useAble=false;
            //提示
            AlertDialog alertDialog = new AlertDialog(ScanCodeRideActivity.this)
                    .build()
                    .setTitle("温馨提示")
                    .setMessage("账户存在异常，暂不能使用二维码乘车，请与客服人员联系")
                    .setPositiveButton("确定", getResources().getColor(R.color.title_bar_color), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    })
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
        if(!useAble){
            return;
        }

        qrcodeTime = mCache.getAsString("qrcodeTime");
        // The list key includes the user id, so one account's codes are not shown to another. A
        // parse failure leaves qrcodeList null.
        String qrcodes = mCache.getAsString("qrcode" + user.getId());
        try {
            qrcodeList = new Gson().fromJson(qrcodes, new TypeToken<ArrayList<QrcodeModel>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the loop, which continues only because each tick posts the next one.
        handler.postDelayed(refreshTask, 1000); // 开始每秒展示二维码
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the screen counts as one more skip, so reopening shows a later code. The cache,
        // not this field, carries the value to the next instance.
        if (number < 10) {
            number++;
            mCache.put("number", String.valueOf(number));
        }
        handler.removeCallbacks(refreshTask); // 停止展示二维码
    }

    public void showCurrentQrcode() {
        // Re-read on every tick so that taps and earlier screens' increments take effect.
        if (StringUtils.isEmpty(mCache.getAsString("number"))) {
            number = 0;
        } else {
            number = Integer.parseInt(mCache.getAsString("number"));
        }

        String nowTime = DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        // With number 2 and i 130, a code is shown only while 2*60+130=250 is at most the last
        // entry's getTime(), and the index is 2+130/60=4. A null or empty list, or one past that
        // limit, takes the else branch and fetches.
        int i = DateTimeUitl.getPeriodDate(nowTime, qrcodeTime, "yyyy-MM-dd HH:mm:ss");
        // 判断是否应该展示当前二维码
        if (qrcodeList != null && !qrcodeList.isEmpty() && (number * 60 + i <= qrcodeList.get(qrcodeList.size() - 1).getTime())) {
            // 计算出当前应该展示的二维码索引
            int currentIndex = number + i / 60;
            // 检查是否需要更新显示
            if (lastShownIndex != currentIndex && currentIndex < 10) { // 如果上次显示的不是当前的二维码
                // Reaching exactly the list size means every code has been used. A fetch then
                // replaces the list, and there is no repost here because the fetch callbacks
                // restart the loop.
                System.out.println("第" + currentIndex + "个二维码");
                // 展示当前二维码
                if (currentIndex == qrcodeList.size()) {
                    fetchQrcodes();
                    return;
                }
                Bitmap qrCode2Bitmap = null;
                try {
                    // A WriterException leaves the previous image on screen but still records the
                    // index, so that index is not encoded again.
                    qrCode2Bitmap = CodeCreator.createQrCode(qrcodeList.get(currentIndex).getCode(), 0, this, 1);
                    qrCode2Bitmap = BitMapUtil.adjustBitmap(qrCode2Bitmap, 10, 15);
                    ivQrcode.setImageBitmap(qrCode2Bitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                lastShownIndex = currentIndex; // 更新上次显示的二维码索引
            } else if (currentIndex > 10) {
                // Indexes above 10 fetch instead of drawing, and the loop resumes from the fetch
                // callbacks.
                fetchQrcodes();
                return;
            }
            // 无论是否更新，都继续每秒检查
            handler.postDelayed(refreshTask, 1000);
        } else {
            // 不应该展示任何二维码，停止定时任务并重新获取二维码列表
            handler.removeCallbacks(refreshTask);
            // Pending ticks are dropped first, since the fetch callback posts a fresh one.
            fetchQrcodes();
        }
    }


    @OnClick({R.id.right_btn, R.id.iv_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right_btn:
                // The single sheet item opens OpenAndCloseServiceActivity with extra type 2,
                // leaving this screen open underneath.
                new ActionSheetDialog(ScanCodeRideActivity.this).build()
                        .addItem("关闭乘车服务", getResources().getColor(R.color.color_000000), new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onItemClick(int which) {
                                Intent intent = new Intent(ScanCodeRideActivity.this, OpenAndCloseServiceActivity.class);
                                intent.putExtra("type", 2);
                                startActivity(intent);
                            }
                        }).show();
                break;
            case R.id.iv_qr_code:
                // A tap skips ahead: for example, a cached number of 3 becomes 4 (10 stays 10),
                // and the refresh runs at once instead of waiting for the next tick.
                if (StringUtils.isEmpty(mCache.getAsString("number"))) {
                    number = 0;
                } else {
                    number = Integer.parseInt(mCache.getAsString("number"));
                }

                if (number < 10) {
                    number++;
                }
                mCache.put("number", String.valueOf(number));
                showCurrentQrcode();

                break;
        }
    }

    /**
     * Requests a new list with a GET to qrcodeDataUrl behind a loading indicator, which onFinished
     * closes.
     */
    public final void fetchQrcodes() {
        showLoadingProgressBar("请稍后");
        BaseRequestParams params = new BaseRequestParams(HttpUrl.qrcodeDataUrl);
        HttpUtils.getSington().get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // 检查并重置状态
                    lastShownIndex = -1;
                    qrcodeList = new Gson().fromJson(result, new TypeToken<ArrayList<QrcodeModel>>() {
                    }.getType());

                    // An empty or null reply is not cached. Restarting the timer lets the next
                    // tick find the empty list and fetch again.
                    if (qrcodeList == null || qrcodeList.size() <= 0) {
                        handler.postDelayed(refreshTask, 1000);
                        return;
                    }
                    // The raw JSON and a new fetch time are cached and number is set back to 0.
                    // The next tick then starts at index 0, since i is near 0.
                    mCache.put("qrcode" + user.getId(), result);
                    mCache.put("qrcodeTime", DateTimeUitl.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                    qrcodeTime = mCache.getAsString("qrcodeTime");
                    number = 0;
                    mCache.put("number", String.valueOf(number));
                    handler.postDelayed(refreshTask, 1000);
                } catch (Exception e) {
                    // A parse failure is only logged and no tick is posted. The loop stays stopped
                    // until a tap or a new screen runs it again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // A business error is shown as a toast and does not restart the timer.
                TMLogUtil.i("在线二维码错误：" + errorResultModel.getMessage());
                ToastUtils.showCLToast(errorResultModel.getMessage());
            }

            // A fetch lost to the network restarts the timer, as an empty reply does, so the next
            // tick fetches again.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                handler.postDelayed(refreshTask, 1000);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Closes the indicator opened when the request started.
                closeLoadingProgressBar();
            }

        });
    }
}
