/*
 * Fills bill history rows with a time, an invoice status, an invoice type and an amount. getView
 * reuses a recycled row and its tagged ViewHolder when one is offered, and otherwise inflates
 * adapter_bill_history_list. Because rows are reused, each branch below sets every property it
 * touches, such as the status color, so no value from an earlier item remains.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.BillHistoryModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class BillHitoryListAdapter extends AdapterBase<BillHistoryModel> {
    public BillHitoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_bill_history_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BillHistoryModel model = getItem(position);
        viewHolder.tvBillTime.setText(model.getInsTime());
        // An invoiceState of 0 picks the title_bar_color text color; any other value picks
        // color_fb8c00.
        if (model.getInvoiceState() == 0) {
            viewHolder.tvBillStatus.setText("");
            viewHolder.tvBillStatus.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
        } else {
            viewHolder.tvBillStatus.setText("");
            viewHolder.tvBillStatus.setTextColor(getContext().getResources().getColor(R.color.color_fb8c00));
        }
        // Only an invoiceType of exactly 1 takes the first branch; every other value, including 0,
        // takes the second.
        if (model.getInvoiceType() == 1) {
            viewHolder.tvBillType.setText("");
        } else {
            viewHolder.tvBillType.setText("");
        }
        // intValue drops any fraction, and the result is divided by 100, so 1234 becomes 12.34
        // before it is formatted with the pattern 0.00.
        viewHolder.tvBillMoney.setText(StringUtils.getFomartNumber(model.getInvoiceAmount().intValue() / 100.0d, "0.00"));
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_bill_time)
        public TextView tvBillTime;
        @BindView(R.id.tv_bill_status)
        public TextView tvBillStatus;
        @BindView(R.id.tv_bill_type)
        public TextView tvBillType;
        @BindView(R.id.tv_bill_money)
        public TextView tvBillMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
