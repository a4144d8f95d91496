/*
 * Connects a FragmentBusinessCharter's banner, route, time, vehicle, contact and return-trip views
 * to its fields, and sends clicks on eight of them to its onViewClicked. The constructor finds
 * each id under the source root and casts the view to its field's type. For clickable views it
 * also stores the view here, so unbind can remove that view's listener. Binding must happen before
 * the fragment uses these fields. After unbind they are all null, and calling unbind again throws.
 */
package com.belmedor.tmbus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;
import com.youth.banner.Banner;

public class FragmentBusinessCharter_ViewBinding implements Unbinder {
  public FragmentBusinessCharter target;

  /**
   * These fields mirror only the clickable views; they exist so unbind can detach listeners
   * without going through the fragment.
   */
  public View viewStartPoi;

  public View viewEndPoi;

  public View viewSwitchBtn;

  public View viewReservationTime;

  public View viewCarType;

  public View viewCompany;

  public View viewReturnTime;

  public View viewSave;

  @UiThread
  public FragmentBusinessCharter_ViewBinding(final FragmentBusinessCharter target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up the view and checks its type in one step, and throws an
    // exception naming the field if the id is missing or the view has another type.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerView'", Banner.class);
    // Clickable views are first found as a plain View and then cast, so the same instance becomes
    // both the fragment field and the holder of the listener.
    view = Utils.findRequiredView(source, R.id.start_poi_view, "field 'start_poi_view' and method 'onViewClicked'");
    target.start_poi_view = Utils.castView(view, R.id.start_poi_view, "field 'start_poi_view'", TextView.class);
    viewStartPoi = view;
    // Every listener forwards to the same onViewClicked, which must tell the sources apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_poi_view, "field 'end_poi_view' and method 'onViewClicked'");
    target.end_poi_view = Utils.castView(view, R.id.end_poi_view, "field 'end_poi_view'", TextView.class);
    viewEndPoi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switch_btn' and method 'onViewClicked'");
    target.switch_btn = Utils.castView(view, R.id.switch_btn, "field 'switch_btn'", ImageView.class);
    viewSwitchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reservation_time, "field 'tvReservationTime' and method 'onViewClicked'");
    target.tvReservationTime = Utils.castView(view, R.id.tv_reservation_time, "field 'tvReservationTime'", TextView.class);
    viewReservationTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onViewClicked'");
    target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    viewCarType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvMoney and tvDistance get no listener here, so clicks on them do not reach onViewClicked.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // The name, phone and description inputs are checked as EditText despite the tv prefix, so the
    // layout must supply that type or a subclass.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", EditText.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", EditText.class);
    target.tvDesNum = Utils.findRequiredViewAsType(source, R.id.tv_des_num, "field 'tvDesNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    viewCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cbReturn gets no listener here, so toggling the return option does not reach onViewClicked.
    target.cbReturn = Utils.findRequiredViewAsType(source, R.id.cb_return, "field 'cbReturn'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_return_time, "field 'tvReturnTime' and method 'onViewClicked'");
    target.tvReturnTime = Utils.castView(view, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    viewReturnTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.returnLayout = Utils.findRequiredViewAsType(source, R.id.return_layout, "field 'returnLayout'", LinearLayout.class);
    // The save button has no fragment field, only a click binding, so only viewSave holds it.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    viewSave = view;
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
    // A local copy lets the fragment fields be cleared after this.target is set to null.
    FragmentBusinessCharter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.start_poi_view = null;
    target.end_poi_view = null;
    target.switch_btn = null;
    target.tvReservationTime = null;
    target.tvCarType = null;
    target.tvMoney = null;
    target.tvDistance = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvDes = null;
    target.tvDesNum = null;
    target.tvCompany = null;
    target.cbReturn = null;
    target.tvReturnTime = null;
    target.returnLayout = null;

    // Each listener captures the fragment, so removing it stops clicks on views that are still
    // attached from reaching a released fragment.
    viewStartPoi.setOnClickListener(null);
    viewStartPoi = null;
    viewEndPoi.setOnClickListener(null);
    viewEndPoi = null;
    viewSwitchBtn.setOnClickListener(null);
    viewSwitchBtn = null;
    viewReservationTime.setOnClickListener(null);
    viewReservationTime = null;
    viewCarType.setOnClickListener(null);
    viewCarType = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
    viewReturnTime.setOnClickListener(null);
    viewReturnTime = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
