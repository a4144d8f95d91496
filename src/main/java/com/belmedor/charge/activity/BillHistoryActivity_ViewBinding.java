/*
 * Looks up each view by its id under a source view and stores it in the matching public field of
 * BillHistoryActivity. unbind later sets those fields back to null. The one-argument constructor
 * searches the activity's whole window, so it needs the layout to be set first. Each binding
 * object can be unbound only once.
 */
package com.belmedor.charge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public BillHistoryActivity target;

    @UiThread
    public BillHistoryActivity_ViewBinding(BillHistoryActivity target) {
        // The decor view is the window's root, so lookups cover the whole layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillHistoryActivity_ViewBinding(BillHistoryActivity target, View source) {
        this.target = target;

        // The quoted field name is used only in the error raised when the view is missing or has
        // another type.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.billHeaderList = Utils.findRequiredViewAsType(source, R.id.bill_header_list, "field 'billHeaderList'", ListView.class);
        target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
        target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
        target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillHistoryActivity target = this.target;
        // A second call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.billHeaderList = null;
        target.tipsImageView = null;
        target.tipsView = null;
        target.refreshBtn = null;
        target.noResultDataView = null;
    }
}
