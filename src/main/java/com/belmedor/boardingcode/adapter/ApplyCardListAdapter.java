/*
 * List adapter for card applications. Each row shows the apply date, card type and card name, plus
 * a status line built from the review state and payment state. Rows are recycled through a
 * ViewHolder kept in the row tag. A recharge link appears only for approved, unpaid applications;
 * tapping it opens ToRechargeActivity with the fee and trade number.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.activity.ToRechargeActivity;
import com.belmedor.boardingcode.model.CardModel;
import com.belmedor.library.util.adapter.AdapterBase;

public class ApplyCardListAdapter extends AdapterBase<CardModel> {
    public ApplyCardListAdapter(Context context) {
        super(context);
    }

    public class ViewHolder {
        @BindView(R.id.tv_apply_time)
        public TextView tvApplyTime;
        @BindView(R.id.tv_apply_card_type)
        public TextView tvApplyCardType;
        @BindView(R.id.tv_apply_status)
        public TextView tvApplyStatus;
        @BindView(R.id.tv_to_recharge)
        public TextView tvToRecharge;
        @BindView(R.id.tv_text)
        public TextView tvText;
        @BindView(R.id.tv_apply_card_name)
        public TextView tvAppleCardName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_apply_card_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CardModel cardModel = getItem(position);
        holder.tvApplyTime.setText(cardModel.getREGISTERDATE());
        holder.tvApplyCardType.setText(cardModel.getTYPENAME());
        holder.tvAppleCardName.setText(cardModel.getONAME());
        // The link is hidden on every bind so that a recycled row never keeps it. Only the
        // approved-and-unpaid case below turns it back on.
        holder.tvToRecharge.setVisibility(View.GONE);
        // The review state picks the status text, its color and the trailing note. The handled
        // values are 0, 1, 2 and 4. Any other value matches no case and leaves the status and note
        // views as they were.
        switch (cardModel.getCHECKSTATUS()) {
            case 0:
                //审核中
                holder.tvApplyStatus.setText("审核中    ");
                holder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                holder.tvText.setText("，感谢您的申请");
                break;
            case 1:
                //通过
                holder.tvApplyStatus.setText("审核通过");
                holder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                holder.tvToRecharge.setVisibility(View.VISIBLE);
                // The note embeds the fee. A REGMONEY of 20 gives "，需缴纳20元工本费。".
                holder.tvText.setText(new StringBuilder("，需缴纳").append(cardModel.getREGMONEY()).append("元工本费。").toString());
                // A PAYSTATUS of 1 overrides the approved display: the link is hidden again, and
                // the status and note are replaced.
                if (cardModel.getPAYSTATUS() == 1) {
                    holder.tvToRecharge.setVisibility(View.GONE);
                    holder.tvApplyStatus.setText("制卡中");
                    holder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                    holder.tvText.setText("，请等待");
                }
                break;
            case 2:
                //失败
                holder.tvApplyStatus.setText("审核失败");
                holder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                holder.tvText.setText("，请重新申请");
                break;
            case 4:
                //已制卡
                holder.tvApplyStatus.setText("已制卡");
                holder.tvApplyStatus.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
                holder.tvText.setText(",三日后到公交五公司网点领取");
                break;
        }
        // The listener is set for every row, but it can only be tapped where the link is visible.
        // It is replaced on each bind, so it carries this row's fee and trade number, with
        // fromType 5.
        holder.tvToRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ToRechargeActivity.class);
                intent.putExtra("fromType", 5);
                intent.putExtra("apply_card_money", cardModel.getREGMONEY());
                intent.putExtra("apply_card_orderNo", cardModel.getTRADENO());
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }
}
