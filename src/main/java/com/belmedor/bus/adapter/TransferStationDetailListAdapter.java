package com.belmedor.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 换乘方案中一段公交展开后途经的站点名称列表。
 */
public class TransferStationDetailListAdapter extends AdapterBase<String> {

    public TransferStationDetailListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_transfer_station_detail_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.stationNameText.setText(getItem(position));
        return convertView;
    }

    public class ViewHolder {

        public TextView stationNameText;

        public ViewHolder(View view) {
            stationNameText = view.findViewById(R.id.tv_station_name);
        }
    }
}
