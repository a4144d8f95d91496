package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.netcar.model.MyOrderModel;
import com.belmedor.tmbus.R;

import java.util.List;

/**
 * 拼车/快线订单列表：线路名、出发时间、起终点、人数和实付金额（分）。
 */
public class MyOrderListAdapter extends AdapterBase<MyOrderModel> {

    /**
     * 订单类型，与请求订单列表的 type 相同：2 为快线，其余为拼车
     */
    public int type = 1;

    public MyOrderListAdapter(Context context) {
        super(context);
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_my_order_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyOrderModel order = getItem(position);
        MyOrderModel.Line line = order.getLine();

        holder.tvOrderType.setText(type == 2 ? "快线" : "拼车");
        holder.tvLineName.setText(line == null || StringUtils.isEmpty(line.getName()) ? "" : line.getName());
        holder.tvOrderTime.setText(line == null || StringUtils.isEmpty(line.getStartTime()) ? "" : line.getStartTime());
        holder.tvStartStation.setText(stationName(line, true));
        holder.tvEndStation.setText(stationName(line, false));
        holder.tvOrderCount.setText(order.getCount() + "人");
        holder.tvOrderMoney.setText("¥" + StringUtils.getFomartNumber(order.getPayAmount() / 100.0, "0.00"));
        return convertView;
    }

    /**
     * 线路的第一个/最后一个站点名
     */
    public static String stationName(MyOrderModel.Line line, boolean first) {
        if (line == null) {
            return "";
        }
        List<MyOrderModel.Line.Stations> stations = line.getStations();
        if (stations == null || stations.isEmpty()) {
            return "";
        }
        MyOrderModel.Line.Stations item = stations.get(first ? 0 : stations.size() - 1);
        return item.getStation() == null || item.getStation().getName() == null ? "" : item.getStation().getName();
    }

    public static class ViewHolder {
        public TextView tvOrderType;
        public TextView tvLineName;
        public TextView tvOrderTime;
        public TextView tvStartStation;
        public TextView tvEndStation;
        public TextView tvOrderCount;
        public TextView tvOrderMoney;

        public ViewHolder(View view) {
            tvOrderType = (TextView) view.findViewById(R.id.tv_order_type);
            tvLineName = (TextView) view.findViewById(R.id.tv_line_name);
            tvOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
            tvStartStation = (TextView) view.findViewById(R.id.tv_start_station);
            tvEndStation = (TextView) view.findViewById(R.id.tv_end_station);
            tvOrderCount = (TextView) view.findViewById(R.id.tv_order_count);
            tvOrderMoney = (TextView) view.findViewById(R.id.tv_order_money);
        }
    }
}
