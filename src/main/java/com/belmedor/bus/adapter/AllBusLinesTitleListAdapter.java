/*
 * Feeds a horizontal strip of line-group titles to a RecyclerView, one cell per AllBusLinesBean,
 * with at most four cells sharing the screen width. setLines stores the list and fixes how many
 * cells fit across. onBindViewHolder colours the selected cell and sizes each cell. The single
 * shared onClick reports the tapped position, which it reads back from the tag written during
 * binding. setSelectedIndex redraws every cell so the highlight moves.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.model.AllBusLinesBean;
import com.belmedor.library.util.utils.ScreenUtils;

import java.util.List;

public class AllBusLinesTitleListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public Context context;
    public List<AllBusLinesBean> lines;
    /**
     * Position drawn highlighted; it starts at the first cell and changes only through
     * setSelectedIndex.
     */
    public int selectedIndex = 0;
    /**
     * Divisor for the cell width: how many cells share the screen width, capped at four.
     */
    public int visibleCount = 4;

    public AllBusLinesTitleListAdapter(Context context) {
        this.context = context;
    }

    public void setLines(List<AllBusLinesBean> lines) {
        this.lines = lines;
        // The list must be non-null because its size is read here. With 3 lines, 3 cells fill the
        // screen, each a third wide. With 7 lines, 4 fit across and the rest scroll in.
        if (lines.size() <= 4)
            visibleCount = lines.size();
        else
            visibleCount = 4;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == lines ? 0 : lines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public OnItemClickListener itemClickListener = null;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bus_type_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // One listener instance serves every row, so the row is identified only by the position
        // tag set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        AllBusLinesBean busDevice = lines.get(position);
        holder.titleView.setText(busDevice.getTitle());
        if (selectedIndex == position) {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.title_bar_color));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.title_bar_color));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.color_000000));
            holder.lineView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        ViewGroup.LayoutParams layoutParams = holder.layoutView.getLayoutParams();
        // A 1080 px wide screen with 3 lines gives 360 px per cell. visibleCount is never 0 while
        // a row is bound, because an empty list binds no rows.
        layoutParams.width = ScreenUtils.getScreenWidth(context) / visibleCount;
        holder.layoutView.setLayoutParams(layoutParams);
        // Rewritten on every bind so that a recycled view reports its current position to onClick.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        // A full refresh redraws both the previously selected cell and the new one.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public View lineView;
        public RelativeLayout layoutView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_bus_type);
            lineView = itemView.findViewById(R.id.view_bus_type);
            layoutView = (RelativeLayout) itemView.findViewById(R.id.bus_type_layout);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
