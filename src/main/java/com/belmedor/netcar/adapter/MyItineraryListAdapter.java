package com.belmedor.netcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.MyItineraryModel;
import com.belmedor.netcar.model.MyOrderModel;

import java.util.List;

/**
 * 我的行程：出发时间、线路类型、状态和起终点。点击由页面打开订单状态页。
 */
public class MyItineraryListAdapter extends AdapterBase<MyItineraryModel.StationList> {

    public MyItineraryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_my_itinerary_layout, parent, false);
            holder.dateView = (TextView) convertView.findViewById(R.id.itinerary_date_view);
            holder.typeView = (TextView) convertView.findViewById(R.id.itinerary_type_view);
            holder.statusView = (TextView) convertView.findViewById(R.id.itinerary_status_view);
            holder.startStationView = (TextView) convertView.findViewById(R.id.itinerary_start_station_view);
            holder.endStationView = (TextView) convertView.findViewById(R.id.itinerary_end_station_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MyItineraryModel.StationList item = getItem(position);
        holder.dateView.setText(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"));
        holder.typeView.setText(item.getType() == 1 ? "拼车" : "大站快车");
        holder.statusView.setText(lineStatusText(item.getStatus()));
        List<MyOrderModel.Line.Stations> stations = item.getStations();
        if (stations != null && stations.size() > 0) {
            holder.startStationView.setText(stations.get(0).getStation().getName());
            holder.endStationView.setText(stations.get(stations.size() - 1).getStation().getName());
        } else {
            holder.startStationView.setText("");
            holder.endStationView.setText("");
        }
        return convertView;
    }

    /**
     * 线路状态：1 拼车中，10 已成团，20 已派车，30 行程中，40 已结束，94 未拼成
     */
    public static String lineStatusText(int status) {
        switch (status) {
            case 1:
                return "拼车中";
            case 10:
                return "已成团";
            case 20:
                return "已派车";
            case 30:
                return "行程中";
            case 40:
                return "已结束";
            case 94:
                return "未拼成";
            default:
                return "";
        }
    }

    public static class ViewHolder {
        public TextView dateView;
        public TextView typeView;
        public TextView statusView;
        public TextView startStationView;
        public TextView endStationView;
    }
}
