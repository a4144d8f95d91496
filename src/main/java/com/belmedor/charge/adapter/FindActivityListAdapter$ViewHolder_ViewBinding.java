/*
 * Binds the four views of a FindActivityListAdapter row holder to its fields by id and clears them
 * again on unbind. The constructor finds each view in the inflated row and checks its type. unbind
 * may be called only once per binding.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class FindActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FindActivityListAdapter.ViewHolder target;

    @UiThread
    public FindActivityListAdapter$ViewHolder_ViewBinding(FindActivityListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is not in the layout or the
        // view has a different type.
        target.ivNottice = Utils.findRequiredViewAsType(source, R.id.iv_nottice, "field 'ivNottice'", ImageView.class);
        target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'noticeTitle'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindActivityListAdapter.ViewHolder target = this.target;
        // A second unbind throws. target is cleared before the fields, so the binding no longer
        // refers to the holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNottice = null;
        target.noticeTitle = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
    }
}
