package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

/**
 * ButterKnife's binding for ChargeStationListNewActivity: 8 views and the taps that go to onViewClicked.
 */
public class ChargeStationListNewActivity_ViewBinding implements Unbinder {
  public ChargeStationListNewActivity target;

  public View view_shation_list_rb1;
  public View view_shation_list_rb2;
  public View view_shation_list_rb3;
  public View view_shation_list_rb4;
  public View view_refresh_btn;
  public View view_id_charge_list;

  @UiThread
  public ChargeStationListNewActivity_ViewBinding(ChargeStationListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeStationListNewActivity_ViewBinding(final ChargeStationListNewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_charge_list, "field 'idChargeList' and method 'onViewClicked'");
    target.idChargeList = Utils.castView(view, R.id.id_charge_list, "field 'idChargeList'", ImageView.class);
    view_id_charge_list = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shationListview = Utils.findRequiredViewAsType(source, R.id.shation_listview, "field 'shationListview'", ListView.class);
    target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
    target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
    view_refresh_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shationListRg = Utils.findRequiredViewAsType(source, R.id.shation_list_rg, "field 'shationListRg'", RadioGroup.class);
    target.keywordView = Utils.findRequiredViewAsType(source, R.id.keyword_view, "field 'keywordView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shation_list_rb1, "method 'onViewClicked'");
    view_shation_list_rb1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shation_list_rb2, "method 'onViewClicked'");
    view_shation_list_rb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shation_list_rb3, "method 'onViewClicked'");
    view_shation_list_rb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shation_list_rb4, "method 'onViewClicked'");
    view_shation_list_rb4 = view;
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
    ChargeStationListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idChargeList = null;
    target.shationListview = null;
    target.noResultDataView = null;
    target.tipsImageView = null;
    target.tipsView = null;
    target.refreshBtn = null;
    target.shationListRg = null;
    target.keywordView = null;

    view_shation_list_rb1.setOnClickListener(null);
    view_shation_list_rb1 = null;
    view_shation_list_rb2.setOnClickListener(null);
    view_shation_list_rb2 = null;
    view_shation_list_rb3.setOnClickListener(null);
    view_shation_list_rb3 = null;
    view_shation_list_rb4.setOnClickListener(null);
    view_shation_list_rb4 = null;
    view_refresh_btn.setOnClickListener(null);
    view_refresh_btn = null;
    view_id_charge_list.setOnClickListener(null);
    view_id_charge_list = null;
  }
}
