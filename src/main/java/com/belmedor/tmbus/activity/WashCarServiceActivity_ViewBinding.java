/*
 * Connects WashCarServiceActivity's annotated fields and click handler to views in a layout, then
 * undoes that. The constructor finds each view by id under a root, casts it to its field's type
 * and stores it in the activity. The play and navigate views aren't fields there; they are kept
 * here and given listeners that call onViewClicked. unbind clears everything and can run only
 * once.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.base.widget.MyVideoView;
import com.belmedor.tmbus.R;

public class WashCarServiceActivity_ViewBinding implements Unbinder {
  public WashCarServiceActivity target;

  /**
   * The only references to the two clickable views, used by unbind to detach their listeners.
   */
  public View startPlayView;
  public View goTheseView;

  @UiThread
  public WashCarServiceActivity_ViewBinding(WashCarServiceActivity target) {
    // The decor view as root makes the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WashCarServiceActivity_ViewBinding(final WashCarServiceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is absent or the view's type
    // doesn't match.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.videoImage = Utils.findRequiredViewAsType(source, R.id.video_image, "field 'videoImage'", ImageView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", MyVideoView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", FrameLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", WebView.class);
    target.imageWash = Utils.findRequiredViewAsType(source, R.id.image_wash, "field 'imageWash'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
    // This view is only looked up for its click, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.iv_start_play, "method 'onViewClicked'");
    startPlayView = view;
    // The debouncing listener collapses rapid repeat taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_these, "method 'onViewClicked'");
    goTheseView = view;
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
    WashCarServiceActivity target = this.target;
    // A second unbind throws; the target is cleared first so that still holds if a later step
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.videoImage = null;
    target.mVideoView = null;
    target.imageLayout = null;
    target.tvInfo = null;
    target.imageWash = null;
    target.tvAddress = null;
    target.dataLayout = null;

    // Removing the listeners stops the views from reaching the activity after unbinding.
    startPlayView.setOnClickListener(null);
    startPlayView = null;
    goTheseView.setOnClickListener(null);
    goTheseView = null;
  }
}
