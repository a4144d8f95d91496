package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.PhoneModel;

/**
 * 智能客服的电话列表：每行显示名称和号码，点击后拨打。
 */
public class ChatMsgPhoneListAdapter extends AdapterBase<PhoneModel> {

    public ChatMsgPhoneListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_chat_phone, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.tv_phone);
        PhoneModel model = getItem(position);
        textView.setText((model.getName() == null ? "" : model.getName() + "：") + (model.getPhone() == null ? "" : model.getPhone()));
        return convertView;
    }
}
