package com.belmedor.base.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belmedor.base.R;
import com.belmedor.base.dialog.LoadingDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DisplayUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.text.MessageFormat;

import org.xutils.common.Callback;

/**
 * 页面基类：缓存、沉浸式状态栏、加载框、返回
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public CacheUtils mCache;

    public ImmersionBar mImmersionBar;

    // 标题栏，setHeight() 时取得
    public View title_main_layout;

    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCache = CacheUtils.get(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 布局中返回按钮的点击
     */
    public void actionBack(View view) {
        finish();
    }

    public void showLoadingProgressBar(String message) {
        showLoadingProgressBar(message, true);
    }

    public void showLoadingProgressBar(String message, boolean cancelable) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, message, R.style.loading_dialog, cancelable);
            loadingDialog.setMessageColor("#ffffff");
            loadingDialog.setIndicator("BallSpinFadeLoaderIndicator");
            loadingDialog.setIndicatorColor("#ffffff");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#A0666666"));
            drawable.setCornerRadius(DisplayUtils.dp2px(this, 8));
            loadingDialog.setBackgroundDrawable(drawable);
        }
        loadingDialog.show();
    }

    public void closeLoadingProgressBar() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        return api.isWXAppInstalled();
    }

    /**
     * 隐藏软键盘
     */
    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null && focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * 沉浸式状态栏，darkFont 为状态栏文字是否用深色
     */
    public void initImmersionBar(boolean darkFont) {
        mImmersionBar = ImmersionBar.with(this).statusBarDarkFont(darkFont);
        mImmersionBar.init();
    }

    /**
     * 取得标题栏，并让出状态栏的高度
     */
    public void setHeight() {
        title_main_layout = findViewById(R.id.title_main_layout);
        if (title_main_layout != null) {
            title_main_layout.setPadding(title_main_layout.getPaddingLeft(),
                    ImmersionBar.getStatusBarHeight(this), title_main_layout.getPaddingRight(),
                    title_main_layout.getPaddingBottom());
        }
    }

    /**
     * 检测网络
     */
    public boolean isNetworkAvailable(Context context) {
        return ViewUtil.isNetworkConnected(context);
    }

    /**
     * 记录一次 banner 点击，url 中的 {0} 为 banner 的 id
     */
    public void saveBannnerOnClick(String id, String url) {
        BaseRequestParams params = new BaseRequestParams(MessageFormat.format(url, id));
        HttpUtils.getSington().put(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onCommonError(ErrorResultModel model) {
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
        });
    }
}
