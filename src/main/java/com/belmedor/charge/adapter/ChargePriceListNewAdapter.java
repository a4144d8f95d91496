/*
 * Shows price periods as rows of time range, energy price and service fee, one row per
 * ChargePriceNewModel. Unlike the ButterKnife-bound holders, this adapter looks up its three views
 * by hand when a row is first inflated. It stores them in a plain static holder on the row's tag.
 */
package com.belmedor.charge.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.charge.model.ChargePriceNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * Class Note:
 *
 *  需要处理逻辑 1： 显示服务费
 *  需要处理逻辑2： 显示每度电
 */
public class ChargePriceListNewAdapter extends AdapterBase<ChargePriceNewModel> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate( R.layout.list_item_charge_price_new_layout, parent, false);

            // These three ids must exist in the inflated layout. A missing one leaves a null
            // field, and the setText calls below then throw.
            holder.timeView = convertView.findViewById(R.id.time_view);
            holder.priceView = convertView.findViewById(R.id.price_view);
            holder.serviceFeeView = convertView.findViewById(R.id.service_price_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChargePriceNewModel data = getItem(position);
        // The range text is the start and end joined by a hyphen, so 08:00 and 12:00 become
        // 08:00-12:00. The price and the fee each get their unit suffix appended after the value.
        holder.timeView.setText(data.getStartTime() + "-" + data.getEndTime());
        holder.priceView.setText(data.getPrice() + "元/Kwh");
        holder.serviceFeeView.setText(data.getFee() + "元/度");
        return convertView;
    }

    protected ChargePriceListNewAdapter() {
        super(null);
    }

    /**
     * Static, so holders keep no reference to the adapter. The fields are filled only in the
     * inflate branch of getView.
     */
    public static class ViewHolder {
        public TextView timeView;
        public TextView priceView;
        public TextView serviceFeeView;
    }
}
