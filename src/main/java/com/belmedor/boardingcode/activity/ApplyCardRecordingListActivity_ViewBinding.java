/*
 * Finds the title, list and no-data panel views under a root view and stores them in the
 * activity's fields. The one-argument form searches the window's decor view, so the content view
 * must already be set. No listeners are attached, so unbind only clears the target and the three
 * fields, and it throws if called twice.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class ApplyCardRecordingListActivity_ViewBinding implements Unbinder {
  public ApplyCardRecordingListActivity target;

  @UiThread
  public ApplyCardRecordingListActivity_ViewBinding(ApplyCardRecordingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCardRecordingListActivity_ViewBinding(ApplyCardRecordingListActivity target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view fails here with an exception that names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyCardRecordingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.listview = null;
    target.noDataLayout = null;
  }
}
