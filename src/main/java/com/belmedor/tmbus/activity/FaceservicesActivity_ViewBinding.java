package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

/**
 * Binds FaceservicesActivity's views by id and sends clicks on the start button and the change
 * photo text to its onViewClicked.
 */
public class FaceservicesActivity_ViewBinding implements Unbinder {
  public FaceservicesActivity target;

  public View startSerivicesBtnView;

  public View changePhotoView;

  @UiThread
  public FaceservicesActivity_ViewBinding(FaceservicesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceservicesActivity_ViewBinding(final FaceservicesActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvServicesType = Utils.findRequiredViewAsType(source, R.id.tv_services_type, "field 'tvServicesType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_serivices_btn, "field 'btnOpenSerivices' and method 'onViewClicked'");
    target.btnOpenSerivices = Utils.castView(view, R.id.start_serivices_btn, "field 'btnOpenSerivices'", TextView.class);
    startSerivicesBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnCloseService = Utils.findRequiredViewAsType(source, R.id.close_serivices_btn, "field 'btnCloseService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_photo, "field 'tvChangePhoto' and method 'onViewClicked'");
    target.tvChangePhoto = Utils.castView(view, R.id.tv_change_photo, "field 'tvChangePhoto'", TextView.class);
    changePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceservicesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvServicesType = null;
    target.btnOpenSerivices = null;
    target.btnCloseService = null;
    target.tvChangePhoto = null;
    target.tvMoney = null;

    startSerivicesBtnView.setOnClickListener(null);
    startSerivicesBtnView = null;
    changePhotoView.setOnClickListener(null);
    changePhotoView = null;
  }
}
