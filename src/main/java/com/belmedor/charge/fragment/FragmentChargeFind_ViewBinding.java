/*
 * Binds the fragment's six view fields to the views in its inflated layout and clears them again.
 * The constructor looks up each id and casts it to the field's type, failing when a required view
 * is absent. unbind() nulls all six fields and the target reference.
 */
package com.belmedor.charge.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class FragmentChargeFind_ViewBinding implements Unbinder {
    public FragmentChargeFind target;

    @UiThread
    public FragmentChargeFind_ViewBinding(FragmentChargeFind target, View source) {
        this.target = target;
        target.chargeFindRg = Utils.findRequiredViewAsType(source, R.id.charge_find_rg, "field 'chargeFindRg'", RadioGroup.class);
        target.advisoryListview = Utils.findRequiredViewAsType(source, R.id.advisory_listview, "field 'advisoryListview'", ListView.class);
        target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
        target.refreshBtn = Utils.findRequiredViewAsType(source, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
        target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws IllegalStateException, so each binding can
        // be released only once.
        FragmentChargeFind target = this.target;
        if (target != null) {
            this.target = null;
            target.chargeFindRg = null;
            target.advisoryListview = null;
            target.tipsImageView = null;
            target.tipsView = null;
            target.refreshBtn = null;
            target.noResultDataView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
