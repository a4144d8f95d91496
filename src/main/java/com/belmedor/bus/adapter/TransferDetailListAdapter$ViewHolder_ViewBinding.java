/*
 * Connects each public field of TransferDetailListAdapter.ViewHolder to its view inside one
 * inflated row, and later disconnects them. The constructor runs once per row, when the ViewHolder
 * constructor calls ButterKnife.bind, and it looks up every id in the source view. unbind clears
 * the same fields. The two lists must stay in step: a field added to ViewHolder needs a lookup
 * here and a matching null in unbind.
 */
package com.belmedor.bus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.bus.R;
import com.belmedor.library.util.widget.MyListView;

public class TransferDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind sets it to null. That null is how a second unbind is
   * detected.
   */
  public TransferDetailListAdapter.ViewHolder target;

  @UiThread
  public TransferDetailListAdapter$ViewHolder_ViewBinding(TransferDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the source subtree by id and casts the view to the given class. The
    // quoted text names the field in the error ButterKnife raises when the id is missing, so a
    // layout that lacks any of these ids fails when the row is created rather than on first use.
    target.ivUpStation = Utils.findRequiredViewAsType(source, R.id.iv_up_station, "field 'ivUpStation'", ImageView.class);
    target.upStationName = Utils.findRequiredViewAsType(source, R.id.up_station_name, "field 'upStationName'", TextView.class);
    target.tvWalkDistance = Utils.findRequiredViewAsType(source, R.id.tv_walk_distance, "field 'tvWalkDistance'", TextView.class);
    target.tvWalkTransfer = Utils.findRequiredViewAsType(source, R.id.tv_walk_transfer, "field 'tvWalkTransfer'", TextView.class);
    target.walkLayout = Utils.findRequiredViewAsType(source, R.id.walk_layout, "field 'walkLayout'", LinearLayout.class);
    target.tvLineName = Utils.findRequiredViewAsType(source, R.id.tv_line_name, "field 'tvLineName'", TextView.class);
    target.tvLineEndStationName = Utils.findRequiredViewAsType(source, R.id.tv_line_end_station_name, "field 'tvLineEndStationName'", TextView.class);
    target.tvStationNumber = Utils.findRequiredViewAsType(source, R.id.tv_station_number, "field 'tvStationNumber'", TextView.class);
    target.ivStationDetailDown = Utils.findRequiredViewAsType(source, R.id.iv_station_detail_down, "field 'ivStationDetailDown'", ImageView.class);
    target.stationNumberLayout = Utils.findRequiredViewAsType(source, R.id.station_number_layout, "field 'stationNumberLayout'", LinearLayout.class);
    target.tvBusTime = Utils.findRequiredViewAsType(source, R.id.tv_bus_time, "field 'tvBusTime'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.stationLayoutAll = Utils.findRequiredViewAsType(source, R.id.station_layout_all, "field 'stationLayoutAll'", LinearLayout.class);
    target.busLayout = Utils.findRequiredViewAsType(source, R.id.bus_layout, "field 'busLayout'", LinearLayout.class);
    target.ivDownStation = Utils.findRequiredViewAsType(source, R.id.iv_down_station, "field 'ivDownStation'", ImageView.class);
    target.downStationEndName = Utils.findRequiredViewAsType(source, R.id.down_station_name, "field 'downStationEndName'", TextView.class);
    target.sameStationLayout = Utils.findRequiredViewAsType(source, R.id.same_station_layout, "field 'sameStationLayout'", LinearLayout.class);
    // Only this field is typed as a plain View, so it is looked up without a cast.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferDetailListAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind reaches the check above.
    this.target = null;

    // Every field is nulled so the holder no longer references any view of the row.
    target.ivUpStation = null;
    target.upStationName = null;
    target.tvWalkDistance = null;
    target.tvWalkTransfer = null;
    target.walkLayout = null;
    target.tvLineName = null;
    target.tvLineEndStationName = null;
    target.tvStationNumber = null;
    target.ivStationDetailDown = null;
    target.stationNumberLayout = null;
    target.tvBusTime = null;
    target.listview = null;
    target.stationLayoutAll = null;
    target.busLayout = null;
    target.ivDownStation = null;
    target.downStationEndName = null;
    target.sameStationLayout = null;
    target.view = null;
  }
}
