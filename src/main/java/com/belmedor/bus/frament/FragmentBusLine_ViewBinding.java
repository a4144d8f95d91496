/*
 * Binds the five views of FragmentBusLine by id, and unbind sets them back to null.
 * findRequiredViewAsType fails if a view is missing or has a different type.
 */
package com.belmedor.bus.frament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class FragmentBusLine_ViewBinding implements Unbinder {
  public FragmentBusLine target;

  @UiThread
  public FragmentBusLine_ViewBinding(FragmentBusLine target, View source) {
    this.target = target;

    // The description strings name the field in the exception message when a view cannot be bound.
    target.busLinesListview = Utils.findRequiredViewAsType(source, R.id.bus_lines_listview, "field 'busLinesListview'", ListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBusLine target = this.target;
    // A second unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.busLinesListview = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;
  }
}
