/*
 * Connects MainActivity to its views. The constructor finds the tab layout and the center button
 * under a root view, stores the tab layout in the activity and sends the button's clicks to
 * onViewClicked. unbind undoes both steps.
 */
package com.belmedor.tmbus.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.belmedor.tmbus.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    public MainActivity target;

    public View tabMainCenterView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.tl_3 = Utils.findRequiredViewAsType(source, R.id.tl_3, "field 'tl_3'", CommonTabLayout.class);
        View view = Utils.findRequiredView(source, R.id.tab_main_center, "method 'onViewClicked'");
        tabMainCenterView = view;
        // The debouncing listener drops repeated clicks that come in quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl_3 = null;

        // Removing the listener releases its reference to the activity.
        tabMainCenterView.setOnClickListener(null);
        tabMainCenterView = null;
    }
}
