/*
 * Binds the title, value and time views of an IntegralListAdapter row holder by id and clears them
 * on unbind. Each binding can be unbound only once.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class IntegralListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public IntegralListAdapter.ViewHolder target;

    @UiThread
    public IntegralListAdapter$ViewHolder_ViewBinding(IntegralListAdapter.ViewHolder target, View source) {
        this.target = target;
        // A missing id, or a view that is not a TextView, makes the lookup throw with the field
        // name in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralListAdapter.ViewHolder target = this.target;
        // A second unbind throws. target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValue = null;
        target.tvTime = null;
    }
}
