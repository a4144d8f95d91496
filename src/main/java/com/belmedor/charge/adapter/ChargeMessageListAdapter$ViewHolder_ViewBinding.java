/*
 * Connects a ChargeMessageListAdapter.ViewHolder to the title, content and time views of one
 * message row, and disconnects them on unbind. ButterKnife.bind in the holder's constructor finds
 * this class from the holder's class name, so the name must keep its current form.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class ChargeMessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public ChargeMessageListAdapter.ViewHolder target;

    @UiThread
    public ChargeMessageListAdapter$ViewHolder_ViewBinding(ChargeMessageListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
        target.tvMessagecontent = Utils.findRequiredViewAsType(source, R.id.tv_message_content, "field 'tvMessagecontent'", TextView.class);
        target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeMessageListAdapter.ViewHolder target = this.target;
        // Only the first unbind succeeds; later calls throw because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMessageTitle = null;
        target.tvMessagecontent = null;
        target.tvMessageTime = null;
    }
}
