/*
 * Shows parking price periods from ParkingPriceInfosBean items. Each row holds a free-parking
 * label, a begin-to-end time range and a price. getView reuses recycled rows through the tagged
 * ViewHolder. It switches the current-period marker, the background and the price color depending
 * on whether the item is the current period.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.ParkingPriceInfosBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

public class ParkingTimeInfoListAdapter extends AdapterBase<ParkingPriceInfosBean> {

	public ParkingTimeInfoListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// A row is inflated only when none is recycled. Its holder is then created once and
			// kept in the tag for later reuse.
			convertView = getLayoutInflater().inflate(R.layout.adapter_parking_time_info,parent,false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every value below is written on each bind, so nothing from a recycled row's earlier item
		// remains.
		final ParkingPriceInfosBean parkingPriceInfo = getItem(position);
		//设置免费停车时长
		holder.tvFreeParkingTime.setText(TextHelper.newStringBuilder("免费停车时长：").append(parkingPriceInfo.getStartTime()).append("").toString());
		//设置停车时长时间区间
		holder.tvParkingTtime.setText(parkingPriceInfo.getBeginTime()+"-" +parkingPriceInfo.getEndTime());
		//设置停车费用
		holder.tvParkingPrice.setText(parkingPriceInfo.getParkingPrice());
		// An isCurrent of 1 marks the active period. It shows the marker and paints the price in
		// the 0xff7f00 color resource. Any other value gets a white background and the 333333 text
		// color.
		if(parkingPriceInfo.getIsCurrent() == 1){
			holder.tvCurrentTime.setVisibility(View.VISIBLE);
			holder.parking_main_layout.setBackgroundColor(Color.parseColor(""));
			holder.tvParkingPrice.setTextColor(getContext().getResources().getColor(R.color.color_ff7f00));
		}else {
			// INVISIBLE still reserves the marker's space, so current and other rows keep the same
			// layout width.
			holder.tvCurrentTime.setVisibility(View.INVISIBLE);
			holder.parking_main_layout.setBackgroundColor(getContext().getResources().getColor(R.color.white));
			holder.tvParkingPrice.setTextColor(getContext().getResources().getColor(R.color.color_333333));
		}

		return convertView;
	}

	/**
	 * An inner holder that ButterKnife fills from the row view in its constructor.
	 */
	public class ViewHolder {
		@BindView(R.id.tv_current_time)
		public TextView tvCurrentTime;
		@BindView(R.id.tv_free_parking_time)
		public TextView tvFreeParkingTime;
		@BindView(R.id.tv_parking_time)
		public TextView tvParkingTtime;
		@BindView(R.id.tv_parking_price)
		public TextView tvParkingPrice;
		@BindView(R.id.parking_main_layout)
		public LinearLayout parking_main_layout;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}

}
