/*
 * ListView adapter for ChargeNewsModel items. Each row shows a title, a short description and an
 * image loaded with Glide. Rows are reused through convertView, and the ViewHolder stored in the
 * view's tag avoids repeated view lookups.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.charge.model.ChargeNewsModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.ScreenUtils;

public class FindZiXunListAdapter extends AdapterBase<ChargeNewsModel> {
    public FindZiXunListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflation and binding happen only for a new row. A reused row already carries its holder
        // in the tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_find_zixun_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChargeNewsModel vModel = getItem(position);
        holder.noticeTitle.setText(vModel.getTitle());
        // The short description goes into the view bound from tv_time.
        holder.noticeContent.setText(vModel.getSimpleDesc());

        // Uses the same sizing as the activity list: a width of (screen width - 20dp) / 3. At
        // 1080px and density 3 that is (1080 - 60) / 3 = 340px, passed with the ratio values 4 and
        // 3.
        ViewUtil.setAspectRatioSize(holder.ivNottice, (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 20)) / 3, 4, 3);
        // The image path is appended to UrlApi.baseUrl with no separator added.
        // DiskCacheStrategy.ALL keeps both the source and the transformed image in the disk cache.
        Glide.with(getContext()).load(UrlApi.baseUrl + vModel.getImgUrl()).apply(new RequestOptions().placeholder(R.mipmap.image_banner_empty).diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivNottice);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_nottice)
        public ImageView ivNottice;
        @BindView(R.id.tv_title)
        public TextView noticeTitle;
        @BindView(R.id.tv_time)
        public TextView noticeContent;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
