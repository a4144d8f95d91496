package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.BusinessCarTypeModel;

/**
 * 包车订单详情里的车型列表（只读）：车型名、座位数和预订的车辆数。
 */
public class OrderCheckCarTypeListAdapter extends AdapterBase<BusinessCarTypeModel> {

    public OrderCheckCarTypeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_order_car_type_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BusinessCarTypeModel model = getItem(position);
        holder.tvCarName.setText(model.getModelName());
        holder.tvCarSeat.setText(model.getModelSpec() + "座");
        holder.tvCarNum.setText("×" + model.getCarNum());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvCarName;
        public TextView tvCarSeat;
        public TextView tvCarNum;

        public ViewHolder(View view) {
            tvCarName = (TextView) view.findViewById(R.id.tv_car_name);
            tvCarSeat = (TextView) view.findViewById(R.id.tv_car_seat);
            tvCarNum = (TextView) view.findViewById(R.id.tv_car_num);
        }
    }
}
