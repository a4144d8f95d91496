/*
 * Connects MonthlyToRechargeActivity's card, month grid, amount, date and payment-choice views to
 * fields by id, and forwards clicks on the pay button and the line layout to the activity's
 * onViewClicked. The constructor performs all lookups in one pass, so the layout must already be
 * set. unbind reverses every field assignment and detaches both listeners. The three payment radio
 * buttons and their group are bound only as fields, with no listener attached here. A binding can
 * be unbound only once, after which this class holds no reference to the activity.
 */
package com.belmedor.boardingcode.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belmedor.base.widget.GridViewForScroll;
import com.belmedor.boardingcode.R;

public final class MonthlyToRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to detect a repeated call.
     */
    public MonthlyToRechargeActivity target;

    public View payBtnView;
    /**
     * Held so unbind can clear the listener set on this view without going through the activity's
     * fields.
     */
    public View userLinesLayoutView;

    @UiThread
    public MonthlyToRechargeActivity_ViewBinding(MonthlyToRechargeActivity target) {
        // Uses the window's decor view as the root, so every id in the activity's content is
        // reachable.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MonthlyToRechargeActivity_ViewBinding(final MonthlyToRechargeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes the lookup throw, so the layout and these
        // fields must stay in step.
        target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_monthly_card_type, "field 'tvCardType'", TextView.class);
        target.tvCardNum = Utils.findRequiredViewAsType(source, R.id.tv_monthly_card_num, "field 'tvCardNum'", TextView.class);
        target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_monthly_card_surplus, "field 'tvSurplus'", TextView.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_monthly_card_number, "field 'tvCardNumber'", TextView.class);
        // The grid is bound with its own widget class, so the view under month_gridview must be of
        // that type.
        target.monthlyGridView = Utils.findRequiredViewAsType(source, R.id.month_gridview, "field 'monthlyGridView'", GridViewForScroll.class);
        target.tvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.recharge_money, "field 'tvRechargeMoney'", TextView.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
        target.payRg = Utils.findRequiredViewAsType(source, R.id.pay_rg, "field 'payRg'", RadioGroup.class);
        target.alipay_pay_rb = Utils.findRequiredViewAsType(source, R.id.alipay_pay_rb, "field 'alipay_pay_rb'", RadioButton.class);
        target.weChat_pay_rb = Utils.findRequiredViewAsType(source, R.id.weChat_pay_rb, "field 'weChat_pay_rb'", RadioButton.class);
        target.balance_pay_rb = Utils.findRequiredViewAsType(source, R.id.balance_pay_rb, "field 'balance_pay_rb'", RadioButton.class);
        // Found as a plain View first and then cast, because the same view takes both the field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'onViewClicked'");
        target.pay_btn = Utils.castView(view, R.id.pay_btn, "field 'pay_btn'", TextView.class);
        payBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutStudent = Utils.findRequiredViewAsType(source, R.id.layout_student, "field 'layoutStudent'", LinearLayout.class);
        target.tvCanRechargeDate = Utils.findRequiredViewAsType(source, R.id.tv_can_recharge_date, "field 'tvCanRechargeDate'", TextView.class);
        target.tvCheckDate = Utils.findRequiredViewAsType(source, R.id.tv_check_date, "field 'tvCheckDate'", TextView.class);
        // The error text names userLineLayout and onViewClicked, matching the field and the
        // handler this view serves.
        view = Utils.findRequiredView(source, R.id.user_lines_layout, "field 'userLineLayout' and method 'onViewClicked'");
        target.userLineLayout = Utils.castView(view, R.id.user_lines_layout, "field 'userLineLayout'", LinearLayout.class);
        userLinesLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both clickable views go to one handler, which receives the clicked view.
                target.onViewClicked(clicked);
            }
        });
        target.tvCommonLine = Utils.findRequiredViewAsType(source, R.id.tv_common_line, "field 'tvCommonLine'", TextView.class);
    }

    @Override
    public void unbind() {
        MonthlyToRechargeActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCardType = null;
        target.tvCardNum = null;
        target.tvSurplus = null;
        target.tvCardNumber = null;
        target.monthlyGridView = null;
        target.tvRechargeMoney = null;
        target.titleView = null;
        target.payRg = null;
        target.alipay_pay_rb = null;
        target.weChat_pay_rb = null;
        target.balance_pay_rb = null;
        target.pay_btn = null;
        target.layoutStudent = null;
        target.tvCanRechargeDate = null;
        target.tvCheckDate = null;
        target.userLineLayout = null;
        target.tvCommonLine = null;

        // Removing the listeners ends the link from these views back to the activity through the
        // anonymous listeners.
        payBtnView.setOnClickListener(null);
        payBtnView = null;
        userLinesLayoutView.setOnClickListener(null);
        userLinesLayoutView = null;
    }
}
