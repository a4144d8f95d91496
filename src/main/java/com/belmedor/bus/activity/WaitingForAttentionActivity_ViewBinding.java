/*
 * Binds the attention list activity's six views by id and sends refresh-button clicks to its
 * onViewClicked. The constructor fills the activity's fields from a root view. It keeps its own
 * reference to the refresh button so unbind can remove the listener after those fields are
 * cleared.
 */
package com.belmedor.bus.activity;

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

public class WaitingForAttentionActivity_ViewBinding implements Unbinder {
  public WaitingForAttentionActivity target;

  public View viewRefreshBtn;

  @UiThread
  public WaitingForAttentionActivity_ViewBinding(WaitingForAttentionActivity target) {
    // The decor view is the root, so this works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitingForAttentionActivity_ViewBinding(final WaitingForAttentionActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.attentionListview = Utils.findRequiredViewAsType(source, R.id.attention_listview, "field 'attentionListview'", ListView.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    // Only the refresh button gets a listener; the other five views are just looked up and cast,
    // failing with their description if missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    viewRefreshBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitingForAttentionActivity target = this.target;
    // Throws on a second call, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.attentionListview = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.noResultDataView = null;

    viewRefreshBtn.setOnClickListener(null);
    viewRefreshBtn = null;
  }
}
