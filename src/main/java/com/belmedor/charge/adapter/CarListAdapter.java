/*
 * Shows a car row with its type, number and production date, plus an edit icon that opens
 * CarAddActivity for that car. getView recycles rows through the ViewHolder kept in the view's tag
 * and rebinds all views each time. The click listener captures the car at the current position, so
 * the edit screen receives the item the row shows now.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.activity.CarAddActivity;
import com.belmedor.charge.model.CarBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.DateTimeUitl;

/**
 * 车牌信息列表适配器
 */
public class CarListAdapter extends AdapterBase<CarBean> {
    public CarListAdapter(Context context) {
        super(context);
    }

    /**
     * A static accessor for the adapter's context; the click listener uses it to build the Intent.
     */
    public static Context getAdapterContext(CarListAdapter adapter) {
        return adapter.getContext();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_car_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CarBean car = getItem(position);
        // Values are appended to a StringBuilder, so a null type or number prints as the text
        // null.
        viewHolder.tvCarType.setText(TextHelper.newStringBuilder("").append(car.getCarType()).toString());
        viewHolder.tvCarNumber.setText(TextHelper.newStringBuilder("").append(car.getCarNo()).toString());
        // The production date is read with the pattern yyyy-MM-dd HH:mm:ss and shown with only its
        // date part, yyyy-MM-dd.
        viewHolder.tvTime.setText(TextHelper.newStringBuilder("").append(DateTimeUitl.stringToStringFomart(car.getProductDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")).toString());
        // A new listener is set on every bind, replacing the one left from the item this recycled
        // row showed before.
        viewHolder.carEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getAdapterContext(CarListAdapter.this), CarAddActivity.class);
                // The car travels under the key bean, and the receiving activity must read it with
                // the same key.
                intent.putExtra("bean", car);
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_car_type)
        public TextView tvCarType;
        @BindView(R.id.tv_car_number)
        public TextView tvCarNumber;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        @BindView(R.id.car_edit)
        public ImageView carEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
