/*
 * Looks up each view of a terminal list row by id, stores it in the matching field of a
 * TerminalListNewAdapter.ViewHolder, and later clears those fields. ButterKnife.bind in the
 * holder's constructor finds this class by the target's class name and calls its constructor.
 * unbind is the reverse step.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class TerminalListNewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
     */
    public TerminalListNewAdapter.ViewHolder target;

    @UiThread
    public TerminalListNewAdapter$ViewHolder_ViewBinding(TerminalListNewAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, with this field description in its message, if the row layout lacks
        // the id or the view is not of the given type.
        target.ivStatues = Utils.findRequiredViewAsType(source, R.id.iv_statues, "field 'ivStatues'", ImageView.class);
        target.ivChargeType = Utils.findRequiredViewAsType(source, R.id.iv_charge_type, "field 'ivChargeType'", ImageView.class);
        target.tvBranchNo = Utils.findRequiredViewAsType(source, R.id.tv_branch_no, "field 'tvBranchNo'", TextView.class);
        target.tvParkNo = Utils.findRequiredViewAsType(source, R.id.tv_park_no, "field 'tvParkNo'", TextView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
        target.tvLower = Utils.findRequiredViewAsType(source, R.id.tv_lower, "field 'tvLower'", TextView.class);
        target.tagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'tagLayout'", LinearLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TerminalListNewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so any later unbind fails at the check above.
        this.target = null;

        target.ivStatues = null;
        target.ivChargeType = null;
        target.tvBranchNo = null;
        target.tvParkNo = null;
        target.tvPower = null;
        target.tvLower = null;
        target.tagLayout = null;
        target.mainLayout = null;
    }
}
