/*
 * List adapter for ride and fee orders. Rows are recycled through a ViewHolder kept in the row
 * tag. For each order, the title comes from the trade type, and the time and pay-state text are
 * copied as they are. The amount is converted from hundredths into a two-decimal string. The
 * pay-state view is colored according to whether its text reports payment.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.boardingcode.R;
import com.belmedor.charge.model.CarcodeOrderNewBean;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class CarcodeOrderListAdapter extends AdapterBase<CarcodeOrderNewBean> {

    public CarcodeOrderListAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        @BindView(R.id.tv_order_title)
        public TextView tvOrderTitle;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R.id.tv_order_money)
        public TextView tvOrderMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_carcode_order_list_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CarcodeOrderNewBean bean = getItem(position);
        // Types 13 and 11 get their own titles. Types 0 and 6, and any type not listed such as 7,
        // fall through to the same bus-ride title.
        if (bean.getTradeType() == 0) {
            //公交乘车
            holder.tvOrderTitle.setText("公交乘车");
        } else if (bean.getTradeType() == 6) {
            holder.tvOrderTitle.setText("公交乘车");
        } else if (bean.getTradeType() == 13) {
            //刷脸乘车
            holder.tvOrderTitle.setText("刷脸乘车");
        } else if (bean.getTradeType() == 11) {
            //月费扣款
            holder.tvOrderTitle.setText("月费扣款");
        } else {
            holder.tvOrderTitle.setText("公交乘车");
        }
        holder.tvOrderTime.setText(bean.getTRADETIME());
        holder.tvOrderType.setText(bean.getPAYSTATE());
        // TRADEFARE is in hundredths: 250 becomes 2.5 before formatting with the "0.00" pattern.
        holder.tvOrderMoney.setText(StringUtils.getFomartNumber(bean.getTRADEFARE() / 100.0, "0.00"));
        // The color comes from a substring test on the pay-state text. Any state not containing
        // that text gets the red color resource.
        if (bean.getPAYSTATE().contains("已支付")) {
            holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
        } else {
            holder.tvOrderType.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
        }
        return convertView;
    }
}
