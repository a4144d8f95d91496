/*
 * Lists recharge amount choices in a RecyclerView, one checkbox row per ChargeRuleBean. setRules
 * stores the list and asks for a full redraw. onCreateViewHolder inflates a row and makes the
 * adapter its click listener. onBindViewHolder writes the label, check state and position tag.
 * onClick reads that tag back and passes the position to the OnItemClickListener if one is set, so
 * a row is reported only after it has been bound.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.ChargeRuleBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.utils.StringUtils;

import java.util.List;

/**
 * @Description : 充值金额列表展示
 */
public class ChargeRechargeMoneyListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    /**
     * Optional callback; while it is null, clicks are ignored.
     */
    public OnItemClickListener onItemClickListener = null;
    /**
     * Backing list, kept as the caller's own reference. It is null until setRules is called, and
     * getItemCount reports 0 in that case.
     */
    public List<ChargeRuleBean> rules;

    public ChargeRechargeMoneyListAdapter(Context context) {

    }

    /**
     * rules must not be null, since size() is called on it. notifyDataSetChanged redraws every row
     * rather than a changed range.
     */
    public void setRules(List<ChargeRuleBean> rules){
        this.rules = rules;
        if(rules.size()<=3){
            rules.size();
        }
        notifyDataSetChanged();
    }

    /**
     * There is no bounds or null check: an index outside the list throws from List.get.
     */
    public ChargeRuleBean getItem(int position){
        return rules.get(position);
    }


    @Override
    public int getItemCount() {
        return rules==null? 0 : rules.size();
    }

    @Override
    public void onClick(View v) {
        if(onItemClickListener!=null){
            // The tag is the Integer set in onBindViewHolder, unboxed by the cast into the row
            // index.
            onItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createViewHolder(parent);
    }

    public List<ChargeRuleBean> getRules() {
        return rules;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.bus_type_layout)
        public RelativeLayout busTypeLayout;
        @BindView(R.id.cb_money)
        public CheckBox cbMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * 充电规则布局加载
     */
    public ViewHolder createViewHolder(ViewGroup parent){

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_charge_recharge_money_list, parent, false);
            ViewHolder viewHolder = new ViewHolder(itemView);
            // One listener, the adapter itself, serves every row; onClick tells the rows apart by
            // their position tag.
            itemView.setOnClickListener(this);
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Bridges the raw RecyclerView.Adapter signature to the typed overload below. The cast
        // holds because onCreateViewHolder only returns this ViewHolder.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        ChargeRuleBean rule = rules.get(position);
        // Only the exact special label compared here is shown as is, and a null label throws at
        // equals. Other rules show price divided by 100 with the #.## pattern plus a yuan suffix,
        // so price 5000 becomes 50.0 before formatting.
        if(rule.getShowStr().equals("充满为止")){
            holder.cbMoney.setText(rule.getShowStr());
        } else {
            holder.cbMoney.setText(StringUtils.getFomartNumber(rule.getPrice()/100.0,"#.##")+"元");
        }

        // Stored as an Integer so onClick can cast it back to this row's index.
        holder.itemView.setTag(position);
        // Both branches set the state explicitly, because a reused holder still shows the previous
        // row's check.
        if(rule.isChecked()){
            holder.cbMoney.setChecked(true);
        } else {
            holder.cbMoney.setChecked(false);
        }
    }


    /**
     * item 点击事件
     */
    public interface OnItemClickListener{
        public void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
