/*
 * Fills the rows of a price list, one row per ChargePriceNewBean, reusing inflated rows through a
 * ViewHolder kept as the row's tag. For each position getView picks a type icon and shows the time
 * span. It then shows either the plain total price or the discounted price with the original price
 * and the amount saved, followed by the electricity and service rates and a marker for the current
 * period. Each optional view is shown or hidden on both branches, because a recycled row would
 * otherwise keep the previous item's state.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.ChargePriceNewBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

import java.math.BigDecimal;

public class PriceListAdapter extends AdapterBase<ChargePriceNewBean> {

    public PriceListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no row to reuse: one is inflated, its holder bound and
        // stored in the tag, so the else branch can fetch it later without new view lookups.
        if (convertView == null) {
            convertView = this.getLayoutInflater().inflate(R.layout.adapter_price_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChargePriceNewBean bean = getItem(position);

        // Only types 0 to 3 set an icon; any other value leaves the ImageView showing whatever it
        // already had.
        switch (bean.getType()){
            case 0:
                viewHolder.ivNottice.setImageResource(R.mipmap.image_price_type1);
                break;
            case 1:
                viewHolder.ivNottice.setImageResource(R.mipmap.image_price_type2);
                break;
            case 2:
                viewHolder.ivNottice.setImageResource(R.mipmap.image_price_type3);
                break;
            case 3:
                viewHolder.ivNottice.setImageResource(R.mipmap.image_price_type4);
                break;
        }

        viewHolder.tvTime.setText(bean.getStartTime()+"-"+bean.getEndTime());

        // An empty discount string selects the plain-price layout and hides the original price,
        // its label and the saved amount.
        if(StringUtils.isEmpty(bean.getTotalPriceDiscount())){
            viewHolder.tvNowMoney.setText(TextHelper.newStringBuilder("￥").append(bean.getTotalPrice()).toString());
            viewHolder.tvOriginalMoney.setVisibility(View.GONE);
            viewHolder.tvOriginalMoneyInfo.setVisibility(View.GONE);
            viewHolder.tvDifferenceMoney.setVisibility(View.GONE);
        }else {
            viewHolder.tvNowMoney.setText(TextHelper.newStringBuilder("￥").append(bean.getTotalPriceDiscount()).toString());
            viewHolder.tvOriginalMoney.setText(TextHelper.newStringBuilder("￥").append(bean.getTotalPrice()).toString());
            viewHolder.tvOriginalMoney.setVisibility(View.VISIBLE);
            viewHolder.tvOriginalMoneyInfo.setVisibility(View.VISIBLE);
            viewHolder.tvDifferenceMoney.setVisibility(View.VISIBLE);

            // Both prices are parsed as decimal strings, so a non-numeric value throws
            // NumberFormatException here. Example: a total of "1.20" and a discount of "0.80" give
            // 0.40, shown as "(已减0.40元)". BigDecimal keeps the larger scale, so "1.2" minus "0.80"
            // also prints 0.40.
            BigDecimal decimal = new BigDecimal(bean.getTotalPrice());
            BigDecimal decimalNow = new BigDecimal(bean.getTotalPriceDiscount());
            viewHolder.tvDifferenceMoney.setText(TextHelper.newStringBuilder("(已减").append( decimal.subtract(decimalNow)).append("元)").toString());

        }

        viewHolder.tvElectricityBill.setText(TextHelper.newStringBuilder("电费：").append( bean.getElectricPrice()).append("元/度").toString());
        viewHolder.tvServiceMoney.setText(TextHelper.newStringBuilder("服务费：").append( bean.getServePrice()).append("元/度").toString());

        // Only an isCurrent value of exactly 1 shows the current-period marker.
        if (bean.getIsCurrent()==1) {
            viewHolder.tvNow.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvNow.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_nottice)
        public ImageView ivNottice;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_now)
        public TextView tvNow;
        @BindView(R.id.tv_now_money)
        public TextView tvNowMoney;
        @BindView(R.id.tv_original_money)
        public TextView tvOriginalMoney;
        @BindView(R.id.tv_original_money_info)
        public TextView tvOriginalMoneyInfo;
        @BindView(R.id.tv_electricity_bill)
        public TextView tvElectricityBill;
        @BindView(R.id.tv_service_money)
        public TextView tvServiceMoney;
        @BindView(R.id.tv_difference_money)
        public TextView tvDifferenceMoney;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
