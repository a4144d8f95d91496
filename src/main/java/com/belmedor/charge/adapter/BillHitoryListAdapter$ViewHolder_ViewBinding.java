/*
 * Connects a BillHitoryListAdapter.ViewHolder to the four text views of one bill history row and
 * later disconnects it. The constructor copies each view found in the row into the holder, and
 * unbind nulls the holder's fields so it no longer references the row.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class BillHitoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public BillHitoryListAdapter.ViewHolder target;

    @UiThread
    public BillHitoryListAdapter$ViewHolder_ViewBinding(BillHitoryListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvBillTime = Utils.findRequiredViewAsType(source, R.id.tv_bill_time, "field 'tvBillTime'", TextView.class);
        target.tvBillStatus = Utils.findRequiredViewAsType(source, R.id.tv_bill_status, "field 'tvBillStatus'", TextView.class);
        target.tvBillType = Utils.findRequiredViewAsType(source, R.id.tv_bill_type, "field 'tvBillType'", TextView.class);
        target.tvBillMoney = Utils.findRequiredViewAsType(source, R.id.tv_bill_money, "field 'tvBillMoney'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillHitoryListAdapter.ViewHolder target = this.target;
        // Clearing target first makes unbind a one-time call: a second call finds null and throws
        // instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBillTime = null;
        target.tvBillStatus = null;
        target.tvBillType = null;
        target.tvBillMoney = null;
    }
}
