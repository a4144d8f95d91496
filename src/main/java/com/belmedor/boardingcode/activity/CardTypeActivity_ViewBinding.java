/*
 * Assigns CardTypeActivity's title, list and no-data fields from views under a given root, and
 * sets them back to null in unbind. Each lookup throws if its id is missing or the view has
 * another type. The one-argument constructor roots at the decor view, so setContentView must have
 * run first. No click listeners are attached, so unbind only clears fields.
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

public class CardTypeActivity_ViewBinding implements Unbinder {
    public CardTypeActivity target;

    @UiThread
    public CardTypeActivity_ViewBinding(CardTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardTypeActivity_ViewBinding(CardTypeActivity target, View source) {
        this.target = target;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardTypeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields, so a second unbind call fails the null check.
            this.target = null;
            target.titleView = null;
            target.listview = null;
            target.noDataLayout = null;
        }
    }
}
