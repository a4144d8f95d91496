package com.belmedor.netcar.adapter;

import android.content.Context;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.netcar.model.TradeDetailsModel;

/**
 * 大站快车退款记录：退票日期、张数、退款金额、手续费和状态。金额单位为分。
 */
public class RefundListAdapter extends MyRefundListAdapter {

    public RefundListAdapter(Context context) {
        super(context);
    }

    /**
     * 快线按日期退票，标题显示退票日期
     */
    @Override
    public String ticketCountText(TradeDetailsModel.RefundModel item) {
        String date = StringUtils.isEmpty(item.getRefundDate()) ? "" : item.getRefundDate() + " ";
        return date + super.ticketCountText(item);
    }
}
