/*
 * ListView adapter for past reservations held in ReservationNewModel items. Each row shows the
 * station name, the status name and the booking time. Rows are reused through convertView with the
 * ViewHolder kept in the view's tag. Every field is written on each bind, so a reused row does not
 * keep the previous item's text.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.ReservationNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class HistoryReservationListNewAdapter extends AdapterBase<ReservationNewModel> {
    public HistoryReservationListNewAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_history_reservation_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ReservationNewModel model = getItem(position);
        // A null item skips all three setText calls.
        if (model != null) {
            if (!StringUtils.isEmpty(model.getStationName())) {
                holder.tvChargingStationName.setText(model.getStationName());
            } else {
                // Empty text is set explicitly rather than skipped, so the reused view is
                // overwritten.
                holder.tvChargingStationName.setText("");
            }
            // getStatus() must be non-null here. Only the name of the status is checked for
            // emptiness.
            if (!StringUtils.isEmpty(model.getStatus().getName())) {
                holder.tvChargingType.setText(model.getStatus().getName());
            } else {
                holder.tvChargingType.setText("");
            }
            if (!StringUtils.isEmpty(model.getBookTime())) {
                holder.tvReservationTime.setText(model.getBookTime());
            } else {
                holder.tvReservationTime.setText("");
            }
        }

        return convertView;
    }


   public class ViewHolder {

        @BindView(R.id.tv_charging_station_name)
        public TextView tvChargingStationName;
        @BindView(R.id.tv_charging_type)
        public TextView tvChargingType;
        @BindView(R.id.tv_reservation_time)
        public TextView tvReservationTime;
        public ViewHolder(View v){
            ButterKnife.bind(this,v);
        }

    }
}
