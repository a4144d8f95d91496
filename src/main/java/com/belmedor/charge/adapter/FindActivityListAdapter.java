/*
 * ListView adapter for ActivityBean items. Each row shows the name, the start and end dates with
 * fixed label prefixes, and a picture loaded with Glide. Rows are reused through convertView, and
 * the ViewHolder is kept in the view's tag, so view lookups happen only when a row is first
 * inflated.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.url.UrlApi;
import com.belmedor.base.util.ViewUtil;
import com.belmedor.charge.model.ActivityBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.ScreenUtils;

public class FindActivityListAdapter extends AdapterBase<ActivityBean> {
    public FindActivityListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // For a new row, this inflates without attaching to the parent, binds the holder's fields
        // and stores the holder in the tag for later reuse.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_activity_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityBean vModel = getItem(position);
        holder.noticeTitle.setText(vModel.getName());
        holder.tvStartTime.setText(TextHelper.newStringBuilder("开始时间:").append(vModel.getStartDateStr()).toString());
        holder.tvEndTime.setText(TextHelper.newStringBuilder("结束时间:").append(vModel.getEndDateStr()).toString());
        // The image width is a third of the screen width minus 20dp. For example, a 1080px screen
        // at density 3 gives (1080 - 60) / 3 = 340px, which is passed along with the ratio values
        // 4 and 3.
        ViewUtil.setAspectRatioSize(holder.ivNottice, (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 20)) / 3, 4, 3);
        // The picture path is joined to UrlApi.baseUrl with a slash. The placeholder shows until
        // the load finishes.
        Glide.with(getContext()).load(UrlApi.baseUrl + "/" + vModel.getTicketPicturePath()).apply(new RequestOptions().placeholder(R.mipmap.image_banner_empty)).into(holder.ivNottice);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_nottice)
        public ImageView ivNottice;
        @BindView(R.id.tv_title)
        public TextView noticeTitle;
        @BindView(R.id.tv_start_time)
        public TextView tvStartTime;
        @BindView(R.id.tv_end_time)
        public TextView tvEndTime;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
