package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.ActivityAnnouncementModel;

import com.google.gson.Gson;

import java.text.MessageFormat;

import org.xutils.common.Callback;

/**
 * 活动公告详情：先显示列表传来的 "bean"，再按 id 从 noticeDetailUrl 取完整正文（HTML）。
 */
public class ActivityAnnouncementDetailActivity extends BaseActivity {

    public TextView titleView;
    public TextView tvTitle;
    public TextView tvTime;
    public WebView wvContent;

    public ActivityAnnouncementModel.ListBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        titleView = (TextView) findViewById(R.id.title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTime = (TextView) findViewById(R.id.tv_time);
        wvContent = (WebView) findViewById(R.id.wv_content);
        titleView.setText("公告详情");

        bean = (ActivityAnnouncementModel.ListBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            return;
        }
        showNotice(bean);
        if (!StringUtils.isEmpty(bean.getId())) {
            loadDetail(bean.getId());
        }
    }

    public final void showNotice(ActivityAnnouncementModel.ListBean notice) {
        tvTitle.setText(StringUtils.isEmpty(notice.getTitle()) ? "" : notice.getTitle());
        tvTime.setText(StringUtils.isEmpty(notice.getInstime()) ? "" : notice.getInstime());
        wvContent.loadDataWithBaseURL(null, getFormateHtml(notice.getContent()), "text/html", "utf-8", null);
    }

    public final void loadDetail(String id) {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.noticeDetailUrl, id)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                ActivityAnnouncementModel.ListBean detail = new Gson().fromJson(result, ActivityAnnouncementModel.ListBean.class);
                if (detail != null) {
                    showNotice(detail);
                }
            }

            @Override
            public void onCommonError(ErrorResultModel errorResult) {
                if (!TextUtils.isEmpty(errorResult.getMessage())) {
                    ToastUtils.showCSToast(errorResult.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onFinished() {
                closeLoadingProgressBar();
            }
        });
    }

    /**
     * 正文是 HTML 片段，包一层页面让图片按宽度缩放。
     */
    public final String getFormateHtml(String contentDetail) {
        return "<html><head><style type='text/css'>img{height:auto;width:100%;}</style></head><body>"
                + (contentDetail == null ? "" : contentDetail) + "</body></html>";
    }
}
