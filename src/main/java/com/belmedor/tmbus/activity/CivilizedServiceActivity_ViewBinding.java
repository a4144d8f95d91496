/*
 * Binds CivilizedServiceActivity's views to its fields and routes taps on the type label, the
 * travel-time field and the save button to onViewClicked, which switches on the view id. The
 * constructor stores the three clickable views, and unbind uses them to remove the listeners after
 * clearing every field. Create it after the layout is set, and call unbind only once.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class CivilizedServiceActivity_ViewBinding implements Unbinder {
  public CivilizedServiceActivity target;

  /**
   * The three clickable views are kept here only so unbind can detach their listeners.
   */
  public View tvTypeView;

  public View etTravelTimeView;

  public View tvSaveView;

  @UiThread
  public CivilizedServiceActivity_ViewBinding(CivilizedServiceActivity target) {
    // Searching from the decor view means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CivilizedServiceActivity_ViewBinding(final CivilizedServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // tv_type is both a field and a click target. It is found once, cast into the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener ignores a second tap that arrives too soon after the first, so one
    // quick double tap opens the action sheet only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLineNumber = Utils.findRequiredViewAsType(source, R.id.et_line_number, "field 'etLineNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_travel_time, "field 'etTravelTime' and method 'onViewClicked'");
    target.etTravelTime = Utils.castView(view, R.id.et_travel_time, "field 'etTravelTime'", TextView.class);
    etTravelTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etTravelAddress = Utils.findRequiredViewAsType(source, R.id.et_travel_address, "field 'etTravelAddress'", EditText.class);
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.tvInfoNumber = Utils.findRequiredViewAsType(source, R.id.tv_info_number, "field 'tvInfoNumber'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    target.tvDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_data_title, "field 'tvDataTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // The save button has no field in the activity, so it is only found and wired to the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CivilizedServiceActivity target = this.target;
    // The target is cleared first, so a second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.tvType = null;
    target.etLineNumber = null;
    target.etTravelTime = null;
    target.etTravelAddress = null;
    target.etCarNumber = null;
    target.etInfo = null;
    target.tvInfoNumber = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.tvDataTitle = null;
    target.tvContent = null;
    target.contentLayout = null;

    // Removing each listener stops the views from holding handlers that call back into the
    // released activity.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    etTravelTimeView.setOnClickListener(null);
    etTravelTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
