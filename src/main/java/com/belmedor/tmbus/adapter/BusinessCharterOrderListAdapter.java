/*
 * Renders one row per charter order model. Each row shows a date, start and end station names, a
 * status label whose color depends on the order status, and a price chosen by that status. Rows
 * are recycled through a ViewHolder stored in the row's tag, and AdapterBase's getItem supplies
 * the model for each position.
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
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.BusinessCharterOrderModel;

public class BusinessCharterOrderListAdapter extends AdapterBase<BusinessCharterOrderModel> {
    public BusinessCharterOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        ViewHolder holder;
        // Inflating with attachToRoot false lets the ListView add the row itself; recycled rows
        // reuse the holder from the tag instead of binding again.
        if (convertView == null) {
            rowView = getLayoutInflater().inflate(
                    R.layout.list_item_businesscharter_order_list_layout, parent,
                    false);
            holder = new ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
            rowView = convertView;
        }
        BusinessCharterOrderModel model = getItem(position);
        holder.dateView.setText(model.getStartTime());
        // Only the visibility of the return-time view changes here: it shows when the model has a
        // non-empty return time and is gone otherwise.
        if(StringUtils.isEmpty(model.getReturnTime())){
            holder.tvReturnTime.setVisibility(View.GONE);
        }else{
            holder.tvReturnTime.setVisibility(View.VISIBLE);
        }
        // The status picks both the label color and which price is shown. Statuses 0 and 2 show
        // the original price, 1, 3, 5 and 6 the paid price, and 4 either one. Colors are F0652E
        // for 0 and 1, ff3300 for 2, 3, 5 and 6, and 999999 for 4.
        switch (model.getStatus()) {
            case 0:

                holder.statusView.setText("");
                holder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_F0652E));
                // Every case calls showFormattedNumber the same way and writes into
                // discountPriceView. It passes the same price in both numeric slots, 100d, and a
                // new empty builder; only the price getter differs between cases.
                TextHelper.showFormattedNumber(model.getOriginPrice(), model.getOriginPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                break;
            case 1:
                holder.statusView.setText("");
                holder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_F0652E));
                TextHelper.showFormattedNumber(model.getPayPrice(), model.getPayPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                break;
            case 2:
                holder.statusView.setText("");
                holder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_ff3300));
                TextHelper.showFormattedNumber(model.getOriginPrice(), model.getOriginPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                break;
            case 3:
                holder.statusView.setText("");
                holder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_ff3300));
                TextHelper.showFormattedNumber(model.getPayPrice(), model.getPayPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                break;
            case 4:
                holder.statusView.setText("");
                holder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                // For status 4, an empty payment number shows the original price and a non-empty
                // one shows the paid price.
                if(StringUtils.isEmpty(model.getPaymentNo())){
                    TextHelper.showFormattedNumber(model.getOriginPrice(), model.getOriginPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                }else{
                    TextHelper.showFormattedNumber(model.getPayPrice(), model.getPayPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                }
                break;
            case 5:

                holder.statusView.setText("");
                holder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_ff3300));
                TextHelper.showFormattedNumber(model.getPayPrice(), model.getPayPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                break;
            case 6:
                holder.statusView.setText("");
                holder.statusView.setTextColor(getContext().getResources().getColor(R.color.color_ff3300));
                TextHelper.showFormattedNumber(model.getPayPrice(), model.getPayPrice(), 100d, "", TextHelper.newStringBuilder(""), holder.discountPriceView);
                break;
            default:
                break;

        }
        // Station names are set after the switch, so they are filled for every status, including
        // values outside 0 to 6.
        holder.itemStartStationName.setText(model.getUpName());
        holder.itemEndStationName.setText(model.getDownName());
        return rowView;
    }

    public class ViewHolder {
        @BindView(R.id.date_view)
        public TextView dateView;
        @BindView(R.id.tv_return_time)
        public TextView tvReturnTime;
        @BindView(R.id.status_view)
        public TextView statusView;
        @BindView(R.id.item_start_station_name)
        public TextView itemStartStationName;
        @BindView(R.id.item_end_station_name)
        public TextView itemEndStationName;
        @BindView(R.id.discount_price_view)
        public TextView discountPriceView;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
