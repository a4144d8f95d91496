/*
 * Connects a TransferMainActivity to the views in its layout and removes those connections again.
 * The constructor looks up each view by resource id, stores the typed view in the activity's
 * fields, and attaches a click listener to nine of them, all of which call the activity's
 * onViewClicked. It also keeps its own reference to each of those nine clickable views. unbind
 * uses those references to detach the listeners. It then clears both sets of references, so it
 * must follow the constructor and run at most once.
 */
package com.belmedor.bus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.bus.R;
import com.belmedor.library.util.widget.MyListView;

/**
 * Only views that received a listener get a field here; views bound without a listener are
 * reachable only through target.
 */
public class TransferMainActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the live-binding flag: unbind sets it to null, and a second unbind sees null and
   * throws.
   */
  public TransferMainActivity target;

  /**
   * The raw View is kept apart from the typed target field because unbind nulls the target fields
   * before it removes listeners.
   */
  public View tvDepartureTimeView;

  public View startPoiClickView;

  public View endPoiClickView;

  public View switchBtnView;

  public View selectHomeBtnView;

  public View selectCompanyBtnView;

  public View clearHistoryBtnView;

  public View homeAddressLeftView;

  public View companyAddressLeftView;

  @UiThread
  public TransferMainActivity_ViewBinding(TransferMainActivity target) {
    // The window's decor view is the lookup root, so the activity's content must already be set;
    // otherwise the required lookups cannot find the ids and fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferMainActivity_ViewBinding(final TransferMainActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and the cast happen in one call. The quoted text names the field in the error
    // raised if the view is missing or has the wrong type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    // A view that is both a field and a click source is found once, cast for the field, and the
    // same object is stored and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_departure_time, "field 'tvDepartureTime' and method 'onViewClicked'");
    target.tvDepartureTime = Utils.castView(view, R.id.tv_departure_time, "field 'tvDepartureTime'", TextView.class);
    tvDepartureTimeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // pending, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener here calls the same method with the clicked view, so the activity must
        // distinguish the sources by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_poi_view, "field 'startPoiView' and method 'onViewClicked'");
    target.startPoiView = Utils.castView(view, R.id.start_poi_view, "field 'startPoiView'", TextView.class);
    startPoiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_poi_view, "field 'endPoiView' and method 'onViewClicked'");
    target.endPoiView = Utils.castView(view, R.id.end_poi_view, "field 'endPoiView'", TextView.class);
    endPoiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The home address text gets no listener of its own; taps in this area are handled through
    // home_address_left_view further down.
    target.homeAddressView = Utils.findRequiredViewAsType(source, R.id.home_address_view, "field 'homeAddressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_or_update_home_address_btn, "field 'selectOrUpdateHomeAddressBtn' and method 'onViewClicked'");
    target.selectOrUpdateHomeAddressBtn = Utils.castView(view, R.id.select_or_update_home_address_btn, "field 'selectOrUpdateHomeAddressBtn'", TextView.class);
    selectHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.companyAddressView = Utils.findRequiredViewAsType(source, R.id.company_address_view, "field 'companyAddressView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_or_update_company_address_btn, "field 'selectOrUpdateCompanyAddressBtn' and method 'onViewClicked'");
    target.selectOrUpdateCompanyAddressBtn = Utils.castView(view, R.id.select_or_update_company_address_btn, "field 'selectOrUpdateCompanyAddressBtn'", TextView.class);
    selectCompanyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // MyListView comes from the shared library module and is bound only by type, with no click
    // handling here.
    target.searchHistoryListView = Utils.findRequiredViewAsType(source, R.id.search_history_listView, "field 'searchHistoryListView'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.clear_history_btn, "field 'clearHistoryBtn' and method 'onViewClicked'");
    target.clearHistoryBtn = Utils.castView(view, R.id.clear_history_btn, "field 'clearHistoryBtn'", TextView.class);
    clearHistoryBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.historyMainView = Utils.findRequiredViewAsType(source, R.id.history_main_view, "field 'historyMainView'", LinearLayout.class);
    target.cbSubway = Utils.findRequiredViewAsType(source, R.id.cb_subway, "field 'cbSubway'", CheckBox.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    target.llSearchList = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'llSearchList'", LinearLayout.class);
    target.llUsedLocationAndSearchHistory = Utils.findRequiredViewAsType(source, R.id.ll_used_location_and_search_history, "field 'llUsedLocationAndSearchHistory'", LinearLayout.class);
    // This view is needed only as a click source, so no target field is assigned and this class
    // holds the only reference.
    view = Utils.findRequiredView(source, R.id.home_address_left_view, "method 'onViewClicked'");
    homeAddressLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_address_left_view, "method 'onViewClicked'");
    companyAddressLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferMainActivity target = this.target;
    // Calling unbind twice, or after the bindings were cleared, raises this exception instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so even if a later step fails, this binding counts
    // as released.
    this.target = null;

    // Nulling the activity's fields lets the view hierarchy be collected even while the activity
    // object is still referenced.
    target.titleView = null;
    target.tvDepartureTime = null;
    target.startPoiView = null;
    target.endPoiView = null;
    target.switchBtn = null;
    target.homeAddressView = null;
    target.selectOrUpdateHomeAddressBtn = null;
    target.companyAddressView = null;
    target.selectOrUpdateCompanyAddressBtn = null;
    target.searchHistoryListView = null;
    target.clearHistoryBtn = null;
    target.historyMainView = null;
    target.cbSubway = null;
    target.rvSearchList = null;
    target.llSearchList = null;
    target.llUsedLocationAndSearchHistory = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity,
    // which otherwise stays reachable from the view. This uses the views kept here because the
    // target fields were nulled just above.
    tvDepartureTimeView.setOnClickListener(null);
    tvDepartureTimeView = null;
    startPoiClickView.setOnClickListener(null);
    startPoiClickView = null;
    endPoiClickView.setOnClickListener(null);
    endPoiClickView = null;
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    selectHomeBtnView.setOnClickListener(null);
    selectHomeBtnView = null;
    selectCompanyBtnView.setOnClickListener(null);
    selectCompanyBtnView = null;
    clearHistoryBtnView.setOnClickListener(null);
    clearHistoryBtnView = null;
    homeAddressLeftView.setOnClickListener(null);
    homeAddressLeftView = null;
    companyAddressLeftView.setOnClickListener(null);
    companyAddressLeftView = null;
  }
}
