/*
 * Connects FragmentChargeStationDetailsNew to its inflated layout by looking up each required view
 * by id, casting it to the field's type and storing it in the fragment. No listeners are attached
 * here; the fragment sets its own in onCreateView. unbind clears the same fields once and rejects
 * a second call.
 */
package com.belmedor.charge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;
import com.belmedor.library.util.widget.MyListView;

public class FragmentChargeStationDetailsNew_ViewBinding implements Unbinder {
  public FragmentChargeStationDetailsNew target;

  @UiThread
  public FragmentChargeStationDetailsNew_ViewBinding(FragmentChargeStationDetailsNew target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted text names the field in that message.
    target.cbPrice = Utils.findRequiredViewAsType(source, R.id.cb_price, "field 'cbPrice'", CheckBox.class);
    target.chargePriceList = Utils.findRequiredViewAsType(source, R.id.charge_price_list, "field 'chargePriceList'", MyListView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
    target.tvServerTel = Utils.findRequiredViewAsType(source, R.id.tv_server_tel, "field 'tvServerTel'", TextView.class);
    target.tvCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrentTime'", TextView.class);
    target.tvParkingTimeInfo = Utils.findRequiredViewAsType(source, R.id.tv_parking_time_info, "field 'tvParkingTimeInfo'", TextView.class);
    target.tvParkingPrice = Utils.findRequiredViewAsType(source, R.id.tv_parking_price, "field 'tvParkingPrice'", TextView.class);
    target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_max_amount, "field 'tvMaxAmount'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.parkingLayout = Utils.findRequiredViewAsType(source, R.id.parking_layout, "field 'parkingLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChargeStationDetailsNew target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the view hierarchy it was bound to.
    target.cbPrice = null;
    target.chargePriceList = null;
    target.tvPayType = null;
    target.tvBusinessTime = null;
    target.tvServerTel = null;
    target.tvCurrentTime = null;
    target.tvParkingTimeInfo = null;
    target.tvParkingPrice = null;
    target.tvMaxAmount = null;
    target.tvStartTime = null;
    target.parkingLayout = null;
  }
}
