/*
 * Connects ScanCodeRideActivity's three view fields to the views with matching ids and sends
 * clicks on the code image and the right button to onViewClicked. The constructor looks up each
 * view under the given root and throws, naming the field, if one is missing. unbind undoes this by
 * nulling the fields and listeners, and it may run only once.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class ScanCodeRideActivity_ViewBinding implements Unbinder {
  public ScanCodeRideActivity target;

  public View ivQrcodeView;

  public View rightBtnView;

  @UiThread
  public ScanCodeRideActivity_ViewBinding(ScanCodeRideActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeRideActivity_ViewBinding(final ScanCodeRideActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrcode'", ImageView.class);
    ivQrcodeView = view;
    // DebouncingOnClickListener filters out repeat clicks that arrive in quick succession before
    // passing the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
    target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
    rightBtnView = view;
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
    ScanCodeRideActivity target = this.target;
    // A second call throws, because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivQrcode = null;
    target.rightBtn = null;

    // Clearing the listeners stops the views from holding this binding and, through it, the
    // activity.
    ivQrcodeView.setOnClickListener(null);
    ivQrcodeView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
