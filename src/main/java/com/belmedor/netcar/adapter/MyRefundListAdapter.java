package com.belmedor.netcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.TradeDetailsModel;

/**
 * 拼车订单退款记录：退票张数、退款金额、手续费、退款时间和原因。金额单位为分。
 */
public class MyRefundListAdapter extends AdapterBase<TradeDetailsModel.RefundModel> {

    public MyRefundListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_refund_record_layout, parent, false);
            holder.ticketCountView = (TextView) convertView.findViewById(R.id.refund_ticket_count_view);
            holder.refundAmountView = (TextView) convertView.findViewById(R.id.refund_amount_view);
            holder.serviceFeeView = (TextView) convertView.findViewById(R.id.refund_service_fee_view);
            holder.refundTimeView = (TextView) convertView.findViewById(R.id.refund_time_view);
            holder.reasonView = (TextView) convertView.findViewById(R.id.refund_reason_view);
            holder.statusView = (TextView) convertView.findViewById(R.id.refund_status_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TradeDetailsModel.RefundModel item = getItem(position);
        holder.ticketCountView.setText(ticketCountText(item));
        holder.refundAmountView.setText("¥" + StringUtils.getFomartNumber(item.getRefundAmount() / 100.0, "0.00"));
        holder.serviceFeeView.setText("手续费¥" + StringUtils.getFomartNumber(item.getServiceFee() / 100.0, "0.00"));
        holder.refundTimeView.setText(StringUtils.isEmpty(item.getRefundTime()) ? "" : item.getRefundTime());
        holder.reasonView.setText(StringUtils.isEmpty(item.getOperationReason()) ? "" : item.getOperationReason());
        holder.statusView.setText(refundStatusText(item.getStatus()));
        return convertView;
    }

    public String ticketCountText(TradeDetailsModel.RefundModel item) {
        return "退票" + item.getTicketCount() + "张";
    }

    /**
     * 退款状态：0 退款中，1 退款成功，其余为退款失败
     */
    public static String refundStatusText(int status) {
        if (status == 0) {
            return "退款中";
        } else if (status == 1) {
            return "退款成功";
        }
        return "退款失败";
    }

    public static class ViewHolder {
        public TextView ticketCountView;
        public TextView refundAmountView;
        public TextView serviceFeeView;
        public TextView refundTimeView;
        public TextView reasonView;
        public TextView statusView;
    }
}
