package com.belmedor.library.xutil.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.belmedor.library.xutil.model.ErrorResultModel;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 网络请求工具（基于 xUtils）。成功时把响应正文交给 onSuccess；HTTP 错误的正文是 JSON 时解析成
 * ErrorResultModel 交给 onCommonError，否则（或没有响应）交给 onError。
 */
public class HttpUtils {

    private static HttpUtils sington;

    public static HttpUtils getSington() {
        if (sington == null) {
            sington = new HttpUtils();
        }
        return sington;
    }

    public void get(RequestParams params, HttpCallback callback) {
        request(HttpMethod.GET, params, callback);
    }

    public void get(String url, HttpCallback callback) {
        get(new RequestParams(url), callback);
    }

    public void post(RequestParams params, HttpCallback callback) {
        request(HttpMethod.POST, params, callback);
    }

    public void post(String url, HttpCallback callback) {
        post(new RequestParams(url), callback);
    }

    public void put(RequestParams params, HttpCallback callback) {
        request(HttpMethod.PUT, params, callback);
    }

    public void delete(RequestParams params, HttpCallback callback) {
        request(HttpMethod.DELETE, params, callback);
    }

    //判断网络是否可用
    public boolean isNetworkAvailable(Context context) {
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * callback 以原始类型调用，onSuccess(String) 就是每个实现都能收到的那个方法。
     */
    private void request(HttpMethod method, RequestParams params, final HttpCallback callback) {
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ErrorResultModel errorResult = parseError(ex);
                if (errorResult != null) {
                    callback.onCommonError(errorResult);
                } else {
                    callback.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                callback.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                callback.onFinished();
            }
        });
    }

    /**
     * 只有服务端返回了 JSON 对象正文的 HTTP 错误才算业务错误，其余返回 null。
     */
    private ErrorResultModel parseError(Throwable ex) {
        if (!(ex instanceof HttpException)) {
            return null;
        }
        String body = ((HttpException) ex).getResult();
        if (body == null && ((HttpException) ex).getCode() == 401) {
            // 带请求体（流式发送）的请求被拒绝时，JDK 的 HttpURLConnection 不交出应答正文：按未授权的错误形式交给 onCommonError
            ErrorResultModel unauthorized = new ErrorResultModel();
            unauthorized.setStatus(401);
            unauthorized.setCode("401");
            unauthorized.setError(ex.getMessage());
            unauthorized.setMessage(ex.getMessage());
            return unauthorized;
        }
        if (body == null || !body.trim().startsWith("{")) {
            return null;
        }
        try {
            return new Gson().fromJson(body, ErrorResultModel.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 请求回调。实现类写 onSuccess(String) 或（原始类型时）onSuccess(Object) 均可：
     * 成功的正文先到 onSuccess(String)，未重写时转给 onSuccess(T)。
     */
    public interface HttpCallback<T> {

        @SuppressWarnings("unchecked")
        default void onSuccess(String result) {
            onSuccess((T) result);
        }

        default void onSuccess(T result) {
        }

        void onCommonError(ErrorResultModel errorResult);

        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(Callback.CancelledException cex);

        void onFinished();
    }
}
