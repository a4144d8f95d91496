/*
 * Connects AllLinesActivity's annotated fields to views found by id under a source view, and
 * routes clicks on the save and refresh buttons to onViewClicked. unbind nulls every bound field
 * and detaches both click listeners. It may run only once per binding.
 */
package com.belmedor.boardingcode.activity;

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

public class AllLinesActivity_ViewBinding implements Unbinder {
    public AllLinesActivity target;

    public View rightBtnView;
    public View refreshBtnView;

    @UiThread
    public AllLinesActivity_ViewBinding(AllLinesActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllLinesActivity_ViewBinding(final AllLinesActivity target, View source) {
        this.target = target;

        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        // findRequiredView fails with an exception naming this description when the id is absent
        // from the layout.
        View view = Utils.findRequiredView(source, R.id.right_btn, "field 'rightBtn' and method 'onViewClicked'");
        target.rightBtn = Utils.castView(view, R.id.right_btn, "field 'rightBtn'", TextView.class);
        // The button views are kept so unbind can remove their listeners after the target's fields
        // are cleared.
        rightBtnView = view;
        // A debouncing listener drops rapid repeat taps before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.listView = Utils.findRequiredViewAsType(source, R.id.mylistview, "field 'listView'", PullToRefreshListView.class);
        target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
        target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
        refreshBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AllLinesActivity target = this.target;
        // A second unbind finds target null and throws, so the binding cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.rightBtn = null;
        target.listView = null;
        target.tipsImageView = null;
        target.tipsView = null;
        target.refreshBtn = null;
        target.noResultDataView = null;

        // Detaching the listeners drops their references to the activity, which each captured as
        // target.
        rightBtnView.setOnClickListener(null);
        rightBtnView = null;
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
    }
}
