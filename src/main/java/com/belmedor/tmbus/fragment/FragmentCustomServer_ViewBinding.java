/*
 * Binds and releases the three view fields of FragmentCustomServer: the constructor looks each one
 * up by id in the inflated view, and unbind nulls them.
 */
package com.belmedor.tmbus.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.belmedor.tmbus.R;

public class FragmentCustomServer_ViewBinding implements Unbinder {
    public FragmentCustomServer target;

    @UiThread
    public FragmentCustomServer_ViewBinding(FragmentCustomServer target, View source) {
        this.target = target;

        // Each lookup is required and typed, so a layout missing the id or holding another view
        // type fails here rather than later.
        target.tl_3 = Utils.findRequiredViewAsType(source, R.id.tl_slidingtablayout, "field 'tl_3'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.car_viewPager, "field 'viewPager'", ViewPager.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentCustomServer target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl_3 = null;
        target.viewPager = null;
        target.titleLayout = null;
    }
}
