/*
 * Connects an AdvisoryListAdapter.ViewHolder to the image and two text views of one list row, and
 * later disconnects it. The constructor fills the holder's fields from the row view, and unbind
 * clears them and may run only once.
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

public class AdvisoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AdvisoryListAdapter.ViewHolder target;

    @UiThread
    public AdvisoryListAdapter$ViewHolder_ViewBinding(AdvisoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has another type; the
        // quoted name appears in that error.
        target.ivNottice = Utils.findRequiredViewAsType(source, R.id.iv_nottice, "field 'ivNottice'", ImageView.class);
        target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'noticeTitle'", TextView.class);
        target.noticeContent = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'noticeContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdvisoryListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNottice = null;
        target.noticeTitle = null;
        target.noticeContent = null;
    }
}
