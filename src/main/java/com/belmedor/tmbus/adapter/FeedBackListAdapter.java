/*
 * Renders feedback entries as list rows that show the feedback text and its first reply. A new row
 * is inflated only when no recycled view is passed in. Its holder is stored in the view's tag, so
 * later reuse skips the view lookups.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.FeedBackModel;

public class FeedBackListAdapter extends AdapterBase<FeedBackModel> {
    public FeedBackListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_feedback_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FeedBackModel model = getItem(position);

        holder.noticeTitle.setText(model.getContent());
        // Only the first reply is shown, after a fixed reply label. An empty reply list gets the
        // fixed placeholder text instead, so a recycled row never keeps an older reply.
        if (model.getReplyList().size() > 0) {
            holder.noticeContent.setText(new StringBuilder()
                    .append("回复：")
                    .append(model.getReplyList().get(0).getContent())
                    .toString());
        } else {
            holder.noticeContent.setText("回复：暂未回复");
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.notice_title)
        public TextView noticeTitle;
        @BindView(R.id.notice_content)
        public TextView noticeContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
