/*
 * Binds the scan activity's views in the manner of Butter Knife: the constructor looks up the
 * title and scan views, assigns them to the activity's fields, and attaches debounced click
 * listeners that forward both buttons to onViewClicked. unbind reverses all of this and may run
 * only once.
 */
package com.belmedor.charge.scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.base.widget.ScanView.ScanView;
import com.belmedor.chargenew.R;

public class QRChargeNewActivity_ViewBinding  implements Unbinder {
    public QRChargeNewActivity target;

    public View flashButton;
    public View backButton;

    @UiThread
    public QRChargeNewActivity_ViewBinding(QRChargeNewActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRChargeNewActivity_ViewBinding(final QRChargeNewActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.scanArea = Utils.findRequiredViewAsType(source, R.id.scan_area, "field 'scanArea'", ScanView.class);
        view = Utils.findRequiredView(source, R.id.iv_flash, "method 'onViewClicked'");
        flashButton = view;
        // DebouncingOnClickListener ignores a rapid repeat click, so onViewClicked runs only once
        // for a quick double tap on the flash or back button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QRChargeNewActivity target = this.target;
        // A second unbind finds target already null and throws rather than silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.scanArea = null;

        // Removing the listeners stops the views from holding a reference to the activity through
        // the forwarding listeners.
        flashButton.setOnClickListener(null);
        flashButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
