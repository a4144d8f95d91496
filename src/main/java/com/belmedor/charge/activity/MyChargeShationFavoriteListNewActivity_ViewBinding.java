/*
 * Binds the favorites screen's views from its layout into the activity's public fields, using
 * ButterKnife's Utils lookups, and sends clicks on the refresh button to the activity's
 * onViewClicked. The one-argument constructor uses the window's decor view as the root, so the
 * activity's content view must already be set. unbind reverses the work exactly once: it clears
 * the bound fields and the button's listener, and a second call throws.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class MyChargeShationFavoriteListNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which reads it to refuse a second call.
   */
  public MyChargeShationFavoriteListNewActivity target;

  /**
   * Holds the refresh button separately from target.refreshBtn so unbind can still reach it to
   * detach the listener after the field is nulled.
   */
  public View viewRefreshBtn;

  @UiThread
  public MyChargeShationFavoriteListNewActivity_ViewBinding(
      MyChargeShationFavoriteListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChargeShationFavoriteListNewActivity_ViewBinding(
      final MyChargeShationFavoriteListNewActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.shationListview = Utils.findRequiredViewAsType(source, R.id.shation_listview, "field 'shationListview'", ListView.class);
    target.terminalaListview = Utils.findRequiredViewAsType(source, R.id.terminala_listview, "field 'terminalaListview'", ListView.class);
    target.chargeFindRg = Utils.findRequiredViewAsType(source, R.id.charge_find_rg, "field 'chargeFindRg'", RadioGroup.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the same view is then cast to
    // TextView for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    viewRefreshBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    target.chargeFindActivity = Utils.findRequiredViewAsType(source, R.id.charge_find_activity, "field 'chargeFindActivity'", RadioButton.class);
    target.chargeFindAdvisory = Utils.findRequiredViewAsType(source, R.id.charge_find_advisory, "field 'chargeFindAdvisory'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChargeShationFavoriteListNewActivity target = this.target;
    // Clearing target before the fields makes any later call fail here instead of writing into a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.shationListview = null;
    target.terminalaListview = null;
    target.chargeFindRg = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;
    target.chargeFindActivity = null;
    target.chargeFindAdvisory = null;

    // Detaching the listener stops the button from holding the anonymous listener, which in turn
    // references the activity.
    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
  }
}
