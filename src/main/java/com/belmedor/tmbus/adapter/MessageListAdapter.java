/*
 * Shows messages as rows with a title, content and insert time. A row is inflated only when no
 * recycled view is given, and its holder is kept in the tag so reuse skips the view lookups. Each
 * call sets all three texts, so no value from an earlier message remains.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.model.MessageModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;

public class MessageListAdapter extends AdapterBase<MessageModel> {
    public MessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Passing false for attachToRoot leaves adding the row to the list view. Inflating
            // against the parent still applies its layout parameters.
            convertView = getLayoutInflater().inflate(R.layout.adapter_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageModel model = getItem(position);

        holder.tvMessageTitle.setText(model.getTitle());
        holder.tvMessagecontent.setText(model.getContent());
        holder.tvMessageTime.setText(model.getInsTime());

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_message_title)
        public TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        public TextView tvMessagecontent;
        @BindView(R.id.tv_message_time)
        public TextView tvMessageTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
