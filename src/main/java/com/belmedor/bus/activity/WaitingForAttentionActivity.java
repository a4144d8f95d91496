/*
 * Shows the user's waiting-attention list of bus lines, loaded from the server by device id and a
 * flag taken from the launching intent. onResume and the refresh button both call
 * loadAttentionList, whose callback either fills the adapter or switches to an empty or error
 * panel. The adapter reports swipe-menu delete taps back through the BtnOnClick interface.
 * deleteAttention then sends a delete request for that row's id, and a successful delete reloads
 * the list without the loading spinner.
 */
package com.belmedor.bus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.bus.R;
import com.belmedor.bus.adapter.WaitingForAttentionListAdapter;
import com.belmedor.bus.model.WaitingForAttentionModel;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.util.widget.SwipeMenuLayout;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Description：我的-候车关注activity
 */
public class WaitingForAttentionActivity extends BaseActivity implements WaitingForAttentionListAdapter.BtnOnClick {
    public WaitingForAttentionListAdapter adapter;
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.attention_listview)
    public ListView attentionListview;
    @BindView(R.id.tips_image_view)
    public ImageView tipsImageView;
    @BindView(R.id.tips_view)
    public TextView tipsView;
    @BindView(R.id.refresh_btn)
    public TextView refreshBtn;
    @BindView(R.id.no_result_data_view)
    public LinearLayout noResultDataView;
    /**
     * Empty by default; onCreate replaces it with the intent extra, which is null when the caller
     * passed none.
     */
    public String flag = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waiting_for_attention);
        // Binding must follow setContentView, since the bound views are looked up in that layout.
        ButterKnife.bind(this);
        titleView.setText("候车关注");
        adapter = new WaitingForAttentionListAdapter(this);
        // The activity is the adapter's click listener, so delete taps arrive in onDeleteClick.
        adapter.setBtnClickListener(this);
        attentionListview.setAdapter(adapter);
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list current after returning from other screens; the
        // first load after onCreate also happens here.
        loadAttentionList(true);
    }

    @OnClick(R.id.refresh_btn)
    public void onViewClicked(View view) {
        // Only refresh_btn is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.refresh_btn:
                loadAttentionList(true);
                break;
        }
    }

    /**
     *加载用户候车关注线路列表
     */
    public final void loadAttentionList(boolean showLoading) {
        // deleteAttention passes false so the list refreshes quietly; onFinished closes the
        // progress bar either way.
        if (showLoading){
            showLoadingProgressBar("加载中...");
        }
        HttpUtils sington = HttpUtils.getSington();
        String deviceNo = ViewUtil.getDeviceId(this);
        String flag = this.flag;
        // deviceNo and flag are added as body parameters to a request built on favorUrl and sent
        // with get.
        RequestParams params = new BaseRequestParams(HttpUrl.favorUrl);
        params.addBodyParameter("deviceNo", deviceNo);
        params.addBodyParameter("flag", flag);
        sington.get(params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isEmpty(result)) {
                    //获取数据成功
                    Gson gson = new Gson();
                    // The body is parsed as a JSON array of models; the TypeToken carries the
                    // generic element type to Gson.
                    List<WaitingForAttentionModel> attentionList = gson.fromJson(result, new TypeToken<ArrayList<WaitingForAttentionModel>>() {
                    }.getType());
                    if (attentionList.size() > 0) {
                        adapter.setList(attentionList);
                        attentionListview.setVisibility(View.VISIBLE);
                        noResultDataView.setVisibility(View.GONE);
                    } else {
                        // An empty array and a blank body (the else below) lead to the same
                        // no-data panel with the refresh button shown.
                        tipsView.setText("暂无关注的线路");
                        attentionListview.setVisibility(View.GONE);
                        noResultDataView.setVisibility(View.VISIBLE);
                        refreshBtn.setVisibility(View.VISIBLE);

                        tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);
                    }
                } else {
                    tipsView.setText("暂无关注的线路");
                    attentionListview.setVisibility(View.GONE);
                    noResultDataView.setVisibility(View.VISIBLE);
                    refreshBtn.setVisibility(View.VISIBLE);
                    tipsImageView.setImageResource(R.mipmap.image_line_bus_no_data);

                }
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
                // Server-reported failures hide the list and reuse the no-data panel with a
                // different image and a refresh label.
                attentionListview.setVisibility(View.GONE);
                noResultDataView.setVisibility(View.VISIBLE);
                tipsImageView.setImageResource(R.mipmap.no_data_icon);
                refreshBtn.setText("刷新");
                // Status 70001 shows the app's own error tip from resources; any other status
                // shows the server's message.
                if (resultModel.getStatus() == 70001){
                    tipsView.setText(R.string.get_data_error_tips);
                }else {
                    tipsView.setText(resultModel.getMessage());
                }

            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }
        });
    }

    @Override
    public void onDeleteClick(int position, SwipeMenuLayout mSwipeMenu) {
        // The swipe menu is closed before the request so the row isn't left open while the list
        // reloads.
        mSwipeMenu.quickClose();
        deleteAttention(position);
    }

    public void deleteAttention(int pos){
        HttpUtils sington = HttpUtils.getSington();
        String deviceNo = ViewUtil.getDeviceId(this);
        // The id is read from the adapter's current list, so pos must index the list as it was
        // displayed.
        String attentionId = adapter.getItem(pos).getId();
        // MessageFormat fills the {0} placeholder in favorDetailUrl with that id.
        RequestParams params = new BaseRequestParams(MessageFormat.format(HttpUrl.favorDetailUrl, attentionId));
        params.addBodyParameter("deviceNo", deviceNo);
        sington.delete(params, new HttpUtils.HttpCallback() {

            // Helper on this callback only, not an override; it toasts and then reloads without
            // the spinner so the deleted row disappears.
            public void onDeleteSuccess() {
                ToastUtils.showCSToast("删除成功");
                loadAttentionList(false);
            }

            @Override
            public void onSuccess(String result) {
                onDeleteSuccess();
            }

            @Override
            public void onCommonError(ErrorResultModel resultModel) {
                // On a reported failure only a toast appears, and the list is left as it was.
                ToastUtils.showCSToast(resultModel.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
