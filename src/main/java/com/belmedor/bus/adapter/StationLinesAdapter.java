/*
 * Shows, for each line passing a station, its name, its direction toward a destination stop, and a
 * status text styled by status code. Recycled rows reuse the holder kept in the view's tag; new
 * rows are inflated and bound through ButterKnife. Every field, including color and size, is reset
 * on each bind so a reused row does not keep the previous item's look, as long as the status code
 * is one of the handled values.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.bus.R;
import com.belmedor.bus.model.StationLinesBean;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class StationLinesAdapter extends AdapterBase<StationLinesBean.LinesBean> {

    public StationLinesAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set in exactly one of the two branches below, so it is never null after them.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_station_line_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StationLinesBean.LinesBean station = getItem(position);
        viewHolder.tvLineName.setText(station.getName());//设置线路名称
        // An empty or null destination is passed as "", so the direction text is built from an
        // empty builder plus an empty string instead of a null value.
        TextHelper.appendAndShow(TextHelper.newStringBuilder(""), StringUtils.isEmpty(station.getToStation()) ? "" : station.getToStation(), viewHolder.tvLineTo);//显示方向
        viewHolder.tvLineType.setText(station.getStatusInfo());//显示状态
        // text color and size depend on the line status code
        switch (station.getStatus()) {
            case 0:
                viewHolder.tvLineType.setTextColor(this.getContext().getResources().getColor(R.color.last_three_bus_bg_color_onstation));
                viewHolder.tvLineType.setTextSize(15);
                break;
            case 1:
                viewHolder.tvLineType.setTextColor(this.getContext().getResources().getColor(R.color.color_ff0000));
                viewHolder.tvLineType.setTextSize(15);
                break;
            case 2:
                viewHolder.tvLineType.setTextColor(this.getContext().getResources().getColor(R.color.color_07cc8b));
                // Status 2 alone uses the smaller size; for example, a row moving from status 1 to
                // status 2 shrinks from 15 to 13 and turns from red to green.
                viewHolder.tvLineType.setTextSize(13);
                break;
            case 3:
                viewHolder.tvLineType.setTextColor(this.getContext().getResources().getColor(R.color.color_ff7f00));
                viewHolder.tvLineType.setTextSize(15);
                break;
            case 4:
                viewHolder.tvLineType.setTextColor(this.getContext().getResources().getColor(R.color.color_999999));
                viewHolder.tvLineType.setTextSize(15);
                break;
            case 5:
                viewHolder.tvLineType.setTextColor(this.getContext().getResources().getColor(R.color.color_000000));
                viewHolder.tvLineType.setTextSize(15);
                break;
        }
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_line_name)
        public TextView tvLineName;
        @BindView(R.id.tv_line_to)
        public TextView tvLineTo;
        @BindView(R.id.tv_line_type)
        public TextView tvLineType;

        public ViewHolder(View view) {
            // Fills the three annotated fields from the row view; this must run before getView
            // touches any of them.
            ButterKnife.bind(this, view);
        }
    }
}
