/*
 * Shows each line's name in a one-text-field row of a reusable list. A row is inflated and its
 * TextView looked up only when no recycled view is passed in. Otherwise the holder stored in the
 * view's tag is reused, so each row only gets its text reset.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.model.StationLinesBean;
import com.belmedor.library.util.adapter.AdapterBase;

public class StationLineListAdapter extends AdapterBase<StationLinesBean.LinesBean> {

    public StationLineListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        if (convertView == null) {
            view = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_station_line_list_layout, parent, false);
            view.nameView = (TextView) convertView.findViewById(R.id.station_line_name_view);
            convertView.setTag(view);
        } else {
            view = (ViewHolder) convertView.getTag();
        }
        StationLinesBean.LinesBean linesBean = getItem(position);
        view.nameView.setText(linesBean.getName());
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameView;
    }
}
