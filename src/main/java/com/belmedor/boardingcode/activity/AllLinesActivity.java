/*
 * Lists every bus line fetched from the server, then requests the current user's saved lines and
 * has the adapter mark them as checked. The save button posts the adapter's selected lines as a
 * JSON body to a per-user URL and closes the screen on a non-empty reply. The refresh button,
 * shown with the empty-state panel, reloads the list. Requests read the cached user loaded in
 * onCreate, and a loading bar is opened before each request and closed from its callbacks.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.model.UserModel;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.AppCacheUtil;
import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.adapter.AllLinesAdapter;
import com.belmedor.boardingcode.model.LinesModel;
import com.belmedor.boardingcode.urls.ServerCarcodeURL;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.pulltorefresh.library.PullToRefreshBase;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.http.body.StringBody;

/**
 * 全部线路界面
 */
public class AllLinesActivity extends BaseActivity {

    /**
     * These fields are filled by AllLinesActivity_ViewBinding during ButterKnife.bind, so they
     * stay null until onCreate binds them.
     */
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.right_btn)
    public TextView rightBtn;
    @BindView(R.id.mylistview)
    public PullToRefreshListView listView;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;

    public AllLinesAdapter adapter;
    private List<LinesModel> resultList = new ArrayList<>();

    public UserModel user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lines);
        ButterKnife.bind(this);
        titleView.setText("全部线路");
        // Both the saved-lines request and saveLines read this user's id, so a null cached user
        // would throw there.
        user = AppCacheUtil.getCachedUser();

        rightBtn.setText("保存");
        rightBtn.setVisibility(View.VISIBLE);

        adapter = new AllLinesAdapter(this);
        listView.setAdapter(adapter);
        // Pull-to-refresh is disabled; reloading happens only through the refresh button.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        loadLines();
    }


    /**
     * 加载全部线路的数据
     */
    public final void loadLines() {
        showLoadingProgressBar("加载中...");
        // lineDropUrl is posted through BaseRequestParams with no body, and the results arrive in
        // the callback below.
        HttpUtils.getSington().post(new BaseRequestParams(HttpUrl.lineDropUrl), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                closeLoadingProgressBar();
                if (!StringUtils.isEmpty(result)) {
                    final AllLinesActivity activity = AllLinesActivity.this;
                    // The body is parsed as a JSON array of LinesModel. The adapter receives the
                    // list before the size check, so an empty array is passed to it as well.
                    List<LinesModel> allBuslinesBean = new Gson().fromJson(result, new TypeToken<ArrayList<LinesModel>>() {
                    }.getType());
                    Log.e("---allBuslinesBean---", allBuslinesBean.toString());

                    adapter.setList(allBuslinesBean);
                    if (allBuslinesBean.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);

                        // The second request, for the user's saved lines, runs only when at least
                        // one line exists. It reopens the loading bar, which its own onFinished
                        // closes.
                        activity.showLoadingProgressBar("加载中...");
                        HttpUtils.getSington().post(ServerCarcodeURL.getRecordParams(activity.user.getId()), new HttpUtils.HttpCallback() {
                            @Override
                            public void onSuccess(String result) {
                                if (!StringUtils.isEmpty(result)) {
                                    List<LinesModel> dateList = new Gson().fromJson(result, new TypeToken<ArrayList<LinesModel>>() {
                                    }.getType());
                                    // A null or empty saved list leaves every line unmarked.
                                    // Failures of this request are ignored apart from closing the
                                    // bar.
                                    if (dateList != null && dateList.size() > 0) {
                                        activity.adapter.markCheckedLines(dateList);
                                    }
                                }

                            }

                            @Override
                            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onFinished() {
                                activity.closeLoadingProgressBar();
                            }

                            @Override
                            public void onCommonError(ErrorResultModel error) {

                            }
                        });
                    } else {
                        // Empty array: hide the list and show the no-data panel with its refresh
                        // button.
                        tipsView.setText("没有线路信息");
                        listView.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);
                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                } else {
                    // Same empty state for a blank response body.
                    tipsView.setText("没有线路信息");
                    listView.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                }

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                closeLoadingProgressBar();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoadingProgressBar();
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            // Server-reported errors show the generic no-data icon and relabel the refresh button.
            // Unlike the empty branches, refreshBtn's visibility is left as it was.
            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                closeLoadingProgressBar();
                listView.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                // Status 70001 swaps the server message for a local string resource; any other
                // status shows errorResult's own message.
                if (errorResult.getStatus() == 70001)
                    tipsView.setText(R.string.get_data_error_tips);
                else
                    tipsView.setText(errorResult.getMessage());
            }
        });

    }


    public final void saveLines(List<LinesModel> resultList) {
        showLoadingProgressBar("设置中...");
        HttpUtils sington = HttpUtils.getSington();
        String userId = user.getId();
        // MessageFormat fills the template's argument placeholders with the user id.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.setUserCommonLineUrl, userId));
        // The selected lines are sent as a raw JSON request body rather than as form fields.
        String json = new Gson().toJson(resultList);
        StringBody stringBody = null;
        // UTF-8 is a charset every Java platform supports, so the catch is not reached in
        // practice. stringBody stays null only in that case.
        try {
            stringBody = new StringBody(json, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.setRequestBody(stringBody);
        sington.post(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                closeLoadingProgressBar();
                // Only a non-empty reply counts as saved. An empty body closes the bar but keeps
                // the screen open with no message.
                if (!StringUtils.isEmpty(result)) {
                    ToastUtils.showCSToast("保存成功！");
                    finish();
                }
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                closeLoadingProgressBar();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                closeLoadingProgressBar();
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCommonError(ErrorResultModel error) {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * ButterKnife routes both buttons here through the view binding's debouncing click listeners.
     */
    @OnClick({R.id.refresh_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.refresh_btn) {//重新获取线路
            loadLines();
        } else if (view.getId() == R.id.right_btn) {

            // Any exception while collecting or sending the selection is printed and swallowed, so
            // the tap shows no error.
            try {
                Log.e("---resultList---", adapter.getSelectedLines().toString());
                saveLines(adapter.getSelectedLines());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
