/*
 * A single-choice list of distance filter tags. getView shows each SearchConditionTagBean's name
 * and highlights the row whose index equals selectedPosition. The host calls setSelectedPosition,
 * which stores the index and asks the list to redraw so the check mark moves.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.SearchConditionTagBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

public class PopDistanceNewAdapter extends AdapterBase<SearchConditionTagBean> {

    public PopDistanceNewAdapter(Context context) {
        super(context);
    }
    /**
     * Defaults to 0, so the first row is highlighted until a selection is set. An index outside
     * the list highlights no row.
     */
    public int selectedPosition;

    /**
     * notifyDataSetChanged makes the list call getView again. Without it the old highlight would
     * stay until the rows are next redrawn.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_pop_diatance_list_new,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SearchConditionTagBean distacceInfo = getItem(position);
        holder.tvDistance.setText(distacceInfo.getTagName());

        // Both branches set the color and the check visibility. This way a recycled row never
        // carries over the previous row's highlight.
        if (selectedPosition == position) {
            holder.tvDistance.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
            holder.ivDiatanceCheck.setVisibility(View.VISIBLE);
        } else {
            holder.tvDistance.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            holder.ivDiatanceCheck.setVisibility(View.GONE);
        }

        return convertView;
    }

   public  class ViewHolder {
        @BindView(R.id.tv_distance)
        public TextView tvDistance;
        @BindView(R.id.iv_diatance_check)
        public ImageView ivDiatanceCheck;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


    }
