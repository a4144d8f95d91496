/*
 * Recomputes the recharge total each time a month cell is tapped. It passes the position to
 * adapter.selectPosition and multiplies the adapter's selected count by the card's monthly price.
 * It then stores the result in rechargeAmount and totalMoney and shows it in yuan.
 */
package com.belmedor.boardingcode.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import java.text.DecimalFormat;

public class MonthlyToRechargeMonthClickListener implements AdapterView.OnItemClickListener {
    public final MonthlyToRechargeActivity activity;

    public MonthlyToRechargeMonthClickListener(MonthlyToRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.adapter.selectPosition(i);
        this.activity.adapter.notifyDataSetChanged();
        Log.e("---list.size---", "" + this.activity.adapter.getSelectedCount());
        MonthlyToRechargeActivity monthlyToRechargeActivity = this.activity;
        // getMonthMoney must parse as an integer, or parseInt throws. For example, 3 months at
        // 5000 give rechargeAmount 15000.
        monthlyToRechargeActivity.rechargeAmount = monthlyToRechargeActivity.adapter.getSelectedCount() * Integer.parseInt(this.activity.monthCard.getMonthMoney());
        this.activity.tvRechargeMoney.setText(this.activity.rechargeAmount + " 元");
        Log.e("---money----", "" + this.activity.rechargeAmount);
        double selectedCount = this.activity.adapter.getSelectedCount();
        double doubleValue = new Double(this.activity.monthCard.getMonthMoney());
        activity.totalMoney = selectedCount * doubleValue;
        double totalMoney = this.activity.totalMoney;
        // The text set above is replaced here by the total divided by 100 with two decimals, so
        // 15000 shows as 150.00元.
        double d = new Double(totalMoney / 100.0d);
        Log.e("---moneys----", "" + d);
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String format = decimalFormat.format(d);
        Log.e("---moneys--sss--", "" + decimalFormat.format(d));
        this.activity.tvRechargeMoney.setText(decimalFormat.format(d) + "元");
    }
}
