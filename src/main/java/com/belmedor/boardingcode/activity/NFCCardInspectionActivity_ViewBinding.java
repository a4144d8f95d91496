/*
 * Connects NFCCardInspectionActivity's title, image, card detail and button views to fields by id,
 * and sends clicks on the recharge button to the activity's onClick. All lookups happen in the
 * constructor, so the layout must already be in place. unbind nulls each field and detaches the
 * one listener. readMeBtn is bound only as a field, with no listener attached here.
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

public class NFCCardInspectionActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks this binding as already released.
     */
    public NFCCardInspectionActivity target;

    /**
     * The only view given a listener, kept so unbind can remove it.
     */
    public View toRechargeBtnView;

    @UiThread
    public NFCCardInspectionActivity_ViewBinding(NFCCardInspectionActivity target) {
        // Looks views up from the window's decor view, which requires setContentView to have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NFCCardInspectionActivity_ViewBinding(final NFCCardInspectionActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view's class does not match the
        // field.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
        target.successImg = Utils.findRequiredViewAsType(source, R.id.success_img, "field 'successImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.to_recharge_btn, "field 'toRechargeBtn' and method 'onClick'");
        target.toRechargeBtn = Utils.castView(view, R.id.to_recharge_btn, "field 'toRechargeBtn'", TextView.class);
        toRechargeBtnView = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cardNoView = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'cardNoView'", TextView.class);
        target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'cardTypeView'", TextView.class);
        target.amountBalanceView = Utils.findRequiredViewAsType(source, R.id.amount_balance_view, "field 'amountBalanceView'", TextView.class);
        target.effectiveDateView = Utils.findRequiredViewAsType(source, R.id.effective_date_view, "field 'effectiveDateView'", TextView.class);
        target.basicInfoMainView = Utils.findRequiredViewAsType(source, R.id.basic_info_main_view, "field 'basicInfoMainView'", LinearLayout.class);
        target.readMeBtn = Utils.findRequiredViewAsType(source, R.id.read_me_btn, "field 'readMeBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NFCCardInspectionActivity target = this.target;
        // Calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.cardImg = null;
        target.successImg = null;
        target.toRechargeBtn = null;
        target.cardNoView = null;
        target.cardTypeView = null;
        target.amountBalanceView = null;
        target.effectiveDateView = null;
        target.basicInfoMainView = null;
        target.readMeBtn = null;

        // Clearing the listener drops its captured reference to the activity.
        toRechargeBtnView.setOnClickListener(null);
        toRechargeBtnView = null;
    }
}
