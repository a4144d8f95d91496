/*
 * Binds FragmentChargeNew's keyword field, city view, title layout and station radio group to an
 * inflated layout, and sends clicks on four station-list buttons to onViewClicked. The constructor
 * looks up each required view and registers a debounced listener on each button. unbind clears the
 * four fields, removes the four listeners and may run only once.
 */
package com.belmedor.charge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class FragmentChargeNew_ViewBinding implements Unbinder {
  public FragmentChargeNew target;

  public View shationListRb1View;

  public View shationListRb2View;

  public View shationListRb3View;

  public View shationListRb4View;

  @UiThread
  public FragmentChargeNew_ViewBinding(final FragmentChargeNew target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the field, if the id is not in the layout or
    // the view's class does not match.
    target.keywordView = Utils.findRequiredViewAsType(source, R.id.keyword_view, "field 'keywordView'", EditText.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", ImageView.class);
    target.titleMainLayout = Utils.findRequiredViewAsType(source, R.id.title_main_layout, "field 'titleMainLayout'", LinearLayout.class);
    // The radio group is stored as a field, while its four buttons are bound only for clicks.
    target.shationListRg = Utils.findRequiredViewAsType(source, R.id.shation_list_rg, "field 'shationListRg'", RadioGroup.class);
    // The button is not a field on the fragment, so its View is kept here; unbind needs it to
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.shation_list_rb1, "method 'onViewClicked'");
    shationListRb1View = view;
    // All four buttons share onViewClicked, which receives the clicked view and can tell the
    // buttons apart by id; debouncing drops a click that arrives while another is pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shation_list_rb2, "method 'onViewClicked'");
    shationListRb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shation_list_rb3, "method 'onViewClicked'");
    shationListRb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shation_list_rb4, "method 'onViewClicked'");
    shationListRb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentChargeNew target = this.target;
    // A repeated unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordView = null;
    target.tvCityName = null;
    target.titleMainLayout = null;
    target.shationListRg = null;

    // Each stored button has its listener removed and its reference dropped, so no button keeps
    // the fragment reachable.
    shationListRb1View.setOnClickListener(null);
    shationListRb1View = null;
    shationListRb2View.setOnClickListener(null);
    shationListRb2View = null;
    shationListRb3View.setOnClickListener(null);
    shationListRb3View = null;
    shationListRb4View.setOnClickListener(null);
    shationListRb4View = null;
  }
}
