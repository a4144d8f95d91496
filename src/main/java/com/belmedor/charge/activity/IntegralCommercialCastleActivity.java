/*
 * Shows the cached user's current points and a list of point records loaded from the server.
 * onCreate reads the user from AppCacheUtil to fill in the total, attaches the adapter, shows a
 * loading indicator and requests the records. On success the parsed list goes to the adapter, a
 * server error shows a toast, and onFinished hides the indicator.
 */
package com.belmedor.charge.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.charge.adapter.IntegralListAdapter;
import com.belmedor.charge.model.IntegralBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class IntegralCommercialCastleActivity extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.tv_integral)
    public TextView tvIntegral;
    @BindView(R.id.integral_listview)
    public ListView integralListw;

    public IntegralListAdapter integralAdapter;
    public UserModel user;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_commercial_castle);
        ButterKnife.bind(this);
        titleView.setText("积分记录");
        // The displayed total comes from the cached user, not from the records request, so it
        // shows whatever value was last cached.
        user = AppCacheUtil.getCachedUser();
        tvIntegral.setText(String.valueOf(user.getIntegral()));
        integralAdapter = new IntegralListAdapter(this);
        integralListw.setAdapter(integralAdapter);

        showLoadingProgressBar("加载中...");

        HttpUtils.getSington().get(new BaseRequestParams(HttpUrl.integralRecordUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                // The body is parsed and handed straight to the adapter; this screen has no
                // empty-state panel.
                List<IntegralBean> list = gson.fromJson(result,
                        new TypeToken<ArrayList<IntegralBean>>() {
                        }.getType());

                integralAdapter.setList(list);

            }

            @Override
            public void onCommonError(ErrorResultModel errorResultModel) {
                // Errors only show a toast, and the list keeps whatever it already held.
                ToastUtils.showCSToast(errorResultModel.getMessage());
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });

    }
}
