/*
 * Lists the transactions read from a transit card, one line of text per CardRecordBean. getView
 * reuses a row through the holder in its tag, or inflates one and keeps its info view. It then
 * writes the transaction time and the formatted amount followed by 元.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CardRecordModel;
import com.belmedor.boardingcode.util.DateUtils;
import com.belmedor.boardingcode.util.NFCUtil;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 交易记录列表适配器
 */
public class RechargeRecordAdapter extends AdapterBase<CardRecordModel.CardRecordBean> {

    public RechargeRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = getLayoutInflater().inflate(R.layout.list_item_recharge_record_layout, parent, false);
            holder.infoView = (TextView) rowView.findViewById(R.id.info_view);
            rowView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();

        }
        CardRecordModel.CardRecordBean recordbean = getItem(position);
        // STIME is expected as a yyyyMMddHHmmss string and is rewritten into the dotted yyyy.MM.dd
        // HH:mm:ss form for display.
        String data = DateUtils.reformatDate(recordbean.getSTIME(),"yyyyMMddHHmmss", "yyyy.MM.dd HH:mm:ss");

        // SMONEY must be integer text; otherwise Integer.parseInt throws NumberFormatException and
        // the row is not drawn.
        holder.infoView.setText(
                TextHelper.buildConcatPair(data, "   ")
                        .append(NFCUtil.formatAmount(Integer.parseInt(recordbean.getSMONEY())))
                        .append("元")
                        .toString());

        return rowView;
    }

    public static class ViewHolder {
        public TextView infoView;
    }
}
