/*
 * Shows a list of strings in a RecyclerView with an arrow after each entry except the last, and
 * reports row taps to an optional listener. setItems replaces the whole list and redraws it; a
 * null list shows zero rows. Each row keeps its position in its view tag, and the adapter itself
 * is the click handler, turning that tag back into a position. The listener is set by assigning
 * itemClickListener directly.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.bus.R;

import java.util.List;

public class TransferDetailBusListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public OnItemClickListener itemClickListener = null;
    public List<String> items = null;

    public TransferDetailBusListAdapter(Context context) {

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Casts to this adapter's own holder type and hands off to the typed overload, which holds
        // the binding logic.
        onBindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // The tag is set on every bind, so any row that was bound before being clicked holds
            // an Integer here.
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    /**
     * Registers the adapter as each row's click listener once, when the row is created, not on
     * every bind.
     */
    public ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transfer_detail_bus_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        String vo = items.get(position);
        viewHolder.goodsName.setText(vo);
        // The arrow marks a link to a following entry, so only the final one hides it; with 3
        // items, positions 0 and 1 show the arrow and position 2 does not.
        if (position == items.size() - 1) {
            viewHolder.arrow.setVisibility(View.GONE);
        } else {
            viewHolder.arrow.setVisibility(View.VISIBLE);
        }
        // Reset on every bind so a recycled row reports its current position when clicked.
        viewHolder.itemView.setTag(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView goodsName;
        public ImageView arrow;

        public ViewHolder(View view) {
            super(view);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            arrow = (ImageView) view.findViewById(R.id.iv_jiantou);
        }
    }
}
