/*
 * Builds the rows of an order list from ChargeOrderNewBean items, one row per position. getView
 * reuses a recycled row and its holder from the view tag when it can, and otherwise inflates and
 * binds a new one. It then fills in the order number, time, amount and a colored status label.
 * Items, context and the inflater come from AdapterBase.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.ChargeOrderNewBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class ChargeOrderListNewAdapter extends AdapterBase<ChargeOrderNewBean> {
    public ChargeOrderListNewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is kept as the row's tag, so a recycled convertView skips both inflation and
        // the view lookups.
        ViewHolder holder;
        if (convertView == null){
            convertView = getLayoutInflater().inflate(R.layout.item_charge_order_list_new_layout,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 赋值
        ChargeOrderNewBean orderBean = getItem(position);
        holder.tvOrderNo.setText(TextHelper.newStringBuilder("订单编号:").append(orderBean.getId()).toString());
        holder.tvOrderTime.setText(orderBean.getInsTime());
        // A payAmount of exactly 0 falls back to price. The chosen value is divided by 100 before
        // the 0.00 pattern is applied, so payAmount 0 with price 3000 gives 30.0, which is shown
        // after the ¥ sign.
        holder.tvOrderMoney.setText(TextHelper.newStringBuilder("¥").append(StringUtils.getFomartNumber(
                ((orderBean.getPayAmount()==0) ? orderBean.getPrice() : orderBean.getPayAmount())/100.0,"0.00" )).toString());
        // Status 0, 2 and 3 share the red color, and 1 uses the title bar color. Any other value
        // sets nothing, so a recycled row keeps the label and color it showed before.
        int orderState =orderBean.getStatus();
        switch (orderState){
            // 0 未支付  1 已支付  2 已退款  3  已失效
            case 0:
                holder.tvOrderType.setText("未支付");
                holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                break;
            case 1:
                holder.tvOrderType.setText("已支付");
                holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                break;
            case 2:
                holder.tvOrderType.setText("已退款");
                holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                break;
            case 3:
                holder.tvOrderType.setText("已失效");
                holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                break;
        }

        return convertView;
    }
    /**
     * Inner holder whose four fields ButterKnife fills from the row through the matching
     * ViewBinding class, which maps each field to the id in its annotation.
     */
    public class ViewHolder {
        @BindView(R.id.tv_order_no)
        public TextView tvOrderNo;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R.id.tv_order_money)
        public TextView tvOrderMoney;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
