/*
 * Binds the image, title and text views of a FindZiXunListAdapter row holder by id and clears them
 * on unbind. The tv_time view is stored as noticeContent.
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

public class FindZiXunListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public FindZiXunListAdapter.ViewHolder target;

    @UiThread
    public FindZiXunListAdapter$ViewHolder_ViewBinding(FindZiXunListAdapter.ViewHolder target, View source) {
        this.target = target;
        // A lookup throws an exception naming the field if the id is missing or the view has
        // another type.
        target.ivNottice = Utils.findRequiredViewAsType(source, R.id.iv_nottice, "field 'ivNottice'", ImageView.class);
        target.noticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'noticeTitle'", TextView.class);
        target.noticeContent = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'noticeContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FindZiXunListAdapter.ViewHolder target = this.target;
        // Unbinding twice throws. The holder's view fields are then nulled so it no longer refers
        // to the row.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivNottice = null;
        target.noticeTitle = null;
        target.noticeContent = null;
    }
}
