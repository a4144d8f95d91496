/*
 * Shows the details of one ride-payment order. The order arrives as a serializable "bean" extra,
 * which this screen reads as a CarcodeOrderNewBean. onCreate inflates the layout, binds the views,
 * fills the amount, ride and order-number rows, and then picks a status label from the trade type.
 * The monthly-fee type also hides the rows that do not apply to it. The intent must carry that
 * extra, because every field read goes through orderBean without a null check.
 */
package com.belmedor.boardingcode.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.base.activity.BaseActivity;
import com.belmedor.boardingcode.R;
import com.belmedor.charge.model.CarcodeOrderNewBean;
import com.belmedor.library.util.utils.StringUtils;

public class CarcodeOderDetailActivity  extends BaseActivity {

    @BindView(R.id.title_view)
    public TextView titleView;
    @BindView(R.id.ll_pay_money)
    public RelativeLayout relPayMoneyLayout;

    @BindView(R.id.pay_money)
    public TextView tvPayMoney;
    @BindView(R.id.pay_status)
    public TextView tvPayStatus;

    @BindView(R.id.get_on_line)
    public TextView tvLineNo;
    @BindView(R.id.get_on_bus_no)
    public TextView tvBusNo;
    @BindView(R.id.get_on_time)
    public TextView tvGetOnTime;
    @BindView(R.id.pay_time)
    public TextView tvPayTime;
    @BindView(R.id.get_on_order)
    public TextView tvGetOnOrder;
    @BindView(R.id.pay_order)
    public TextView tvPayOrder;

    /**
     * Holds the order-amount and discount rows, and is hidden for trade type 11.
     */
    @BindView(R.id.free_layout)
    public LinearLayout freeLayout;
    @BindView(R.id.order_money)
    public TextView tvOrderMoney;
    @BindView(R.id.free_money)
    public TextView tvFreeMoney;
    @BindView(R.id.free_message)
    public TextView tvFreeMsg;

    /**
     * These three rows (line, boarding time, boarding order) are hidden only for trade type 11.
     */
    @BindView(R.id.layout_get_on_line)
    public RelativeLayout layoutGetOnLine;
    @BindView(R.id.layout_get_on_time)
    public RelativeLayout layoutGetOnTime;
    @BindView(R.id.layout_get_on_order)
    public RelativeLayout layoutGetOnOrder;


    /**
     * The order being shown, read once from the intent in onCreate and never replaced.
     */
    public CarcodeOrderNewBean orderBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carcode_oder_detail);
        // Binding must come after setContentView, because the lookups search the layout inflated
        // there. Before this call every @BindView field is still null.
        ButterKnife.bind(this);

        // The cast fails if the extra holds another type, and a missing extra leaves orderBean
        // null, so the reads below would throw.
        orderBean = (CarcodeOrderNewBean) getIntent().getSerializableExtra("bean");

        titleView.setText("交易详情");

        // amounts are stored in cents
        tvPayMoney.setText(TextHelper.newStringBuilder("¥")
                .append(StringUtils.getFomartNumber((orderBean.getTRADEFARE() / Double.parseDouble("100")), "0.00"))
                .toString());

        // Text fields are shown exactly as the bean returns them, with no formatting or fallback.
        tvLineNo.setText(orderBean.getLINECODE());
        tvBusNo.setText(orderBean.getVEHICLECODE());
        tvGetOnTime.setText(orderBean.getTRADETIME());
        tvPayTime.setText(orderBean.getPAYTIME());
        tvGetOnOrder.setText(orderBean.getTRADENO());
        tvPayOrder.setText(orderBean.getTRANSACTIONNUMBER());

        // Order money and discount money are scaled like the paid amount. For example, an order
        // money of 300 becomes 3.0 before formatting with the "0.00" pattern, and is shown with a
        // ¥ prefix.
        tvOrderMoney.setText(TextHelper.newStringBuilder("¥")
                .append(StringUtils.getFomartNumber((orderBean.getORDERMONEY() / Double.parseDouble("100")), "0.00"))
                .toString());
        tvFreeMoney.setText(TextHelper.newStringBuilder("¥")
                .append(StringUtils.getFomartNumber((orderBean.getPREFERENCEMONEY() / Double.parseDouble("100")), "0.00"))
                .toString());
        // An empty pay-type value becomes "" so the message row shows nothing instead of the raw
        // value.
        tvFreeMsg.setText(StringUtils.isEmpty(orderBean.getCONSUMEPAYTYPE()) ? "" : orderBean.getCONSUMEPAYTYPE());

        // Types 0 and 6 get the same label as the final else, so only 13 and 11 change what is
        // shown.
        if (orderBean.getTradeType() == 0) {
            tvPayStatus.setText("公交乘车");
        } else if (orderBean.getTradeType() == 6) {
            tvPayStatus.setText("公交乘车");
        } else if (orderBean.getTradeType() == 13) {
            tvPayStatus.setText("刷脸乘车");
        } else if (orderBean.getTradeType() == 11) {
            // Type 11 shows only the paid amount and the pay details. The hidden views are never
            // made visible again, which works because each instance runs onCreate once.
            tvPayStatus.setText("月费扣款");
            tvOrderMoney.setVisibility(View.GONE);
            freeLayout.setVisibility(View.GONE);
            layoutGetOnLine.setVisibility(View.GONE);
            layoutGetOnTime.setVisibility(View.GONE);
            layoutGetOnOrder.setVisibility(View.GONE);
        } else {
            tvPayStatus.setText("公交乘车");
        }
    }
}
