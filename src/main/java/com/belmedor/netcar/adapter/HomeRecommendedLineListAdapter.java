/*
 * Renders each recommended carpool line as a row with a departure date label, a group-shortfall
 * counter, first and last station names, two prices and an action button. getView reuses rows
 * through a ViewHolder in the row tag and resets each field for the current item. The date label
 * is chosen by comparing the trip's day with today and the next two days. The status code decides
 * both whether the counter shows and what the button says. Tapping the button opens
 * CarPoolJoinActivity for that line.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.base.util.Contects;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.DateTimeUitl;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.CarPoolJoinActivity;
import com.belmedor.netcar.model.RecommendedLineModel;

import java.util.List;

public class HomeRecommendedLineListAdapter extends AdapterBase<RecommendedLineModel> {
    public HomeRecommendedLineListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_recommended_line_layout, parent, false);
            holder.dateView = (TextView) convertView.findViewById(R.id.date_view);
            holder.countsView = (TextView) convertView.findViewById(R.id.counts_view);
            holder.startStationNameView = (TextView) convertView.findViewById(R.id.home_item_start_station_name);
            holder.endStationNameView = (TextView) convertView.findViewById(R.id.home_item_end_station_name);
            holder.discountPriceView = (TextView) convertView.findViewById(R.id.discount_price_view);
            holder.originalPriceView = (TextView) convertView.findViewById(R.id.original_price_view);
            holder.joinButton = (TextView) convertView.findViewById(R.id.join_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RecommendedLineModel item = getItem(position);
        // Start times are parsed as "yyyy-MM-dd HH:mm:ss" and cut to their day, then compared with
        // today, today plus one and today plus two. A trip one day ahead gets the tomorrow marker
        // (明天), two days ahead the day-after marker (后天). Any other day, past or later, falls
        // through to the plain month-day-time format.
        if (DateTimeUitl.getCurrentDate("yyyy-MM-dd").equals(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            holder.dateView.setText(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 (今天) HH:mm"));
        } else if (TextHelper.formatDateAfterDays(1, "yyyy-MM-dd").equals(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            holder.dateView.setText(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 (明天) HH:mm"));
        } else if (TextHelper.formatDateAfterDays(2, "yyyy-MM-dd").equals(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
            holder.dateView.setText(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 (后天) HH:mm"));
        } else {
            holder.dateView.setText(DateTimeUitl.stringToStringFomart(item.getStartTime(), "yyyy-MM-dd HH:mm:ss", "MM月dd日 HH:mm"));
        }

        // Only status 1 can show the counter. The difference between
        // Contects.requestTimeoutSeconds and the valid-people count must be above zero and no
        // larger than Contects.maxRetryCount; a difference of 2 that passes reads 差2人成团. INVISIBLE
        // keeps the view's space so the row layout does not shift.
        if (item.getStatus() == 1) {
            if (Contects.requestTimeoutSeconds - item.getValidPeople() <= Contects.maxRetryCount && Contects.requestTimeoutSeconds - item.getValidPeople() > 0) {
                holder.countsView.setVisibility(View.VISIBLE);
                holder.countsView.setText(TextHelper.newStringBuilder("差").append(Contects.requestTimeoutSeconds - item.getValidPeople()).append("人成团").toString());
            } else {
                holder.countsView.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.countsView.setVisibility(View.INVISIBLE);
        }

        // Stations are ordered, so the first entry names the start and the last names the end; an
        // empty list throws IndexOutOfBoundsException on get(0).
        List<RecommendedLineModel.StationBean> list = item.getStations();
        holder.startStationNameView.setText(list.get(0).getStation().getName());
        holder.endStationNameView.setText(list.get(list.size() - 1).getStation().getName());
        // Both prices go through the same TextHelper.showFormattedNumber call with factor 100,
        // pattern "0.00" and a ¥ prefix, so they render in matching form.
        double realPrice = item.getRealPrice();
        TextHelper.showFormattedNumber(realPrice, realPrice, 100, "0.00", TextHelper.newStringBuilder("¥"), holder.discountPriceView);
        double price = item.getPrice();
        TextHelper.showFormattedNumber(price, price, 100, "0.00", TextHelper.newStringBuilder("¥"), holder.originalPriceView);
        //原价加删除线
        holder.originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        // The doubles are compared exactly, so the original price hides only when both values are
        // identical.
        if (item.getRealPrice() == item.getPrice()) {
            holder.originalPriceView.setVisibility(View.GONE);
        } else {
            holder.originalPriceView.setVisibility(View.VISIBLE);
        }
        // Statuses 1 and 10 get the orange join label and icon, and 20, 30 and 40 get the
        // buy-ticket label in the title-bar colour. Any other status leaves the text, colour and
        // icon as the recycled row last had them.
        if (item.getStatus() == 1 || item.getStatus() == 10) {
            holder.joinButton.setText("加入拼车");
            holder.joinButton.setTextColor(getContext().getResources().getColor(R.color.color_orange));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.fragment_home_join_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
            // icon would have zero size and not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //drawable作为参数传入setCompoundDrawables
            holder.joinButton.setCompoundDrawables(null, null, drawable, null);
        } else if (item.getStatus() == 20 || item.getStatus() == 30 || item.getStatus() == 40) {
            holder.joinButton.setText("立即购票");
            holder.joinButton.setTextColor(getContext().getResources().getColor(R.color.title_bar_color));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.fragment_home_buy_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //drawable作为参数传入setCompoundDrawables
            holder.joinButton.setCompoundDrawables(null, null, drawable, null);

        }
        // The listener is replaced on every bind and captures the final item, so a recycled row
        // launches with the id of the line it currently shows.
        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("lineId", item.getId());
                intent.setClass(getContext(), CarPoolJoinActivity.class);
                getContext().startActivity(intent);
            }
        });
        return convertView;
    }

    public static class ViewHolder {
        public TextView dateView;
        public TextView countsView;
        public TextView startStationNameView;
        public TextView endStationNameView;
        public TextView discountPriceView;
        public TextView originalPriceView;
        public TextView joinButton;
    }
}
