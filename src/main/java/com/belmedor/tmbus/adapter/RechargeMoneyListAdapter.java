package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.RuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额充值的固定金额列表（单位分）；开启优惠时每项下方显示赠送金额。
 */
public class RechargeMoneyListAdapter extends RecyclerView.Adapter<RechargeMoneyListAdapter.ViewHolder> implements View.OnClickListener {

    public List<RuleBean> dataList = new ArrayList<>();
    public boolean discountEnabled = false;
    /**
     * 为空时忽略点击
     */
    public OnItemClickListener onItemClickListener = null;

    public RechargeMoneyListAdapter(Context context) {
    }

    public List<RuleBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<RuleBean> dataList) {
        this.dataList = dataList == null ? new ArrayList<RuleBean>() : dataList;
        notifyDataSetChanged();
    }

    public RuleBean getItem(int position) {
        return dataList.get(position);
    }

    public void setDiscountEnabled(boolean discountEnabled) {
        this.discountEnabled = discountEnabled;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recharge_money_list, parent, false);
        // 所有行共用一个监听，靠 tag 里的位置区分
        itemView.setOnClickListener(this);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RuleBean rule = dataList.get(position);
        holder.itemView.setTag(position);
        holder.cbMoney.setText(StringUtils.getFomartNumber(rule.getPrice() / 100.0, "#.##") + "元");
        // 复用的 CheckBox 会保留上次的状态，两种情况都要设置
        holder.cbMoney.setChecked(rule.isChecked());
        if (discountEnabled && rule.getDiscountAmount() > 0) {
            holder.tvDiscount.setText("送" + StringUtils.getFomartNumber(rule.getDiscountAmount() / 100.0, "#.##") + "元");
            holder.tvDiscount.setVisibility(View.VISIBLE);
        } else {
            holder.tvDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null && v.getTag() != null) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 金额项点击
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox cbMoney;
        public TextView tvDiscount;

        public ViewHolder(View itemView) {
            super(itemView);
            cbMoney = (CheckBox) itemView.findViewById(R.id.cb_money);
            // 由整行响应点击
            cbMoney.setClickable(false);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
        }
    }
}
