package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.QuestionModel;

/**
 * 智能客服的常见问题格子：每格显示问题标题（“更多问题>”占位项也只有标题）。
 */
public class ChatMsgQuestionListAdapter extends AdapterBase<QuestionModel> {

    public ChatMsgQuestionListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_chat_question, parent, false);
        }
        textView = (TextView) convertView.findViewById(R.id.tv_question);
        QuestionModel model = getItem(position);
        textView.setText(model.getTitle() == null ? "" : model.getTitle());
        return convertView;
    }
}
