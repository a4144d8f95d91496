/*
 * Renders each RecordListModel as a list row showing title, amount, time and type text. Rows are
 * inflated once and then reused. The ViewHolder, whose fields ButterKnife fills from the row
 * layout, is stored in the row view's tag, so a recycled row skips the id lookups and only has its
 * texts rewritten for the new position.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.RecordListModel;

public class RecordListAdapter extends AdapterBase<RecordListModel> {

    public RecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int postion, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means no row is available to recycle; otherwise the holder stored in
        // its tag on creation is reused.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_record_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecordListModel item = getItem(postion);
        // getNote() must not return null here, since equals is called on it directly.
        viewHolder.tvTitle.setText(item.getNote().equals("") ? "" : item.getNote());
        StringBuilder builder = TextHelper.newStringBuilder("");
        double amount = item.getAmount();
        TextHelper.showFormattedNumber(amount, amount, 100.0,
                "", builder, viewHolder.tvMoney);
        viewHolder.tvTime.setText(item.getInsTime());
        if(item.getState()==1){

        viewHolder.tvType.setText("");
        } else{
        viewHolder.tvType.setText("");
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_money)
        public TextView tvMoney;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_type)
        public TextView tvType;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
