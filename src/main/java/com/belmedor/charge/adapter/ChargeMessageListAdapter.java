/*
 * Shows message notices as rows of title, content and time, taking the three strings directly from
 * each MessageModel. getView inflates adapter_charge_message_list when no recycled row is given,
 * and otherwise reuses the ViewHolder kept in the row's tag.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.model.MessageModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 充电消息通知列表适配器
 */
public class ChargeMessageListAdapter extends AdapterBase<MessageModel> {
    public ChargeMessageListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_charge_message_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MessageModel model = getItem(position);
        viewHolder.tvMessageTitle.setText(model.getTitle());
        viewHolder.tvMessagecontent.setText(model.getContent());
        // All three text views are set on every call, so a reused row keeps nothing from its
        // previous message.
        viewHolder.tvMessageTime.setText(model.getInsTime());
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_message_title)
        public TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        public TextView tvMessagecontent;
        @BindView(R.id.tv_message_time)
        public TextView tvMessageTime;

        /**
         * ButterKnife.bind fills the three fields through
         * ChargeMessageListAdapter$ViewHolder_ViewBinding, which it finds by this class's name.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
