package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.QuestionModel;

/**
 * 智能客服按关键字匹配到的问题列表：每行显示问题标题，点击后回答。
 */
public class ChatMsgAnswerListAdapter extends AdapterBase<QuestionModel> {

    public ChatMsgAnswerListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_chat_answer, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.tv_answer);
        QuestionModel model = getItem(position);
        textView.setText(model.getTitle() == null ? "" : model.getTitle());
        return convertView;
    }
}
