package com.belmedor.tmbus.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.BaseRequestParams;
import com.belmedor.base.url.HttpUrl;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.library.util.utils.ToastUtils;
import com.belmedor.library.xutil.http.HttpUtils;
import com.belmedor.library.xutil.model.ErrorResultModel;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.FeedBackModel;
import com.belmedor.tmbus.model.ReplyModel;

import java.text.MessageFormat;

import org.xutils.common.Callback;

/**
 * 反馈详情：按 intent 的 "id" 从 feedbackDetailUrl 取反馈内容和全部回复。
 */
public class FeedBackDetailActivity extends BaseActivity {

    public TextView titleView;
    public TextView tvContent;
    public TextView tvTime;
    public TextView tvState;
    public ListView replyListView;
    public ReplyListAdapter replyAdapter;
    public String feedBackId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        titleView = (TextView) findViewById(R.id.title_view);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvState = (TextView) findViewById(R.id.tv_state);
        replyListView = (ListView) findViewById(R.id.reply_listview);
        titleView.setText("反馈详情");

        replyAdapter = new ReplyListAdapter();
        replyListView.setAdapter(replyAdapter);
        feedBackId = getIntent().getStringExtra("id");
        loadDetail();
    }

    public final void loadDetail() {
        showLoadingProgressBar("加载中...");
        HttpUtils.getSington().get(new BaseRequestParams(MessageFormat.format(HttpUrl.feedbackDetailUrl, feedBackId)), new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                if (StringUtils.isEmpty(result)) {
                    return;
                }
                FeedBackModel model = new Gson().fromJson(result, FeedBackModel.class);
                if (model == null) {
                    return;
                }
                tvContent.setText(StringUtils.isEmpty(model.getContent()) ? "" : model.getContent());
                tvTime.setText(StringUtils.isEmpty(model.getCreateTime()) ? "" : model.getCreateTime());
                if (model.getReplyList() != null && model.getReplyList().size() > 0) {
                    tvState.setText("已回复");
                    replyAdapter.setList(model.getReplyList());
                } else {
                    tvState.setText("暂未回复");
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
     * 回复列表：每行显示回复内容和时间。
     */
    public class ReplyListAdapter extends AdapterBase<ReplyModel> {
        public ReplyListAdapter() {
            super(FeedBackDetailActivity.this);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            ReplyModel reply = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText("回复：" + (reply.getContent() == null ? "" : reply.getContent()));
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(reply.getCreateTime() == null ? "" : reply.getCreateTime());
            return convertView;
        }
    }
}
