/*
 * Checks for a newer app version as soon as it is constructed, by sending a GET with the current
 * versionCode to the latest-version URL. A reply that is empty, or whose parsed AppVersionBean has
 * no URL, ends with an optional toast. Otherwise the bean is passed through MyHandler, which opens
 * AppCodeUpActicityDialog with it. The handler field is initialized and context is assigned before
 * the request goes out.
 */
package com.belmedor.tmbus.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.util.TextHelper;

import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.netcar.model.AppVersionBean;
import com.belmedor.tmbus.dialog.AppCodeUpActicityDialog;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class UpdateUtils {

	/**
	 * @param showLatestToast 是否提示已经是最新版本
     */
	public UpdateUtils(final boolean showLatestToast, Context context, int versionCode) {
		this.context = context;
		HttpUtils utils = HttpUtils.getSington();
		RequestParams requestParams = new BaseRequestParams(HttpUrl.latestVersionUrl);
		requestParams.addParameter("versionCode", versionCode);
		utils.get(requestParams, new HttpUtils.HttpCallback() {
			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				// An empty body and a bean with an empty URL are both treated as already up to
				// date. showLatestToast only decides whether the toast appears.
				if (TextUtils.isEmpty(result)){
					if (showLatestToast){
						ToastUtils.showCSToast("\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c");
					}
					return;
				}

				AppVersionBean appVersionBean = TextHelper.fromJsonString(result, AppVersionBean.class);
				if (StringUtils.isEmpty(appVersionBean.getUrl())) {
					if (showLatestToast){
						ToastUtils.showCSToast("\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c");
					}
					return;
				}

				// what = 0 is the only code MyHandler acts on, and the bean travels in obj.
				Message msg = new Message();
				msg.what = 0;
				msg.obj = appVersionBean;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {}

			@Override
			public void onCommonError(ErrorResultModel errorResult) {
				switch (errorResult.getStatus()){
					case 70001 :
						break;
				}
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}
		});

	}

    /**
     * An inner class, so handleMessage can read the outer context field. The no-argument Handler
     * constructor binds to the looper of the thread that creates UpdateUtils. Construction must
     * therefore happen on a thread with a looper, and the dialog is started on that thread.
     */
    public class MyHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                AppVersionBean appVersionBean = (AppVersionBean) msg.obj;
                Intent intent = new Intent(context, AppCodeUpActicityDialog.class);
                // The bean is stored under the key "version", so the dialog must read it with that
                // same key. The putExtra overload used requires AppVersionBean to be Serializable
                // or Parcelable.
                intent.putExtra("version", appVersionBean);
                context.startActivity(intent);
            }
        }
    }

    public MyHandler handler = new MyHandler();
    public Context context;


}
