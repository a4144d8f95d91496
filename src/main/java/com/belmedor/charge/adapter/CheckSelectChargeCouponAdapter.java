/*
 * Renders coupons as rows with name, activity name, expiry and a status badge. getView recycles
 * the row and its holder from the tag, or inflates the layout and has ButterKnife bind the holder.
 * It then fills the views from the CouponModel and picks the badge background, text and color by
 * ticket state.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.CouponModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

public class CheckSelectChargeCouponAdapter extends AdapterBase<CouponModel> {

    public CheckSelectChargeCouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = this.getLayoutInflater().inflate(
                    R.layout.item_check_selececharge_coupon,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponModel couponModel = getItem(position);
        holder.couponNameView.setText(couponModel.getDisplayContent());
        holder.couponDetailView.setText(couponModel.getActivityName());
        // The expiry text is the model's value with a due suffix appended, so its format is
        // whatever getExpirationTime returns.
        holder.couponDateView.setText(couponModel.getExpirationTime() + "到期");
        //0-未使用 1-已使用 2-已失效

        if (couponModel.getTicketState() == 0) {
            holder.typeLayout.setBackgroundResource(R.drawable.history_statues_bg1);
            holder.statusView.setText("未使用");
            holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (couponModel.getTicketState() == 1) {//已使用
            holder.typeLayout.setBackgroundResource(R.drawable.history_statues_bg);
            holder.statusView.setText("已使用");
            holder.statusView.setTextColor(Color.parseColor("#AAAAAA"));
        } else if (couponModel.getTicketState() == 2) {//已失效
            holder.typeLayout.setBackgroundResource(R.drawable.history_statues_bg);
            holder.statusView.setText("已失效");
            holder.statusView.setTextColor(Color.parseColor("#AAAAAA"));
        }
        return convertView;
    }

    /**
     * Static nested class, so holders keep no reference to the adapter instance. Its fields are
     * filled through the matching ViewBinding class.
     */
    public static class ViewHolder {
        @BindView(R.id.coupon_name_view)
        public TextView couponNameView;
        @BindView(R.id.coupon_detail_view)
        public TextView couponDetailView;
        @BindView(R.id.coupon_date_view)
        public TextView couponDateView;
        @BindView(R.id.status_view)
        public TextView statusView;
        @BindView(R.id.type_layout)
        public LinearLayout typeLayout;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
