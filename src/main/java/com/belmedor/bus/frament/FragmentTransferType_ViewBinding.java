/*
 * Binds FragmentTransferType's six view fields from the inflated root and routes refresh-button
 * clicks to the fragment's onViewClicked. unbind reverses both, clearing the fields and the click
 * listener.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.bus.R;

public class FragmentTransferType_ViewBinding implements Unbinder {
  public FragmentTransferType target;

  /**
   * Kept so that unbind can remove the click listener from the same view after the fragment's
   * field has been cleared.
   */
  public View refreshBtnView;

  @UiThread
  public FragmentTransferType_ViewBinding(final FragmentTransferType target, View source) {
    this.target = target;

    View view;
    target.transferListview = Utils.findRequiredViewAsType(source, R.id.transfer_listview, "field 'transferListview'", ListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // Looked up once as a plain View because it serves both the refreshBtn field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    refreshBtnView = view;
    // The debouncing listener filters out rapid repeated clicks, so quick taps do not start
    // several reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTransferInfo = Utils.findRequiredViewAsType(source, R.id.tv_transfer_info, "field 'tvTransferInfo'", TextView.class);
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTransferType target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferListview = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.tvTransferInfo = null;
    target.noResultDataView = null;

    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
