/*
 * Connects FragmentCarcodeOrder's annotated view fields to the inflated layout and sends the
 * refresh button's clicks to onViewClicked. The constructor looks up each required view and fails
 * if one is absent or of the wrong type. unbind reverses this by nulling the fields and removing
 * the click listener.
 */
package com.belmedor.boardingcode.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;
import com.belmedor.pulltorefresh.library.PullToRefreshListView;

public class FragmentCarcodeOrder_ViewBinding implements Unbinder {
    public FragmentCarcodeOrder target;

    /**
     * Keeps the refresh button so unbind can detach its click listener.
     */
    public View view2131427783;

    @UiThread
    public FragmentCarcodeOrder_ViewBinding(final FragmentCarcodeOrder target, final View source) {
        this.target = target;
        target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
        target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
        // One lookup serves both the refreshBtn field and the click binding.
        final View view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
        target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
        this.view2131427783 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so one tap starts
        // only one reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });
        target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final FragmentCarcodeOrder target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.pullRefreshListView = null;
        target.tipsImageView = null;
        target.tipsView = null;
        target.refreshBtn = null;
        target.noResultDataView = null;
        this.view2131427783.setOnClickListener(null);
        this.view2131427783 = null;
    }
}
