/*
 * Lists coupons with a title, use rule, expiry and number, and draws each row's background from
 * the adapter-wide type flag. Callers set the flag with setType, and getView reads it for every
 * row it binds. Rows are recycled through the ViewHolder stored in the view's tag.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.CouponModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 充电站优惠券适配器
 */
public class ChargeCouponAdapter extends AdapterBase<CouponModel> {
    // Selects the item background: 0 uses history_statues_bg1, anything else history_statues_bg
    public int type = 0;


    public ChargeCouponAdapter(Context context) {
        super(context);
    }

    /**
     * The new value takes effect only for rows bound afterwards; rows already on screen keep their
     * old background until getView runs for them again.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_charge_coupon, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CouponModel couponMode = getItem(position);
        viewHolder.couponNameView.setText(couponMode.getTicketTitle());
        viewHolder.couponDetailView.setText(couponMode.getUseRule());
        // String concatenation turns the expiry value into text, so a null value shows as null.
        viewHolder.couponDateView.setText(couponMode.getExpirationTime() + "");
        viewHolder.tvCouponNumber.setText(couponMode.getNumb());
        // Both branches set a background, so a recycled row does not keep the one from its earlier
        // coupon.
        if (type == 0) {
            viewHolder.typeLayout.setBackgroundResource(R.drawable.history_statues_bg1);
        } else {
            viewHolder.typeLayout.setBackgroundResource(R.drawable.history_statues_bg);
        }
        return convertView;
    }

    public static class ViewHolder {

        @BindView(R.id.coupon_name_view)
        public TextView couponNameView;
        @BindView(R.id.coupon_detail_view)
        public TextView couponDetailView;
        @BindView(R.id.coupon_date_view)
        public TextView couponDateView;
        @BindView(R.id.tv_coupon_number)
        public TextView tvCouponNumber;
        @BindView(R.id.type_layout)
        public LinearLayout typeLayout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
