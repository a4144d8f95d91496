/*
 * Fills each row of a list of card recharge records and reuses row views through a holder stored
 * in the view tag. getView inflates a row only when no recycled view is offered. ButterKnife then
 * binds that row's holder through the binding class above. It then writes the title, the status
 * text and its color, the time and the amount from the record at that position. Rows read only the
 * record at their own position, so the adapter keeps no selection or other state of its own.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.CardRechargeRecordModel;
import com.belmedor.library.util.adapter.AdapterBase;

public class CardRechargeRecordListAdapter extends AdapterBase<CardRechargeRecordModel> {
    public CardRechargeRecordListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View rowView = convertView;
        // A new row gets its holder stored as the tag right away; recycled rows depend on that
        // tag, since the else branch casts it back without a check.
        if (convertView == null) {
            rowView = getLayoutInflater().inflate(R.layout.item_card_order_list_layout, parent, false);
            viewHolder = new ViewHolder(rowView);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();
        }
        CardRechargeRecordModel recordModel = getItem(position);
        // The wallet-recharge title appears only when chargeType is exactly "1". A null or any
        // other value shows the monthly-ticket title, and the null check keeps equals from being
        // called on null.
        viewHolder.tvOrderTitle.setText(recordModel.getChargeType() != null && recordModel.getChargeType().equals("1") ? "钱包充值" : "月票充值");
        //1:生成圈存订单失败;2:待圈存;3:圈存成功;4:退单成功;5:退款成功;6:退款失败
        switch (recordModel.getStatus()) {
            case "1":
                viewHolder.tvOrderType.setText("生成圈存订单失败");
                // Only the two failure states, "1" and "6", use the red color; states "2" to "5"
                // use the title-bar color.
                viewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                break;
            case "2":
                viewHolder.tvOrderType.setText("待圈存");
                viewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                break;
            case "3":
                viewHolder.tvOrderType.setText("圈存成功");
                viewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                break;
            case "4":
                viewHolder.tvOrderType.setText("退单成功");
                viewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                break;
            case "5":
                viewHolder.tvOrderType.setText("退款成功");
                viewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                break;
            case "6":
                viewHolder.tvOrderType.setText("退款失败");
                viewHolder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                break;
        }
        viewHolder.tvOrderTime.setText(recordModel.getTime());
        // The builder starts from ¥ and appends the amount and then 元, so a charge of 50 is shown
        // as ¥50元.
        viewHolder.tvOrderMoney.setText(TextHelper.newStringBuilder("¥").append(recordModel.getChargeMoney()).append("元").toString());
        return rowView;
    }


    /**
     * The constructor fills these public fields by id through ButterKnife.bind, which hands off to
     * the matching _ViewBinding class.
     */
    public class ViewHolder {
        @BindView(R.id.tv_order_title)
        public TextView tvOrderTitle;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R.id.tv_order_money)
        public TextView tvOrderMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
