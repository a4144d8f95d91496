/*
 * Renders placeholder orders as list rows showing order number, start and end time, amount and
 * payment state. getView recycles the row and its tag-stored holder when it is given one.
 * Otherwise it inflates the layout and lets the holder bind its views. It then copies the item's
 * fields into them.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.ChargePlaceholderOrderBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class ChargePlaceholderOrderListAdapter extends AdapterBase<ChargePlaceholderOrderBean> {

    public ChargePlaceholderOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = getLayoutInflater().inflate(R.layout.item_charge_placholder_order_list,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChargePlaceholderOrderBean data = getItem(position);
        holder.tvOrderNo.setText(TextHelper.newStringBuilder("订单编号:").append(data.getOrderNo()).toString());
        holder.tvOrderStartTime.setText(data.getStartTime());
        holder.tvOrderEndTime.setText(data.getEndTime());
        // getAmount is unboxed with intValue, so a null amount throws here. The value is divided
        // by 100, so 2590 gives 25.9 before the 0.00 pattern is applied and the ¥ sign is
        // prefixed.
        holder.tvOrderMoney.setText(TextHelper.newStringBuilder("¥").append(StringUtils.getFomartNumber(data.getAmount().intValue()/100.0,"0.00")).toString());
        // Only states 0 and 1 are handled: 0 is shown in the title bar color and 1 in
        // color_70b605. Any other state leaves the label and its color as the recycled row last
        // had them.
        int payState = data.getPayStatus();
        switch (payState){
            // 0:未支付   1：已支付
            case 0:
                holder.tvOrderType.setText("未支付");
                holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                break;
            case 1:
                holder.tvOrderType.setText("已支付");
                holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_70b605));
                break;
        }

        return convertView;

    }

    /**
     * Inner holder filled by ButterKnife.bind through
     * ChargePlaceholderOrderListAdapter$ViewHolder_ViewBinding, which maps each field to the id in
     * its annotation.
     */
    public class ViewHolder {
        @BindView(R.id.tv_order_no)
        public TextView tvOrderNo;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.tv_order_start_time)
        public TextView tvOrderStartTime;
        @BindView(R.id.tv_order_end_time)
        public TextView tvOrderEndTime;
        @BindView(R.id.tv_order_money)
        public TextView tvOrderMoney;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
