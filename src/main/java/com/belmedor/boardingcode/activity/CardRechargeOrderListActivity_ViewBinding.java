/*
 * Binds CardRechargeOrderListActivity's view fields to views found under a given root, routes the
 * refresh button's clicks to onViewClicked, and undoes all of this in unbind. The one-argument
 * constructor uses the window's decor view as the root, so it works only after setContentView.
 * Every lookup is required: a missing id or a view of the wrong type throws, naming the field in
 * the message. unbind may run once; a second call throws.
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

public class CardRechargeOrderListActivity_ViewBinding implements Unbinder {
    public CardRechargeOrderListActivity target;

    /**
     * Kept so that unbind can detach the click listener after the target's refreshBtn field has
     * been cleared.
     */
    public View refreshBtnView;

    @UiThread
    public CardRechargeOrderListActivity_ViewBinding(CardRechargeOrderListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardRechargeOrderListActivity_ViewBinding(final CardRechargeOrderListActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.pullRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listView, "field 'pullRefreshListView'", PullToRefreshListView.class);
        target.tipsImageView = Utils.findRequiredViewAsType(source, R.id.tips_image_view, "field 'tipsImageView'", ImageView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", TextView.class);
        // Looked up once as a plain View, so the same reference serves for both the cast field and
        // the listener.
        view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'refreshBtn' and method 'onViewClicked'");
        target.refreshBtn = Utils.castView(view, R.id.refresh_btn, "field 'refreshBtn'", TextView.class);
        refreshBtnView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has
        // been handled, so a quick double tap triggers a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.noResultDataView = Utils.findRequiredViewAsType(source, R.id.no_result_data_view, "field 'noResultDataView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardRechargeOrderListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeated call fails the null check above.
        this.target = null;

        target.titleView = null;
        target.pullRefreshListView = null;
        target.tipsImageView = null;
        target.tipsView = null;
        target.refreshBtn = null;
        target.noResultDataView = null;

        // Removing the listener stops the button from holding a reference back to the activity.
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
    }
}
