/*
 * Fills one list row per bus line bean with the line name, the first and last station, and the
 * first-to-last operating time. Rows are recycled through a ViewHolder kept in the row's tag, and
 * AdapterBase's getItem supplies the bean for each position.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;

//全部该市区定制公交线路
public class AllCustomLinesListAdapter extends AdapterBase<AllBusLinesBean.LinesBean>{
    public AllCustomLinesListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        AllCustomLinesListAdapter.ViewHolder holder;

        // A fresh row is inflated and bound once; a recycled convertView already carries its
        // holder in the tag, so no view lookups repeat.
        if (convertView == null) {
            rowView = getLayoutInflater().inflate(
                    R.layout.item_all_custom_lines_type_list, parent,
                    false);
            holder = new AllCustomLinesListAdapter.ViewHolder(rowView);
            rowView.setTag(holder);
        } else {
            rowView = convertView;
            holder = (AllCustomLinesListAdapter.ViewHolder) rowView
                    .getTag();
        }
        AllBusLinesBean.LinesBean linesBean = getItem(position);
        holder.tvLinesName.setText(linesBean.getLineName());
        // Both visibility branches are needed because a recycled row may still show the previous
        // line's stations. A row shows stations only when both are non-null.
        if(linesBean.getFirstStation()!=null&&linesBean.getLastStation()!=null) {
            holder.tvLinesStartEnd.setVisibility(View.VISIBLE);
            holder.tvLinesStartEnd.setText(linesBean.getFirstStation() + "" + linesBean.getLastStation());
        }else{
            holder.tvLinesStartEnd.setVisibility(View.GONE);
        }

        if(linesBean.getFirstTime()!=null&&linesBean.getLastTime()!=null) {
            holder.tvOperationTime.setVisibility(View.VISIBLE);
            // Example: a first time of 06:00 and a last time of 22:30 give the text 06:00-22:30.
            String time = TextHelper.newStringBuilder("").append(linesBean.getFirstTime()).append("-").append(linesBean.getLastTime()).toString();
            holder.tvOperationTime.setText(time);
        }else{
            holder.tvOperationTime.setVisibility(View.GONE);
        }
        return rowView;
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

        public ViewHolder(View rowView) {
            ButterKnife.bind(this, rowView);
        }

    }
}
