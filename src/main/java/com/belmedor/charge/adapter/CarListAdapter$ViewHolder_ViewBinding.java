/*
 * Connects a CarListAdapter.ViewHolder to the three text views and the edit icon of one car row,
 * and releases them on unbind. The constructor writes each found view into the holder's public
 * fields. unbind takes the holder out of this binding before nulling those fields.
 */
package com.belmedor.charge.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmedor.chargenew.R;

public class CarListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CarListAdapter.ViewHolder target;

    @UiThread
    public CarListAdapter$ViewHolder_ViewBinding(CarListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // car_edit must be an ImageView in the layout; a missing view or a view of another type
        // makes this lookup throw.
        target.carEdit = Utils.findRequiredViewAsType(source, R.id.car_edit, "field 'carEdit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCarType = null;
        target.tvCarNumber = null;
        target.tvTime = null;
        target.carEdit = null;
    }
}
