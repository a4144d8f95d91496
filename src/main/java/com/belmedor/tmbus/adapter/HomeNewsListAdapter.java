/*
 * Renders news items as rows with a title, an update time and an image sized from the screen
 * width. A holder cached in each row's tag saves lookups on reuse. Every call recomputes the image
 * size and normalises the image address before handing it to Glide.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.library.util.widget.RoundImageView;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.NewsModel;

public class HomeNewsListAdapter extends AdapterBase<NewsModel> {
    public HomeNewsListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_news_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        NewsModel model = getItem(position);

        holder.noticeTitle.setText(model.getTitle());
        holder.tvTime.setText(model.getUpdateTime());
        // The width is the screen width minus 80dp, times 2/5 with integer division, and ViewUtil
        // receives 3 and 2 as the ratio. If the screen is 1080px and 80dp converts to 240px, (1080
        // - 240) * 2 / 5 gives 336.
        ViewUtil.setAspectRatioSize(holder.ivNottice,
                (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 80)) * 2 / 5,3,2);
        String imgUrl = model.getImgUrl();
        if(!TextUtils.isEmpty(imgUrl)){
            // A relative path gets UrlApi.baseUrl prepended. Any address containing http: or
            // https: anywhere is left as it is.
            if(!imgUrl.contains("http:") && !imgUrl.contains("https:")){
                StringBuilder imgUrlSB = new StringBuilder();
                imgUrlSB.append(UrlApi.baseUrl);
                imgUrlSB.append(imgUrl);
                imgUrl = imgUrlSB.toString();
            }
        }else{
            // A null or empty address becomes an empty string. Glide still gets a new load for
            // this row, which replaces any request left on the recycled view.
            imgUrl = "";
        }
        Glide.with(getContext())
                .load(imgUrl)
                .apply(new RequestOptions().dontAnimate()
                .placeholder(R.mipmap.image_banner_empty))
                .into(holder.ivNottice);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_nottice)
        public RoundImageView ivNottice;
        @BindView(R.id.tv_title)
        public TextView noticeTitle;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
