/*
 * Binds the four text views of a HengtongConsumptionAdapter row holder to its fields by id and
 * nulls them again on unbind. Construction runs on the UI thread with the inflated row as its
 * source. Each binding can be unbound only once.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class HengtongConsumptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HengtongConsumptionAdapter.ViewHolder target;

    @UiThread
    public HengtongConsumptionAdapter$ViewHolder_ViewBinding(HengtongConsumptionAdapter.ViewHolder target, View source) {
        this.target = target;
        // A missing id, or a view of another type, makes the lookup throw an exception naming the
        // field.
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
        target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
        target.tvOrderRemork = Utils.findRequiredViewAsType(source, R.id.tv_order_remork, "field 'tvOrderRemork'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HengtongConsumptionAdapter.ViewHolder target = this.target;
        // A second unbind throws. Clearing target first makes the binding let go of its holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderNo = null;
        target.tvOrderMoney = null;
        target.tvOrderTime = null;
        target.tvOrderRemork = null;
    }
}
