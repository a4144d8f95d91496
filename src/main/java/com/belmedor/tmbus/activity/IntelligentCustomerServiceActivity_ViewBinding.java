/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up each
 * required view by ID, stores it on the target, and routes clicks on the send button and the edit
 * text to onViewClicked. The two clickable views are also kept here, so unbind can detach their
 * listeners and clear the target's fields.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class IntelligentCustomerServiceActivity_ViewBinding implements Unbinder {
  public IntelligentCustomerServiceActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the target's own view fields are cleared
   * separately.
   */
  public View etSendmessageView;
  public View btnSendView;

  @UiThread
  public IntelligentCustomerServiceActivity_ViewBinding(
      IntelligentCustomerServiceActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntelligentCustomerServiceActivity_ViewBinding(final IntelligentCustomerServiceActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_sendmessage, "field 'etSendmessage' and method 'onViewClicked'");
    target.etSendmessage = Utils.castView(view, R.id.et_sendmessage, "field 'etSendmessage'", EditText.class);
    etSendmessageView = view;
    // A debouncing listener, so rapid repeated clicks reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    btnSendView = view;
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
    IntelligentCustomerServiceActivity target = this.target;
    // A second unbind stops here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.etSendmessage = null;
    target.listview = null;

    etSendmessageView.setOnClickListener(null);
    etSendmessageView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
  }
}
