/*
 * Shows every coupon in the list as expired, with its name, description and expiry text. Each row
 * always gets the disabled background and a grey 已过期 label, whatever the model's fields say. Rows
 * are reused through a ViewHolder kept in the row tag.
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

public class MyCouponDisableAdapter extends AdapterBase<CouponModel> {
    public MyCouponDisableAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if (convertView==null){
            holder= new ViewHolder();
            convertView=getLayoutInflater().inflate(R.layout.list_item_my_coupon_disable_layout,parent,false);
            holder.nameView=(TextView)convertView.findViewById(R.id.coupon_name_view);
            holder.detailView=(TextView)convertView.findViewById(R.id.coupon_detail_view);
            holder.dateView=(TextView)convertView.findViewById(R.id.coupon_date_view);
            // The status area is a CouponView whose background is set per row rather than in the
            // layout.
            holder.mainView=(CouponView) convertView.findViewById(R.id.status_main_view);
            holder.statusView=(TextView)convertView.findViewById(R.id.status_view);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        CouponModel model=getItem(position);
        holder.nameView.setText(model.getName());
        holder.detailView.setText(model.getDescription());
        // The raw expiration time string is shown as is, followed by the 到期 suffix.
        holder.dateView.setText(model.getExpirationTime()+"到期");
        // The styling is fixed rather than read from the model, so each recycled row is forced
        // back to the expired look.
        holder.mainView.setBackgroundResource(R.drawable.shape_gradient_coupon_disable_bg);
        holder.statusView.setText("已过期");
        holder.statusView.setTextColor(Color.parseColor("#AAAAAA"));
        return convertView;
    }
    public static class ViewHolder{
        public TextView nameView;
        public TextView detailView;
        public TextView dateView;
        public CouponView mainView;
        public TextView statusView;
    }
}
