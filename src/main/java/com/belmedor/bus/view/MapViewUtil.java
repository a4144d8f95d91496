/*
 * Inflates the station marker view for the waiting-bus map, filling in the station name and
 * showing or hiding its top section.
 */
package com.belmedor.bus.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.libraryapplication.BaseApplication;

public class MapViewUtil {

    public static View createMarkerView(String name, boolean isDisPlayTop) {
        // Inflates with the application context and no parent, so the layout root's own layout
        // params are not applied.
        View view = LayoutInflater.from(BaseApplication.app).inflate(R.layout.item_wait_bus_map_station_layout,null);
        LinearLayout top = view.findViewById(R.id.marker_view_top_layout);
        top.setVisibility(isDisPlayTop?View.VISIBLE:View.GONE);
        TextView stationView = view.findViewById(R.id.station_name_view);

        stationView.setText(name);
        return view;
    }

}
