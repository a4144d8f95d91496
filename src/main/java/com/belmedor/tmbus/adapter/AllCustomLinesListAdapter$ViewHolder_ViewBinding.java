/*
 * Connects AllCustomLinesListAdapter.ViewHolder to its row. The constructor looks up the four row
 * views by id and stores them in the holder's fields, and unbind clears them again. It pairs with
 * the ButterKnife.bind call in the ViewHolder constructor.
 */
package com.belmedor.tmbus.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.tmbus.R;

public class AllCustomLinesListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AllCustomLinesListAdapter.ViewHolder target;

    @UiThread
    public AllCustomLinesListAdapter$ViewHolder_ViewBinding(AllCustomLinesListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has the wrong type; the
        // quoted field name goes into that error message.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvLinesName = Utils.findRequiredViewAsType(source, R.id.tv_lines_name, "field 'tvLinesName'", TextView.class);
        target.tvLinesStartEnd = Utils.findRequiredViewAsType(source, R.id.tv_lines_start_end, "field 'tvLinesStartEnd'", TextView.class);
        target.tvOperationTime = Utils.findRequiredViewAsType(source, R.id.tv_operation_time, "field 'tvOperationTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllCustomLinesListAdapter.ViewHolder target = this.target;
        // Reading and clearing target first makes a second unbind fail here instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvLinesName = null;
        target.tvLinesStartEnd = null;
        target.tvOperationTime = null;
    }
}
