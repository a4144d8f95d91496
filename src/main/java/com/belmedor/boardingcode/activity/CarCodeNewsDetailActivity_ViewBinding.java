/*
 * Binds the title, message title, content and time text views of the message detail screen from a
 * root view into the activity's fields, and clears them on unbind. There are no click handlers, so
 * unbind only nulls the target and the four fields. A second call throws because target is already
 * null.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class CarCodeNewsDetailActivity_ViewBinding implements Unbinder {
  public CarCodeNewsDetailActivity target;

  @UiThread
  public CarCodeNewsDetailActivity_ViewBinding(CarCodeNewsDetailActivity target) {
    // Uses the decor view as the root, which holds the layout set by setContentView, so this form
    // only works after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarCodeNewsDetailActivity_ViewBinding(CarCodeNewsDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.news_content, "field 'tvNewsContent'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.news_time, "field 'tvNewsTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarCodeNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvNewsTitle = null;
    target.tvNewsContent = null;
    target.tvNewsTime = null;
  }
}
