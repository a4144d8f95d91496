/*
 * Shows one message's title, content and insert time on a detail screen with a fixed title. The
 * MessageModel arrives as the serializable intent extra named bean, and the views are bound first
 * so they exist before any text is set.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.base.model.MessageModel;
import com.belmedor.boardingcode.R;

public class CarCodeNewsDetailActivity extends BaseActivity {
    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.news_title)
    public TextView tvNewsTitle;
    @BindView(R.id.news_content)
    public TextView tvNewsContent;
    @BindView(R.id.news_time)
    public TextView tvNewsTime;

    public MessageModel message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcode_news_detail);
        ButterKnife.bind(this);
        message = (MessageModel) getIntent().getSerializableExtra("bean");
        titleView.setText("详情");
        // Without the bean extra the cast yields null, and the three text views keep their layout
        // text.
        if (message != null) {
            tvNewsTitle.setText(message.getTitle());
            tvNewsContent.setText(message.getContent());
            tvNewsTime.setText(message.getInsTime());
        }
    }
}
