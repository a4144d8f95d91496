/*
 * Fills the rows of a charging-station list from ChargeStationNewBean items, reusing rows through
 * a ViewHolder kept in each row's tag. getView loads the first station picture and shows the name,
 * rating, distance, tags, price, opening hours and charger counts, and it shows or hides the
 * parking-fee line. It also attaches two click listeners on every bind: one starts driving
 * navigation from the cached location to the station, and the other opens the station detail
 * screen with the station id. Because rows are recycled, each conditional view is set on both
 * branches of its check.
 */
package com.belmedor.charge.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.widget.ratingbar.BaseRatingBar;
import com.belmedor.charge.activity.ChargeStationDetailsNewActivity;
import com.belmedor.charge.model.ChargeStationNewBean;
import com.belmedor.charge.model.StationTagBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class ShationListNewAdapter extends AdapterBase<ChargeStationNewBean> {

    public ShationListNewAdapter(Context context) {
        super(context);
    }

    /**
     * Both helpers return the adapter's context. The anonymous listeners inside getView call them
     * to reach it.
     */
    public static Context adapterContext(ShationListNewAdapter adapter) {
        return adapter.getContext();
    }

    public static Context adapterContextForIntent(ShationListNewAdapter adapter) {
        return adapter.getContext();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a fresh row is inflated and its bound holder stored as the tag;
        // otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = this.getLayoutInflater().inflate(R.layout.item_shation_list_new, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChargeStationNewBean bean = getItem(position);

        // Only the first picture URL is loaded. With no pictures, clear cancels any load still
        // pending for this recycled ImageView, so it cannot overwrite the default image set next.
        if(bean.getPicUrls() != null && bean.getPicUrls().size() > 0){
            Glide.with(getContext())
                    .load(bean.getPicUrls().get(0))
                    .apply(new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.image_shation_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(viewHolder.shationImage);
        }else {
            Glide.with(getContext()).clear(viewHolder.shationImage);
            viewHolder.shationImage.setImageResource(R.mipmap.image_shation_default);
        }

        viewHolder.tvShationName.setText(bean.getStationName());

        // A new listener is set on each bind so that it captures this position's bean, not the one
        // the recycled row showed before.
        viewHolder.tvShationNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A latitude or longitude of exactly 0.0, or an empty station name, disables
                // navigation. The start point is read from LocationUtil's cached location at click
                // time.
                if(bean.getLat() != 0.0 && bean.getLon() != 0.0 && !StringUtils.isEmpty(bean.getStationName())){
                    AMapUtil.navigateDriving(adapterContext(ShationListNewAdapter.this),
                            LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng(), LocationUtil.getCachedLocation().getPoiName(),
                            bean.getLat(), bean.getLon(), bean.getStationName());
                }
            }
        });

        viewHolder.shationSimpleRatingBar.setRating(bean.getCommentLevel());

        // Example: a local name of "X" and a distance of 2.5 display as "X/2.5Km".
        viewHolder.tvDistance.setText(bean.getLocalName()+"/"+bean.getDistance()+"Km");

        // Old tag views are removed first, because a recycled row still holds the previous
        // station's tags.
        viewHolder.tagLayout.removeAllViews();
        if(bean.getTags() != null && bean.getTags().size() > 0){
            for(StationTagBean tab : bean.getTags()){
                // Each StationTagBean gets its own inflated tag view, appended to tagLayout in
                // list order.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_tags, null);
                TextView textView = view.findViewById(R.id.tv_tags);
                textView.setText(tab.getTagName());
                viewHolder.tagLayout.addView(view);
            }
        }

        // An empty discounted price shows the normal price alone. Otherwise the discounted price
        // becomes the main figure, and the normal price appears beside it with its label.
        if(StringUtils.isEmpty(bean.getCurrentElectricityPriceDisCount())){
            viewHolder.tvMoney.setText(TextHelper.newStringBuilder("￥").append(bean.getCurrentElectricityPrice()).toString());
            viewHolder.tvOriginalMoney.setVisibility(View.GONE);
            viewHolder.tvOriginalMoneyInfo.setVisibility(View.GONE);
        }else {
            viewHolder.tvMoney.setText(TextHelper.newStringBuilder("￥").append(bean.getCurrentElectricityPriceDisCount()).toString());
            viewHolder.tvOriginalMoney.setText(TextHelper.newStringBuilder("￥").append(bean.getCurrentElectricityPrice()).toString());
            viewHolder.tvOriginalMoney.setVisibility(View.VISIBLE);
            viewHolder.tvOriginalMoneyInfo.setVisibility(View.VISIBLE);
        }


        viewHolder.tvTime.setText(bean.getStartOpenTime()+"-"+bean.getEndOpenTime());

        // Example: getIdleNumBranch of 3 and getTotalNumBranch of 10 print "闲3/10".
        viewHolder.tvNumber.setText(TextHelper.newStringBuilder("闲").append(bean.getIdleNumBranch()).append("/").append(bean.getTotalNumBranch()).toString());

        viewHolder.mainLayot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the bean's id under the "stationNo" extra.
                Intent intent = new Intent(adapterContextForIntent(ShationListNewAdapter.this), ChargeStationDetailsNewActivity.class);
                intent.putExtra("stationNo", bean.getId());
                getContext().startActivity(intent);
            }
        });

        // Without a parking price the whole parking row is hidden. Otherwise the row is shown with
        // the price and the 元/分钟 suffix.
        if(StringUtils.isEmpty(bean.getCurrentPrakingPrice())){
            viewHolder.parkingLayout.setVisibility(View.GONE);
        }else {
            viewHolder.parkingLayout.setVisibility(View.VISIBLE);
            viewHolder.tvParkingInfo.setText(TextHelper.newStringBuilder("资源占用费:").append(bean.getCurrentPrakingPrice()).append("元/分钟").toString());
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.shation_image)
        public ImageView shationImage;
        @BindView(R.id.tv_shation_name)
        public TextView tvShationName;
        @BindView(R.id.tv_shation_navigation)
        public ImageView tvShationNavigation;
        @BindView(R.id.shation_simpleRatingBar)
        public BaseRatingBar shationSimpleRatingBar;
        @BindView(R.id.tv_distance)
        public TextView tvDistance;
        @BindView(R.id.tag_layout)
        public LinearLayout tagLayout;
        @BindView(R.id.tv_money)
        public TextView tvMoney;
        @BindView(R.id.tv_original_money)
        public TextView tvOriginalMoney;
        @BindView(R.id.tv_original_money_info)
        public TextView tvOriginalMoneyInfo;
        @BindView(R.id.tv_parking_info)
        public TextView tvParkingInfo;
        @BindView(R.id.parking_layout)
        public LinearLayout parkingLayout;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_number)
        public TextView tvNumber;
        @BindView(R.id.main_layot)
        public LinearLayout mainLayot;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
