/*
 * Lists favorite charging stations, one row per ChargeStationNewModel. getView reuses rows through
 * a tagged ViewHolder. It loads the station picture with Glide and fills in the name, rating,
 * address, operate type, parking flag and payment icons. Two click listeners are attached on every
 * bind. One starts driving navigation from the cached location to the station. The other passes
 * the row position to favorteListener, which the owner must assign before rows can be clicked.
 */
package com.belmedor.charge.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmedor.base.util.AMapUtil;
import com.belmedor.base.util.LocationUtil;
import com.belmedor.base.widget.ratingbar.BaseRatingBar;
import com.belmedor.charge.model.ChargeStationNewModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class MyFavoritelShationListNewAdapter extends AdapterBase<ChargeStationNewModel> {

    /**
     * The constructor is protected, so instances come only from this package or a subclass.
     */
    protected MyFavoritelShationListNewAdapter(){
        super(null);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_my_favoritel_shation_list_new,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ChargeStationNewModel station = getItem(position);
        // Glide is called only for a non-empty picture value. It center-crops the image, shows the
        // default station image while loading and caches on disk. With no picture, the ImageView
        // keeps what it showed before.
        if(!StringUtils.isEmpty(station.getPictures())){
            Glide.with(getContext())
                    .load(station.getPictures())
                    .apply(new RequestOptions().centerCrop()
                    .placeholder(R.mipmap.image_shation_default)
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.shationImage);
        }

        holder.tvShationName.setText(station.getStationName());
        // Every row gets the selected favorite icon, whatever the station data says.
        holder.shationFavorte.setImageResource(R.mipmap.image_favorite_select);
        holder.shationSimpleRatingBar.setRating(station.getCommentLevel());
        holder.tvCompanyName.setText(station.getAddress());
        // Only operate types 1 to 3 set the label. Other values keep the recycled row's previous
        // text.
        switch (station.getStationOperateType()){
            case 1:
                holder.tvTerminalType.setText("");
                break;
            case 2:
                holder.tvTerminalType.setText("");
                break;
            case 3:
                holder.tvTerminalType.setText("");
                break;
        }

        // The parking label is shown only when getParkFree() is 1. Any other value hides it with
        // GONE, so it takes no space.
        if(station.getParkFree() == 1){
            holder.tvParkfree.setVisibility(View.VISIBLE);
        }else {
            holder.tvParkfree.setVisibility(View.GONE);
        }

        // Payment 1 shows only the Alipay icon, 2 shows only WeChat Pay, and 3 shows both. Other
        // values change neither icon.
        if(station.getPayMent()==1){
            holder.ivAlipay.setVisibility(View.VISIBLE);
            holder.ivWechatpay.setVisibility(View.GONE);
        }else if(station.getPayMent()==2){
            holder.ivAlipay.setVisibility(View.GONE);
            holder.ivWechatpay.setVisibility(View.VISIBLE);
        }else if(station.getPayMent()==3){
            holder.ivAlipay.setVisibility(View.VISIBLE);
            holder.ivWechatpay.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so it captures this position's station. Navigation
        // starts only when lat and lon are both non-zero and the name is non-empty. The origin is
        // taken from LocationUtil's cached location at click time.
        holder.tvShationNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (station.getLat() != 0 && station.getLon() != 0 && !StringUtils.isEmpty(station.getStationName())) {
                    AMapUtil.navigateDriving(getContext(),
                            LocationUtil.getCachedLocation().getLat(), LocationUtil.getCachedLocation().getLng(), LocationUtil.getCachedLocation().getPoiName(),
                            station.getLat(), station.getLon(), station.getStationName());
                }
            }
        });

        // The position is captured as final. The click is forwarded to favorteListener, so the
        // host decides what happens, for example removing the favorite.
        holder.shationFavorte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favorteListener.onFavorteClick(position);
            }
        });

        return convertView;
    }

    //设置监听
    public onclickFavorte favorteListener;

    /**
     * Callback that receives the list position of the row whose favorite icon was tapped.
     */
    public interface onclickFavorte {
        void onFavorteClick(int postion);
    }


    /**
     * An inner, non-static holder, so each instance holds a reference to its adapter.
     * ButterKnife.bind fills the annotated fields from the row view.
     */
    public class ViewHolder{
        @BindView(R.id.shation_image)
        public ImageView shationImage;
        @BindView(R.id.tv_shation_name)
        public TextView tvShationName;
        @BindView(R.id.shation_favorte)
        public ImageView shationFavorte;
        @BindView(R.id.shation_simpleRatingBar)
        public BaseRatingBar shationSimpleRatingBar;
        @BindView(R.id.tv_shation_navigation)
        public TextView tvShationNavigation;
        @BindView(R.id.tv_company_name)
        public TextView tvCompanyName;
        @BindView(R.id.tv_terminal_type)
        public TextView tvTerminalType;
        @BindView(R.id.tv_parkfree)
        public TextView tvParkfree;
        @BindView(R.id.iv_alipay)
        public ImageView ivAlipay;
        @BindView(R.id.iv_wechatpay)
        public ImageView ivWechatpay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
