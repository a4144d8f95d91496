/*
 * Lists Flight names in a RecyclerView and highlights a single selected row. setFlights swaps the
 * list and redraws it, and each bind stores the row's position in its item view's tag. One click
 * handler, the adapter itself, is shared by all rows and reads that tag to report the position to
 * the registered OnItemClickListener. Selection is a separate step: the listener receives only the
 * position, and the caller marks it through setSelectedPosition, which redraws every row so the
 * old highlight clears.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.netcar.R;
import com.belmedor.netcar.model.Flight;

import java.util.List;

/**
 * 描述：班次列表适配器
 */
public class ShiftListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    public List<Flight> flights;
    public Context context;
    /**
     * Starts at 0, so the first flight is highlighted before any click; no value is checked
     * against the list size.
     */
    public int selectedPosition=0;

    public ShiftListAdapter(Context context) {
        this.context = context;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from a null
        // list.
        return flights == null ? 0 : flights.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent);
    }

    public ShiftListAdapter.ViewHolder inflateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_shift_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        // Which row was clicked is known only from the tag written in onBindViewHolder, not from
        // the listener itself.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateViewHolder, so the cast holds. The call resolves to the
        // overload below because its parameter type is more specific.
        onBindViewHolder((ShiftListAdapter.ViewHolder) holder, position);
    }

    public void onBindViewHolder(ShiftListAdapter.ViewHolder holder, int position) {
        Flight flight = flights.get(position);
        holder.nameView.setText(flight.getName());
        // Both branches set the text colour and the background, so a recycled row drops any
        // earlier highlight.
        if(selectedPosition==position){
            holder.nameView.setTextColor(context.getResources().getColor(R.color.white));
            holder.nameView.setBackgroundResource(R.drawable.shape_line_shifts_selected_bg);
        }else {
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_999999));
            holder.nameView.setBackgroundResource(R.drawable.shape_line_shifts_bg_btn);
        }
        // Rewritten on every bind so a reused view reports its current position; onClick unboxes
        // it as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setOnItemClickListener is called are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public ShiftListAdapter.OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(ShiftListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
         void onItemClick(View view,int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.goods_name);
        }
    }
    //设置选中位置
    public void setSelectedPosition(int selectedPosition) {
        // Storing the position alone does not redraw anything; the notify call that follows
        // repaints all rows because the previously selected position is not kept separately.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    //返回选中位置
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
