/*
 * Lists the stations of a bus schedule in a ListView, one BusScheduleModel per row. The row whose
 * station id equals stationId is marked. Rows are reused through a ViewHolder stored in the view
 * tag. setStationId changes the marked station and redraws the list.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.model.BusScheduleModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class BusScheduleAdapter extends AdapterBase<BusScheduleModel> {

  /**
   * Starts empty, so a row is marked before setStationId only if its station id is also "".
   */
  public String stationId = "";

  public BusScheduleAdapter(Context context) {
    super(context);
  }

  public void setStationId(String stationId) {
    this.stationId = stationId;
    notifyDataSetChanged();
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {

    ViewHolder holder;
    View view;
    if (convertView == null) {
      // The holder is filled by hand with findViewById once per inflated row and then travels with
      // the view in its tag.
      holder = new BusScheduleAdapter.ViewHolder();
      view = getLayoutInflater().inflate(R.layout.item_bus_schedule_layout, parent, false);
      holder.stationNameView = (TextView) view.findViewById(R.id.station_name_view);
      holder.timeDistanceLayout = (LinearLayout) view.findViewById(R.id.time_distance_main_view);
      holder.timeView = (TextView) view.findViewById(R.id.time_view);
      holder.distanceView = (TextView) view.findViewById(R.id.distance_view);
      view.setTag(holder);
    } else {
      holder = (BusScheduleAdapter.ViewHolder) convertView.getTag();
      view = convertView;
    }
    BusScheduleModel stationScreenBean = getItem(position);
    holder.stationNameView.setText(stationScreenBean.getName());
    // An empty time or count is shown as the placeholder "无" instead of a blank.
    holder.timeView.setText(StringUtils.isEmpty(stationScreenBean.getTime())?"无":stationScreenBean.getTime());
    holder.distanceView.setText(StringUtils.isEmpty(stationScreenBean.getCount())?"无":stationScreenBean.getCount());
    // Only the matching station gets the highlight colour and the time/distance block. Every other
    // row hides that block, which also resets recycled rows.
    if (stationScreenBean.getStationId().equals(stationId)) {
      holder.stationNameView.setTextColor(getContext().getColor(R.color.title_bar_color));
      holder.timeDistanceLayout.setVisibility(View.VISIBLE);
    } else {
      holder.stationNameView.setTextColor(getContext().getColor(R.color.black));
      holder.timeDistanceLayout.setVisibility(View.GONE);
    }
    return view;
  }

  public static class ViewHolder {
    public TextView stationNameView;
    public LinearLayout timeDistanceLayout;
    public TextView timeView;
    public TextView distanceView;
  }
}
