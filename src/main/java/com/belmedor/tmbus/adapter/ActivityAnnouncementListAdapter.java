package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.ActivityAnnouncementModel;

/**
 * 活动公告列表：每行显示公告标题和发布时间。
 */
public class ActivityAnnouncementListAdapter extends AdapterBase<ActivityAnnouncementModel.ListBean> {

    public ActivityAnnouncementListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_announcement_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ActivityAnnouncementModel.ListBean bean = getItem(position);
        holder.tvTitle.setText(StringUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        holder.tvTime.setText(StringUtils.isEmpty(bean.getInstime()) ? "" : bean.getInstime());
        return convertView;
    }

    public static class ViewHolder {
        public TextView tvTitle;
        public TextView tvTime;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTime = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
