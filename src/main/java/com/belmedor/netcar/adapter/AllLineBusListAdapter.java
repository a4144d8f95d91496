/*
 * Fills each bus-line row with its boarding and alighting station names, the discounted and
 * original fares, a line title and a wrapped list of departure times. getView reuses rows through
 * a ViewHolder kept in the row's tag and rebuilds every field on each call, including a fresh
 * SimpleFlowAdapter for the times. Fares come from the model as whole numbers divided by 100. The
 * original fare is struck through and is hidden when it equals the discounted one.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.util.ViewUtil;
import com.belmedor.base.widget.flow.FlowView;
import com.belmedor.base.widget.flow.adapter.SimpleFlowAdapter;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.LineBusModel;

import java.util.ArrayList;
import java.util.List;

public class AllLineBusListAdapter extends AdapterBase<LineBusModel> {

    public AllLineBusListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_line_bus_list_layout, parent, false);
            holder.lineNameView = (TextView) convertView.findViewById(R.id.line_bus_name);
            holder.startStationNameView = (TextView) convertView
                    .findViewById(R.id.item_start_station_name);
            holder.endStationNameView = (TextView) convertView
                    .findViewById(R.id.item_end_station_name);
            holder.flowView = (FlowView) convertView.findViewById(R.id.flowVi);
            holder.discountPriceView = (TextView) convertView
                    .findViewById(R.id.discount_price_view);
            holder.originalPriceView = (TextView) convertView
                    .findViewById(R.id.original_price_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LineBusModel item = getItem(position);
        // The up station wins when present and the start station is the fallback; the alighting
        // side works the same way with down and end stations.
        holder.startStationNameView.setText((item.getUpStation() == null ? item.getStartStation() : item.getUpStation()).getName());
        holder.endStationNameView.setText((item.getDownStation() == null ? item.getEndStation() : item.getDownStation()).getName());
        // Integer fares are divided by 100 and formatted with "0.00" behind the ¥ sign, so 1250
        // shows as ¥12.50 and 800 as ¥8.00.
        holder.discountPriceView.setText(TextHelper
                .newStringBuilder("\u00A5")
                .append(StringUtils.getFomartNumber(item
                                .getDiscountPrice() * 1.0 / 100,
                        "0.00")).toString());
        holder.originalPriceView.setText(TextHelper
                .newStringBuilder("\u00A5")
                .append(StringUtils.getFomartNumber(item
                        .getTicketPrice() * 1.0 / 100, "0.00"))
                .toString());

        // setFlags replaces all paint flags, so anti-aliasing has to be passed again along with
        // the strike-through.
        holder.originalPriceView.getPaint().setFlags(
                Paint.STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
        // GONE frees the space entirely; the else branch is required because a recycled row may
        // have been hidden for an earlier item.
        if (item.getDiscountPrice() == item.getTicketPrice()) {
            holder.originalPriceView.setVisibility(View.GONE);
        } else {
            holder.originalPriceView.setVisibility(View.VISIBLE);
        }
        // With any of the four stations missing the title is just the line number. It is also just
        // the line number when start equals up and end equals down by id. Otherwise the full route
        // is appended in brackets: line K1 running A to B but boarded at C reads "K1  【A-B】".
        if (item.getStartStation() == null || item.getEndStation() == null || item.getUpStation() == null || item.getDownStation() == null) {
            holder.lineNameView.setText(item.getLineNo());
        } else {
            if (item.getStartStation().getId() == item.getUpStation().getId() && item.getEndStation().getId() == item.getDownStation().getId()) {
                holder.lineNameView.setText(item.getLineNo());
            } else {
                holder.lineNameView.setText(item.getLineNo() + "  【" + item.getStartStation().getName() + "-" + item.getEndStation().getName() + "】");
            }
        }
        // The comma-separated flight string becomes one chip per time, each but the last followed
        // by "、 ", so "08:00,09:30" yields "08:00、 " and "09:30".
        String[] flights = item.getFlight().split(",");
        List<String> dates = new ArrayList<>();
        dates.clear();
        for (int i = 0; i < flights.length; i++) {
            if (i == flights.length - 1) {
                dates.add(flights[i]);
            } else {
                dates.add(flights[i] + "、 ");
            }
        }

        // A new adapter is set on every bind, so the FlowView always reflects the current item
        // rather than a recycled one.
        SimpleFlowAdapter flowAdapter = new SimpleFlowAdapter<String>(dates);
        flowAdapter.setLoadData(new SimpleFlowAdapter.LoadData<String>() {
            @Override
            public void loadData(int position, String model, TextView view) {
                setTextViewStyle(model, view);
            }

            // Every chip gets a fully transparent background, grey fake-bold 12-size text, and
            // padding of 2dp left and right and 4dp top and bottom, with dp converted to pixels
            // against the adapter's context.
            private void setTextViewStyle(String text, TextView
                    textView) {
                textView.setText(text);
                textView.setBackgroundColor(Color.parseColor("#00000000"));
                textView.setTextColor(Color.parseColor("#999999"));
                textView.getPaint().setFakeBoldText(true);
                textView.setTextSize(12);
                textView.setPadding(ViewUtil.dpToPx(getContext(), 2), ViewUtil.dpToPx(getContext(), 4), ViewUtil.dpToPx(getContext(), 2), ViewUtil.dpToPx(getContext(), 4));
            }
        });
        holder.flowView.setAdapter(flowAdapter);

        return convertView;
    }

    public static class ViewHolder {
        public TextView lineNameView;
        public TextView startStationNameView;
        public TextView endStationNameView;
        public FlowView flowView;
        public TextView discountPriceView;
        public TextView originalPriceView;

    }
}
