/*
 * Fills the four @BindView fields of a CheckBillCompanyListDialog from the inflated dialog layout
 * and clears them on unbind. The dialog's other views are looked up by id in its create.
 */
package com.belmedor.charge.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class CheckBillCompanyListDialog_ViewBinding implements Unbinder {
    /**
     * Null once unbound.
     */
    public CheckBillCompanyListDialog target;

    @UiThread
    public CheckBillCompanyListDialog_ViewBinding(CheckBillCompanyListDialog target, View source) {
        this.target = target;

        // A missing id or a view of another type throws here, and the message names the field.
        target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
        target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
        target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckBillCompanyListDialog target = this.target;
        // Unbinding twice throws, because the first call nulls the target reference before it
        // clears the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipsImageView = null;
        target.tipsView = null;
        target.refreshBtn = null;
        target.noResultDataView = null;
    }
}
