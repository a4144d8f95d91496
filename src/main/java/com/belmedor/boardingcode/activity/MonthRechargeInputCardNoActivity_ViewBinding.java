/*
 * Connects MonthRechargeInputCardNoActivity's view fields to views looked up by id under a root
 * view, and forwards clicks on the recharge and read buttons to the activity's onViewClicked. The
 * constructor does every lookup at once, so the layout must already be inflated. unbind then
 * clears the activity's fields and detaches both listeners, and it may be called only once per
 * binding.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.boardingcode.R;

public class MonthRechargeInputCardNoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null here means the bindings were already
     * cleared.
     */
    public MonthRechargeInputCardNoActivity target;

    public View toRechargeBtnView;
    /**
     * Kept so unbind can detach the listener; the read button has no field on the activity, so
     * this is its only reference here.
     */
    public View toReadBtnView;

    @UiThread
    public MonthRechargeInputCardNoActivity_ViewBinding(MonthRechargeInputCardNoActivity target) {
        // Searches the whole window from its decor view, so setContentView must have run before
        // this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthRechargeInputCardNoActivity_ViewBinding(final MonthRechargeInputCardNoActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is not of the given type,
        // and the message names the field.
        target.title_view = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title_view'", TextView.class);
        target.input_card_no_view = Utils.findRequiredViewAsType(source, R.id.input_card_no_view, "field 'input_card_no_view'", EditText.class);
        // Looked up once as a plain View because this view needs both a listener and a typed
        // field.
        view = Utils.findRequiredView(source, R.id.to_recharge_btn, "field 'to_recharge_btn' and method 'onViewClicked'");
        target.to_recharge_btn = Utils.castView(view, R.id.to_recharge_btn, "field 'to_recharge_btn'", TextView.class);
        toRechargeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so one handler can serve both buttons.
                target.onViewClicked(clicked);
            }
        });
        target.layoutMsgInfo = Utils.findRequiredViewAsType(source, R.id.basic_info_main_view, "field 'layoutMsgInfo'", LinearLayout.class);
        target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.card_no_view, "field 'tvCardNo'", TextView.class);
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'tvCardType'", TextView.class);
        target.tvCardOName = Utils.findRequiredViewAsType(source, R.id.card_oname_view, "field 'tvCardOName'", TextView.class);
        target.tvCommon = Utils.findRequiredViewAsType(source, R.id.card_no_text, "field 'tvCommon'", TextView.class);
        view = Utils.findRequiredView(source, R.id.to_read_btn, "method 'onViewClicked'");
        toReadBtnView = view;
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
        MonthRechargeInputCardNoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a second call fails the check above.
        this.target = null;

        target.title_view = null;
        target.input_card_no_view = null;
        target.to_recharge_btn = null;
        target.layoutMsgInfo = null;
        target.tvCardNo = null;
        target.tvCardType = null;
        target.tvCardOName = null;
        target.tvCommon = null;

        // Detaching the listeners drops their captured reference to the activity.
        toRechargeBtnView.setOnClickListener(null);
        toRechargeBtnView = null;
        toReadBtnView.setOnClickListener(null);
        toReadBtnView = null;
    }
}
