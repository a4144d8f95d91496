package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.charge.model.ChargeAreaBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 筛选弹窗右侧的片区列表，可多选；选中状态保存在每个 ChargeAreaBean 的 select 标记里。
 */
public class PopAreaAdapter extends AdapterBase<ChargeAreaBean> {

    public PopAreaAdapter(Context context) {
        super(context);
    }

    /**
     * 切换第 position 个片区的选中状态
     */
    public void setSelectedPosition(int position) {
        ChargeAreaBean bean = getItem(position);
        bean.setSelect(!bean.isSelect());
        notifyDataSetChanged();
    }

    /**
     * 取消当前列表中所有片区的选中状态
     */
    public void clearSelection() {
        if (getList() != null) {
            for (ChargeAreaBean bean : getList()) {
                bean.setSelect(false);
            }
        }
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
        ChargeAreaBean area = getItem(position);
        holder.nameView.setText(area.getLocation());
        if (area.isSelect()) {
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
