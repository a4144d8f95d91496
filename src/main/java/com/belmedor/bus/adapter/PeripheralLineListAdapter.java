/*
 * Builds the list of nearby stations: each row shows a station's name, its distance, and the bus
 * lines serving it, either as a compact grid or as a detailed list. Every bind creates fresh grid
 * and list child adapters for that row's lines. Two adapter-wide fields choose between the two
 * views. selectedPosition names the one row shown as a detailed list, and expanded, once set by a
 * tap, lifts the two-line limit on the first row. Tapping a line opens BusLineDetailActivity, and
 * tapping the station name opens BusSiteListDetailActivity.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.activity.BusLineDetailActivity;
import com.belmedor.bus.activity.BusSiteListDetailActivity;
import com.belmedor.bus.model.PeripheralLineBean;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.widget.MyGridView;
import com.belmedor.library.util.widget.MyListView;

import java.text.DecimalFormat;

public class PeripheralLineListAdapter extends AdapterBase<PeripheralLineBean> {

    /**
     * Row that shows the detailed list; the starting value 0 opens the first row, and -1 means no
     * row is open.
     */
    public int selectedPosition = 0;
    /**
     * Stays false until the user taps a toggle icon or see-more; while it is false, the first
     * row's detailed list is cut to two lines.
     */
    public boolean expanded = false;

    public PeripheralLineListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Reuses the holder stored in a recycled view's tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_peripheral_line_list_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final PeripheralLineBean item = getItem(position);

        viewHolder.siteNameText.setText(item.getName());
        // More than 1000 meters is shown as kilometers with one decimal, otherwise as whole
        // meters: 2000 gives 2.0km, and exactly 1000 gives 1000m.
        if (item.getDistance() > 1000) {
            double tmpDistance = item.getDistance() / 1000;
            DecimalFormat df = new DecimalFormat("#.0");
            viewHolder.distanceText.setText(df.format(tmpDistance) + "km");
        } else {
            viewHolder.distanceText.setText(((int) item.getDistance()) + "m");
        }

        final PeripheralLineGvAdapter peripheralLineGvAdapter = new PeripheralLineGvAdapter(getContext());
        final PeripheralLineLvAdapter peripheralLineLvAdapter = new PeripheralLineLvAdapter(getContext());
        viewHolder.lineGrid.setAdapter(peripheralLineGvAdapter);
        viewHolder.lineList.setAdapter(peripheralLineLvAdapter);
        peripheralLineGvAdapter.setList(item.getLines());
        // The toggle icon is shown only when the station has at least one line.
        if (item.getLines() != null && !(item.getLines() != null && item.getLines().size() == 0)) {
            viewHolder.siteUpIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.siteUpIcon.setVisibility(View.GONE);
        }
        // For this package name, rows always show the detailed list and hide the toggle icon,
        // whatever selectedPosition holds.
        if (getContext().getPackageName().equals("com.belmedor.tmbus.changchunxing")) {
            viewHolder.lineList.setVisibility(View.VISIBLE);
            viewHolder.lineGrid.setVisibility(View.GONE);
            viewHolder.siteUpIcon.setVisibility(View.GONE);
        } else {
            // Otherwise only the selected row shows the detailed list with the up arrow; the
            // others show the grid, hidden when there are no lines, with the down arrow.
            if (selectedPosition == position) {
                viewHolder.lineList.setVisibility(View.VISIBLE);
                viewHolder.lineGrid.setVisibility(View.GONE);
                viewHolder.siteUpIcon.setImageResource(R.mipmap.image_up);
            } else {
                viewHolder.lineList.setVisibility(View.GONE);
                if (item.getLines() != null && !(item.getLines() != null && item.getLines().size() == 0)) {
                    viewHolder.lineGrid.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lineGrid.setVisibility(View.GONE);
                }
                viewHolder.siteUpIcon.setImageResource(R.mipmap.image_down);
            }
        }


        // Example: before any tap, a first row with five lines lists only the first two and shows
        // see-more; once expanded is set, every row lists all its lines.
        if (!expanded && position == 0 && item.getLines() != null && item.getLines().size() > 2) {
            peripheralLineLvAdapter.setList(item.getLines().subList(0, 2));
            viewHolder.seeMoreText.setVisibility(View.VISIBLE);
        } else {
            peripheralLineLvAdapter.setList(item.getLines());
            viewHolder.seeMoreText.setVisibility(View.GONE);
        }
        viewHolder.siteUpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = true;
                // Tapping the icon of the open row sets -1 so that no row is open; tapping another
                // row's icon opens that row, and the rebind closes the previous one.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                } else {
                    selectedPosition = position;
                }
                notifyDataSetChanged();
            }
        });

        viewHolder.seeMoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // See-more always opens this row with its full list instead of toggling it.
                expanded = true;
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        viewHolder.lineList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the index within the child list, and the line is read from the
                // same child adapter, so a two-line subList still maps to the line that was
                // tapped.
                Intent intent = new Intent(contextForLines(PeripheralLineListAdapter.this), BusLineDetailActivity.class);
                intent.putExtra("lineNo", peripheralLineLvAdapter.getItem(position).getLineNo());
                intent.putExtra("name", peripheralLineLvAdapter.getItem(position).getName());
                intent.putExtra("labelNo", peripheralLineLvAdapter.getItem(position).getLabelNo());
                intent.putExtra("isUpDown", peripheralLineLvAdapter.getItem(position).getIsUpDown());
                getContext().startActivity(intent);
            }
        });

        viewHolder.lineGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(contextForGrid(PeripheralLineListAdapter.this), BusLineDetailActivity.class);
                intent.putExtra("lineNo", peripheralLineGvAdapter.getItem(position).getLineNo());
                intent.putExtra("name", peripheralLineGvAdapter.getItem(position).getName());
                intent.putExtra("labelNo", peripheralLineGvAdapter.getItem(position).getLabelNo());
                intent.putExtra("isUpDown", peripheralLineGvAdapter.getItem(position).getIsUpDown());
                getContext().startActivity(intent);
            }
        });

        viewHolder.siteNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(contextForSite(PeripheralLineListAdapter.this),
                        BusSiteListDetailActivity.class);
                it.putExtra("name", item.getName());
                it.putExtra("stationid", item.getStationId());
                it.putExtra("lat", item.getLat());
                it.putExtra("lng", item.getLng());
                getContext().startActivity(it);
            }
        });
        return convertView;
    }


    /**
     * Returns the adapter's context, which the click handlers use to build their Intents.
     */
    public static Context contextForLines(PeripheralLineListAdapter adapter) {
        return adapter.getContext();
    }

    public static Context contextForGrid(PeripheralLineListAdapter adapter) {
        return adapter.getContext();
    }

    public static Context contextForSite(PeripheralLineListAdapter adapter) {
        return adapter.getContext();
    }

    public class ViewHolder {

        public TextView siteNameText;
        public TextView distanceText;
        public ImageView siteUpIcon;
        public MyGridView lineGrid;
        public MyListView lineList;
        public TextView seeMoreText;

        public ViewHolder(View view) {
            siteNameText = view.findViewById(R.id.tv_site_name);
            distanceText = view.findViewById(R.id.line_distance);
            siteUpIcon = view.findViewById(R.id.iv_site_up);
            lineGrid = view.findViewById(R.id.gv_line_no);
            lineList = view.findViewById(R.id.lv_line_no);
            seeMoreText = view.findViewById(R.id.tv_see_more);
        }
    }
}
