/*
 * Binds each ActivitysModel in the list to a row that shows its start and end station names,
 * caching the row's two TextViews in a ViewHolder stored as the row's tag so recycled rows skip
 * the view lookups.
 */
package com.belmedor.netcar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.ActivitysModel;

public class ActivityCommonListAdapter extends AdapterBase<ActivitysModel> {

    /**
     * Protected, so only classes in this package or subclasses can build it; it hands null to the
     * base constructor instead of a Context.
     */
    protected ActivityCommonListAdapter() {
        super(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its views are cached in the tag; a recycled row already carries its holder, which
        // the else branch reads back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_activity_common_layout, parent, false);
            holder.startStationView = (TextView) convertView.findViewById(R.id.start_station_view);
            holder.endStationView = (TextView) convertView.findViewById(R.id.end_station_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivitysModel activitysModel = getItem(position);
        holder.startStationView.setText(activitysModel.getStartStationName());
        holder.endStationView.setText(activitysModel.getEndStationName());
        return convertView;
    }

    public static class ViewHolder {
        public TextView startStationView;
        public TextView endStationView;
    }

}
