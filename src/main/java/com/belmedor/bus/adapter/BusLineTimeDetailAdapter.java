/*
 * Shows a line's timetable as collapsible sections. Each outer row is a LineBusTimeModel.TimeModel
 * with a range title and an optional peak label. When isOpen is set, the row also shows a nested
 * five-column grid of departure times from TimeGridAdapter. A click passes the row's adapter
 * position to the OnItemClickListener. The adapter itself never changes isOpen, so expanding or
 * collapsing depends on the listener updating the model and refreshing.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.model.LineBusTimeModel;
import com.belmedor.bus.util.GridItemDecoration;
import com.belmedor.library.util.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class BusLineTimeDetailAdapter extends RecyclerView.Adapter {

    /**
     * Owned list: setItems replaces its contents, not the reference, so getItems always returns
     * this same object and the caller's list is not kept.
     */
    public List<LineBusTimeModel.TimeModel> items = new ArrayList<>();

    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public LineBusTimeModel.TimeModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<LineBusTimeModel.TimeModel> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    public void setItems(List<LineBusTimeModel.TimeModel> items) {
        this.items.clear();
        // A null argument leaves the adapter empty.
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    public ViewHolder createViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bus_line_time_detail, parent, false);
        return new ViewHolder(view);
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LineBusTimeModel.TimeModel timeModel = items.get(position);
        holder.titleTimeView.setText(timeModel.getPlanRange());
        // The peak label takes space only when zwType has text; otherwise it is GONE, which also
        // clears a recycled row's old label.
        if (StringUtils.isEmpty(timeModel.getZwType())) {
            holder.peakView.setVisibility(View.GONE);
        } else {
            holder.peakView.setVisibility(View.VISIBLE);
            holder.peakView.setText(timeModel.getZwType());
        }
        if (timeModel.isOpen()) {
            holder.arrowImage.setImageResource(R.mipmap.image_show_bus_line_time_up);
            final Context context = holder.timeRecyclerView.getContext();
            // A new grid adapter is built on each bind of an open row, so the grid always reflects
            // this model's current times and nextTime.
            TimeGridAdapter adapter = new TimeGridAdapter(timeModel.getTime(), timeModel.getNextTime());
            LinearLayoutManager manager = new GridLayoutManager(context, 5);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.timeRecyclerView.setLayoutManager(manager);
            // A decoration is added only when the RecyclerView has none, or its first slot is
            // null. This stops repeated binds of a recycled holder from stacking extra spacing.
            if (holder.timeRecyclerView.getItemDecorationCount() > 0) {
                if (holder.timeRecyclerView.getItemDecorationAt(0) == null) {
                    holder.timeRecyclerView.addItemDecoration(new GridItemDecoration(5, DensityUtil.dip2px(10f)));
                }
            } else {
                holder.timeRecyclerView.addItemDecoration(new GridItemDecoration(5, DensityUtil.dip2px(10f)));
            }
            holder.timeRecyclerView.setAdapter(adapter);

            holder.timeRecyclerView.setVisibility(View.VISIBLE);
            // The next-start row appears only when nextTime has text; the same value is the one
            // highlighted inside the grid.
            if (!StringUtils.isEmpty(timeModel.getNextTime())) {
                holder.nextStartTimeLayout.setVisibility(View.VISIBLE);
                holder.nextStartTimeView.setText(timeModel.getNextTime());
            } else {
                holder.nextStartTimeLayout.setVisibility(View.GONE);
            }
        } else {
            // Collapsed rows hide both the grid and the next-start row, so a recycled holder that
            // was expanded shows no stale times.
            holder.arrowImage.setImageResource(R.mipmap.image_show_bus_line_time_dowm);
            holder.timeRecyclerView.setVisibility(View.GONE);
            holder.nextStartTimeLayout.setVisibility(View.GONE);
        }

        // The position is read at click time through getAdapterPosition instead of being captured
        // here, so it follows the row if items shift.
        holder.itemView.setOnClickListener(v -> {
            if (null != itemClickListener) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleTimeView;
        public TextView peakView;
        public ImageView arrowImage;
        public RecyclerView timeRecyclerView;
        public LinearLayout nextStartTimeLayout;
        public TextView nextStartTimeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            titleTimeView = (TextView) itemView.findViewById(R.id.tv_bus_line_title_time);
            peakView = (TextView) itemView.findViewById(R.id.tv_peak);
            arrowImage = (ImageView) itemView.findViewById(R.id.image_down);
            timeRecyclerView = (RecyclerView) itemView.findViewById(R.id.re_time);
            nextStartTimeLayout = (LinearLayout) itemView.findViewById(R.id.next_start_time_layout);
            nextStartTimeView = (TextView) itemView.findViewById(R.id.next_start_time);

        }
    }

    public static class TimeGridAdapter extends RecyclerView.Adapter {

        /**
         * Copied from the constructor argument; null leaves it empty.
         */
        public List<String> times = new ArrayList<>();
        /**
         * A grid cell whose text equals this value is drawn in title_bar_color.
         */
        public String highlightTime;

        public TimeGridAdapter(List<String> times, String highlightTime) {
            if (null != times) {
                this.times.addAll(times);
            }
            this.highlightTime = highlightTime;
        }

        @NonNull
        public TimeViewHolder createTimeViewHolder(@NonNull ViewGroup parent) {
            // The cell is a bare TextView built in code, which is why TimeViewHolder has no fields
            // and binding casts itemView.
            TextView view = new TextView(parent.getContext());
            view.setBackgroundDrawable(parent.getContext().getResources().getDrawable(R.drawable.item_bus_line_time_item_bg));
            view.setGravity(Gravity.CENTER);
            view.setPadding(DensityUtil.dip2px(8f),
                    DensityUtil.dip2px(4f),
                    DensityUtil.dip2px(8f),
                    DensityUtil.dip2px(4f));
            view.setTextSize(12);
            return new TimeViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // With no times but a non-null highlight time, one cell shows that time alone: empty
            // times plus "06:30" gives a count of 1.
            if (times.isEmpty()) {
                return highlightTime == null ? 0 : 1;
            }
            return times.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            onBindViewHolder((TimeViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createTimeViewHolder(parent);
        }

        public void onBindViewHolder(@NonNull TimeViewHolder holder, int position) {
            TextView timeView = ((TextView) holder.itemView);
            String time;
            if (times.isEmpty()) {
                // Matches getItemCount: in the empty case the only cell shows highlightTime.
                time = highlightTime == null ? "" : highlightTime;
            } else {
                time = times.get(position);
            }
            timeView.setText(time);
            // Uses an exact string match. If times contain "07:10" and highlightTime is "07:10",
            // that cell is coloured and every other cell is black; an empty highlightTime colours
            // nothing.
            if (!StringUtils.isEmpty(highlightTime) && time.equals(highlightTime)) {
                timeView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.title_bar_color));
            } else {
                timeView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.black));
            }

        }

        public static class TimeViewHolder extends RecyclerView.ViewHolder {
            public TimeViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

}
