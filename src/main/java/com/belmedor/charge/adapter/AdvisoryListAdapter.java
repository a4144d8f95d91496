/*
 * Builds one row per advisory item: a title, a short description and a banner image loaded over
 * the network. getView inflates a row only when no recycled view is offered, and keeps its
 * ViewHolder in the view's tag so recycled rows skip the view lookups. Every call rewrites all
 * three views, because a recycled row still shows the previous item.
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
import com.bumptech.glide.RequestBuilder;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.charge.model.ChargeNewsModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.ScreenUtils;

public class AdvisoryListAdapter extends AdapterBase<ChargeNewsModel> {
    protected AdvisoryListAdapter() {
        super(null);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_advisory_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChargeNewsModel model = getItem(position);
        viewHolder.noticeTitle.setText(model.getTitle());
        viewHolder.noticeContent.setText(model.getSimpleDesc());
        // Sizing runs before the load and uses the screen width less ScreenUtils.dp2px of 40,
        // together with the pair 311 and 124, so the result depends only on the screen and not on
        // the item.
        ViewUtil.setAspectRatioSize(
                viewHolder.ivNottice,
                ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 40.0F),
                311,
                124);
        // The image path is joined to UrlApi.BASE_URL with a slash, so an imgUrl of a.png requests
        // BASE_URL/a.png. The banner placeholder shows until Glide delivers the image, which
        // covers a recycled row's old picture.
        Glide.with(getContext()).load(UrlApi.BASE_URL + "/" + model.getImgUrl()).apply(new RequestOptions().placeholder(R.mipmap.image_banner_empty)).into(viewHolder.ivNottice);
        return convertView;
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
