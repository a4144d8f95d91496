/*
 * Shows coupons that are not expired. The model's used flag decides between an active style and a
 * used style: for 0 it uses the enabled gradient background with a white 未使用 label, and for 1 the
 * disabled gradient with a grey 已使用 label. Rows are reused through a ViewHolder in the row tag,
 * and the views have the same ids as in the expired-coupon layout.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.CouponModel;
import com.belmedor.netcar.widget.coupon.CouponView;

public class MyCouponEnableAdapter extends AdapterBase<CouponModel> {

    public MyCouponEnableAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_my_coupon_enable_layout, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.coupon_name_view);
            holder.detailView = (TextView) convertView.findViewById(R.id.coupon_detail_view);
            holder.dateView = (TextView) convertView.findViewById(R.id.coupon_date_view);
            holder.mainView = (CouponView) convertView.findViewById(R.id.status_main_view);
            holder.statusView = (TextView) convertView.findViewById(R.id.status_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CouponModel model = getItem(position);
        holder.nameView.setText(model.getName());
        holder.detailView.setText(model.getDescription());
        // The expiration time is shown exactly as the model holds it, with the 到期 suffix appended.
        holder.dateView.setText(model.getExpirationTime() + "到期");
        // Only 0 and 1 are handled; any other value leaves the background, label and colour as the
        // recycled row last had them. Both handled branches set all three, so switching a row
        // between used and unused fully restyles it.
        if (model.getUsed() == 0) {
            holder.mainView.setBackgroundResource(R.drawable.shape_gradient_coupon_enable_bg);
            holder.statusView.setText("未使用");
            holder.statusView.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (model.getUsed() == 1) {
            holder.mainView.setBackgroundResource(R.drawable.shape_gradient_coupon_disable_bg);
            holder.statusView.setText("已使用");
            holder.statusView.setTextColor(Color.parseColor("#AAAAAA"));
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView detailView;
        public TextView dateView;
        public CouponView mainView;
        public TextView statusView;
    }
}
