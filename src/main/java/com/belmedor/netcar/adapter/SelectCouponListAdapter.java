/*
 * Binds CouponModel items to rows that show name, description and expiry text, and a radio button
 * mirroring the item's isChecked flag. Rows are reused through a ViewHolder stored in the view
 * tag. The adapter only reflects selection and does not change it, so a changed flag shows only
 * once the rows are drawn again.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.CouponModel;

/**
 * 描述：优惠券列表适配器
 */
public class SelectCouponListAdapter extends AdapterBase<CouponModel> {

    public SelectCouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The four child views are looked up once per inflated row and cached; recycled rows take
        // them from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_select_coupon_layout, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.coupon_name_view);
            viewHolder.detailView = (TextView) convertView.findViewById(R.id.coupon_detail_view);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.coupon_date_view);
            viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.rb_Male);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CouponModel item = getItem(position);
        viewHolder.nameView.setText(item.getName());
        viewHolder.detailView.setText(item.getDescription());
        // A fixed expiry suffix is appended to whatever getExpirationTime returns, and a null
        // value is shown as "null".
        viewHolder.dateView.setText(item.getExpirationTime() + "到期");
        // Set on every bind, whether checked or not, so a recycled row never keeps the radio state
        // of the coupon it showed before.
        viewHolder.radioButton.setChecked(item.isChecked());

        return convertView;
    }

    ;

    public static class ViewHolder {
        public TextView nameView;
        public TextView detailView;
        public TextView dateView;
        public RadioButton radioButton;
    }
}
