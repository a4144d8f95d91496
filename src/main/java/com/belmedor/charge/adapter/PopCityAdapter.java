package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.charge.model.ChargeCityBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 筛选弹窗左侧的城市列表，当前城市以主题色和对勾标出。
 */
public class PopCityAdapter extends AdapterBase<ChargeCityBean> {

    public int selectedPosition = 0;

    public PopCityAdapter(Context context) {
        super(context);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_pop_diatance_list_new, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChargeCityBean city = getItem(position);
        holder.nameView.setText(city.getLocation());
        if (selectedPosition == position) {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
            holder.checkView.setVisibility(View.VISIBLE);
        } else {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            holder.checkView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView nameView;
        public ImageView checkView;

        public ViewHolder(View view) {
            nameView = view.findViewById(R.id.tv_distance);
            checkView = view.findViewById(R.id.iv_diatance_check);
        }
    }
}
