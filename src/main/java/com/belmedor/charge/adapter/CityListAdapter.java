/*
 * Shows a list of CityBean names in a RecyclerView and reports taps through an InnerListener. All
 * rows use one layout, and onCreateViewHolder and onBindViewHolder hand off to createViewHolder
 * and bindViewHolder. scrollToSection only works after a LinearLayoutManager has been passed in
 * through setLayoutManager.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.charge.model.CityBean;
import com.belmedor.chargenew.R;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CityBean> cities;
    /**
     * Stays null until setLayoutManager is called, and only scrollToSection reads it.
     */
    public LinearLayoutManager layoutManager;
    public InnerListener listener;

    public CityListAdapter(Context context, List<CityBean> cities) {
        this.cities = cities;
        this.context = context;
    }

    public void setCities(List<CityBean> cities) {
        this.cities = cities;
        // Replaces the list by reference and rebinds every row. A null list gives an item count of
        // zero.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default type for every row. onCreateViewHolder ignores viewType and always
        // builds a DefaultViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @NonNull
    public BaseViewHolder createViewHolder(@NonNull ViewGroup parent) {
        final View v = LayoutInflater.from(context).inflate(R.layout.cp_list_item_default_layout, parent, false);
        return new DefaultViewHolder(v);
    }

    /**
     * bind viewHolder
     */
    public void bindViewHolder(@NonNull BaseViewHolder holder) {
        if (holder instanceof DefaultViewHolder) {
            // Uses the holder's adapter position rather than the position argument. The click
            // listener below captures this index and this item as they were at bind time.
            final int pos = holder.getAdapterPosition();
            final CityBean data = cities.get(pos);
            // A null entry skips binding entirely.
            if (data == null) {
                return;
            }
            ((DefaultViewHolder) holder).nameView.setText(data.getName());
            ((DefaultViewHolder) holder).nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(pos, data);
                    }
                }
            });
        }
    }

    /**
     * Matches on the first character only. For section "B", the first city whose section starts
     * with 'B', say at index 5, is scrolled to with scrollToPositionWithOffset(5, 0), which puts
     * it at the top.
     */
    public void scrollToSection(String section) {
        if (cities == null || cities.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(section)) {
            return;
        }
        int q = cities.size();
        for (int j = 0; j < q; j++) {
            if (TextUtils.equals(section.substring(0, 1), cities.get(j).getSection().substring(0, 1))) {
                // If there is no layout manager, nothing scrolls and the loop runs to the end.
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(j, 0);
                    return;
                }
            }
        }
    }


    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View v) {
            super(v);
        }
    }
    public static class DefaultViewHolder extends BaseViewHolder {

        public TextView nameView;

        public DefaultViewHolder(View v) {
            super(v);
            nameView = v.findViewById(R.id.cp_list_item_name);
        }
    }

    public void setListener(InnerListener listener) {
        this.listener = listener;
    }
}
