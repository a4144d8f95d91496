/*
 * Lists the stops of one bus line, each row showing an estimated time, a type icon, the stop name
 * and, for boarding stops, a tappable go view. Callers feed estimated times through
 * setEstimatedTimes and a GoCheckMap callback through setGoCheckMap. Both setters and
 * setSelectedPosition call notifyDataSetChanged so visible rows are rebuilt. getView styles each
 * row by its stop type and hides the type view on the final row.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.LineBusSiteModel;

import java.util.List;

public class LineBusSiteListAdapter extends AdapterBase<LineBusSiteModel> {
    /**
     * Starts at the first row. setSelectedPosition updates it and redraws the list.
     */
    public int selectedPosition = 0;

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Receives go-view taps; it must be set before the user taps a boarding stop, since the click
     * calls it directly.
     */
    public GoCheckMap goCheckMap;

    public LineBusSiteListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.item_line_bus_site_list_layout, parent, false);
            holder.timeView = (TextView) convertView.findViewById(R.id.line_bus_site_time);
            holder.typeIconView = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.typeView = convertView.findViewById(R.id.type_view);
            holder.stationNameView = (TextView) convertView.findViewById(R.id.line_bus_site_name);
            holder.goView = (TextView) convertView.findViewById(R.id.tv_go);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LineBusSiteModel item = getItem(position);
        // Times are used only when there is exactly one per row, so a list of a different length
        // blanks every time. The first row shows its entry as given, while later rows get the 预计
        // prefix. Setting "" in the else branch clears text left on a recycled row.
        if (estimatedTimes != null && estimatedTimes.size() == getCount()) {
            if (position == 0) {
                holder.timeView.setText(estimatedTimes.get(position));
            } else {
                TextHelper.appendAndShow(TextHelper.newStringBuilder("预计"), estimatedTimes.get(position), holder.timeView);
            }
        } else {
            holder.timeView.setText("");
        }
        holder.stationNameView.setText(item.getName());
        TextPaint tp = holder.timeView.getPaint();
        TextPaint tp_station = holder.stationNameView.getPaint();
        // Type 1 marks a boarding stop: up icon, dark bold text and a visible go view. Type 2
        // marks an alighting stop with the down icon and the same dark bold text, but no go view.
        // Every other type is grey, regular weight and uses the end icon. Each branch sets all
        // five properties, so recycled rows never keep an earlier stop's style.
        if (item.getType() == 1) {
            holder.typeIconView.setImageResource(R.mipmap.image_line_bus_site_up);
            holder.timeView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            holder.stationNameView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tp.setFakeBoldText(true);
            tp_station.setFakeBoldText(true);
            holder.goView.setVisibility(View.VISIBLE);

        } else if (item.getType() == 2) {
            holder.goView.setVisibility(View.GONE);
            holder.timeView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            holder.stationNameView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            tp.setFakeBoldText(true);
            tp_station.setFakeBoldText(true);
            holder.typeIconView.setImageResource(R.mipmap.image_line_bus_site_down);
        } else {
            holder.goView.setVisibility(View.GONE);
            holder.typeIconView.setImageResource(R.mipmap.fragment_home_end_icon);
            holder.timeView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            holder.stationNameView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            tp.setFakeBoldText(false);
            tp_station.setFakeBoldText(false);
        }
        // Only the last row hides the type view; the else branch restores it for rows recycled
        // from the end.
        if (position == getCount() - 1) {
            holder.typeView.setVisibility(View.GONE);
        } else {
            holder.typeView.setVisibility(View.VISIBLE);
        }

        // The listener captures this row's position, so onGoClick reports the index of the stop
        // that was tapped.
        holder.goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goCheckMap.onGoClick(position);
            }
        });
        return convertView;

    }


    public void setSelectedPosition(final int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * One entry per stop, in the same order as the adapter's items; getView ignores it unless the
     * sizes match.
     */
    public List<String> estimatedTimes;

    public void setGoCheckMap(GoCheckMap goCheckMap) {
        this.goCheckMap = goCheckMap;
    }

    /**
     * Implemented by the screen hosting the list to react when the go view of a stop is tapped.
     */
    public interface GoCheckMap {
        public void onGoClick(int position);
    }

    public static class ViewHolder {
        public TextView timeView;
        public ImageView typeIconView;
        public View typeView;
        public TextView stationNameView;
        public TextView goView;
    }

    /**
     * Triggers a redraw so rows pick up the new times at once.
     */
    public void setEstimatedTimes(List<String> estimatedTimes) {
        this.estimatedTimes = estimatedTimes;
        notifyDataSetChanged();
    }
}
