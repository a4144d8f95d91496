/*
 * Supplies shared behaviour for fragments: a loading dialog that is created on first show and
 * reused until dismissed, and a helper that pads a view below the status bar. It also provides
 * empty hooks (onClick, initData, loadLazyData, refreshData) for subclasses to override, and a
 * helper that sends a PUT request to a URL built from a template. The cache handle is taken from
 * the application object when the fragment is constructed.
 */
package com.belmedor.base.frament;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.immersionbar.ImmersionBar;
import com.belmedor.base.R;
import com.belmedor.base.dialog.LoadingDialog;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.utils.CacheUtils;
import com.belmedor.library.util.utils.DisplayUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.libraryapplication.BaseApplication;

import java.text.MessageFormat;

import org.xutils.common.Callback;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public LoadingDialog loadingDialog;

    /**
     * Initialised at construction time, so BaseApplication.app must already be set before any
     * fragment instance is created.
     */
    public CacheUtils cacheUtils = CacheUtils.get(BaseApplication.app);

    /**
     * Returns the Fragment default, which is null, so a subclass must override this to have a
     * view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Empty, so subclasses that register themselves as click listeners must override it to react.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Replaces all four paddings: the top becomes the status-bar height reported by ImmersionBar,
     * and left, right and bottom become 0, discarding the view's earlier padding. A null view is
     * skipped, but the height is still queried first.
     */
    public void setStatusBarPadding(View rootView) {
        int statusBarHeight2 = ImmersionBar.getStatusBarHeight(getActivity());
        if (rootView != null) {
            rootView.setPadding(0, statusBarHeight2, 0, 0);
        }
    }

    /**
     * The dialog is built only when none exists, so message and the fixed cancelable value of true
     * apply only on that first call. Later calls show the existing dialog with its original
     * message until dismissLoading clears it.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            int radius = DisplayUtils.dp2px(getActivity(), 8);
            loadingDialog = new LoadingDialog(getActivity(), message, R.style.loading_dialog, true);
            loadingDialog.setMessageColor("");
            loadingDialog.setIndicator("BallSpinFadeLoaderIndicator");
            loadingDialog.setIndicatorColor("");
            Color.parseColor("");
            int backGroundColor = Color.parseColor("");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backGroundColor);
            drawable.setCornerRadius(radius);
            loadingDialog.setBackgroundDrawable(drawable);
        }
        loadingDialog.show();
    }

    /**
     * Same as showLoading, but with a caller-chosen cancelable flag. The flag is likewise ignored
     * when a dialog already exists, for example one created by showLoading.
     */
    public void showLoadingCancelable(String message, boolean cancelable) {
        if (loadingDialog == null) {
            int radius = DisplayUtils.dp2px(getActivity(), 8);
            loadingDialog = new LoadingDialog(getActivity(), message, R.style.loading_dialog, cancelable);
            loadingDialog.setMessageColor("");
            loadingDialog.setIndicator("BallSpinFadeLoaderIndicator");
            loadingDialog.setIndicatorColor("");
            Color.parseColor("");
            int backGroundColor = Color.parseColor("");
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(backGroundColor);
            drawable.setCornerRadius(radius);
            loadingDialog.setBackgroundDrawable(drawable);
        }
        loadingDialog.show();
    }

    /**
     * The reference is cleared only while the dialog is showing, so a dialog that was created but
     * is not showing is kept and reused by the next show call.
     */
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 检测网络
     */
    public boolean isNetworkConnected(Context context) {
        return ViewUtil.isNetworkConnected(context);
    }

    /**
     * 根据当前类名重载该方法来加载数据
     */
    public void initData() {
    }

    public void loadLazyData() {
    }

    /**
     * 刷新数据，由子类重载
     */
    public void refreshData() {
    }

    /**
     * MessageFormat.format puts query in place of {0}, so the template "list?q={0}" with the query
     * "abc" gives "list?q=abc". Single quotes in the template act as MessageFormat quote marks and
     * are not copied literally.
     */
    public void postFormattedRequest(String query, String urlTemplate) {
        BaseRequestParams requestParams = new BaseRequestParams(MessageFormat.format(urlTemplate, query));
        HttpUtils.getSington().put(requestParams, new HttpUtils.HttpCallback() {
            @Override
            public void onCommonError(ErrorResultModel model) {

            }

            @Override
            public void onSuccess(Object result) {
                // Casts the result to String, so a result of any other type throws
                // ClassCastException here.
                String body = (String) result;
                handleSuccess();
            }

            public void handleSuccess() {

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
