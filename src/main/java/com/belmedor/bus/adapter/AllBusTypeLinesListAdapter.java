/*
 * Renders the bus lines of one line group as ListView rows, reusing each row and its ViewHolder
 * through the view's tag. Each row shows the line name, a first → last station label, an
 * operating-time label and an icon chosen by package and line type. The ViewHolder fills its
 * fields through ButterKnife when it is created.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.bus.R;
import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.library.util.adapter.AdapterBase;

public class AllBusTypeLinesListAdapter extends AdapterBase<AllBusLinesBean.LinesBean> {
    public AllBusTypeLinesListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row is inflated and bound; a recycled convertView already carries its
        // holder in the tag.
        if (null == convertView) {
            convertView = getLayoutInflater().inflate(R.layout.item_all_bus_lines_type_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AllBusLinesBean.LinesBean lineBean = getItem(position);

        holder.tvLinesName.setText(lineBean.getLineName());
        // Both station ends must be present. If either is missing the label is blanked, so a
        // recycled row does not keep the previous line's text.
        if (lineBean.getFirstStation() != null && lineBean.getLastStation() != null) {
            holder.tvLinesStartEnd.setText(lineBean.getFirstStation() + " → " + lineBean.getLastStation());
        } else {
            holder.tvLinesStartEnd.setText("");
        }
        // Same rule for times: the label reads like "运营时间:06:00-22:00" only when both times are
        // non-null, and is cleared otherwise.
        if (lineBean.getFirstTime() != null && lineBean.getLastTime() != null) {
            holder.tvOperationTime.setText("运营时间:"
                    + lineBean.getFirstTime()
                    + "-"
                    + lineBean.getLastTime());
        } else {
            holder.tvOperationTime.setText("");
        }
        // Only when the app's package name equals this string does type 1 get its own icon. Every
        // other type, and every other package, uses icon_bus.
        if (getContext().getPackageName().equals("com.belmedor.tmbus.changchunxing")){
            if (lineBean.getType()==1){
                holder.ivIcon.setImageResource(R.mipmap.icon_bus_changchun);
            }else{
                holder.ivIcon.setImageResource(R.mipmap.icon_bus);
            }
        }else{
            holder.ivIcon.setImageResource(R.mipmap.icon_bus);
        }
        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.iv_icon)
        public ImageView ivIcon;
        @BindView(R.id.tv_lines_name)
        public TextView tvLinesName;
        @BindView(R.id.tv_lines_start_end)
        public TextView tvLinesStartEnd;
        @BindView(R.id.tv_operation_time)
        public TextView tvOperationTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
