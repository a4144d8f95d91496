/*
 * Renders home banner entries as rows with a title, a description and a remote image. Holders are
 * cached in each row's tag, so recycled rows skip view lookups. Every call rebinds the text and
 * starts a new image load for the row's position.
 */
package com.belmedor.tmbus.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.url.UrlApi;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.HomeBannerModel;

public class HomeBusNoticeListAdapter extends AdapterBase<HomeBannerModel> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_home_bus_notice_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        HomeBannerModel model = getItem(position);

        // The description goes into noticeContent, which is the layout's tv_time view.
        holder.noticeTitle.setText(model.getTITLE());
        holder.noticeContent.setText(model.getDESCRIPTION());

        // The image address is the base URL, then the fixed fusions path, then the model's URL
        // part. The placeholder shows while the image loads. The ALL strategy keeps both the
        // source and the resized data in the disk cache.
        Glide.with(getContext())
                .load(UrlApi.baseUrl + "/public/fusions/" + model.getURL())
                .apply(new RequestOptions().dontAnimate()
        .placeholder(R.mipmap.image_banner_empty)
        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(holder.ivNottice);
        return convertView;
    }

    protected HomeBusNoticeListAdapter() {
        super(null);
    }

    public class ViewHolder {
        @BindView(R.id.iv_nottice)
        public ImageView ivNottice;
        @BindView(R.id.tv_title)
        public TextView noticeTitle;
        @BindView(R.id.tv_time)
        public TextView noticeContent;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
