/*
 * Shows share targets as rows of icon and name. Each bind sets the icon from the item's drawable
 * resource id and sizes it from the screen width, so the icon scales with the device rather than
 * with the layout.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.base.util.ViewUtil;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.ScreenUtils;
import com.belmedor.netcar.R;
import com.belmedor.netcar.model.SharePlatformModel;

public class SharePlatformListAdapter extends AdapterBase<SharePlatformModel> {

    public SharePlatformListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_share_platform_layout, parent, false);
            viewHolder.iconView = (ImageView) convertView.findViewById(R.id.city_pic_view);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.city_name_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        SharePlatformModel item = getItem(position);
        // The resource becomes the ImageView's background rather than its image content.
        viewHolder.iconView.setBackgroundResource(item.getPlatRes());
        // The screen width divided by 7.5, truncated to an int by the cast; a 1080-pixel screen
        // gives 144, and a 720-pixel screen gives 96.
        int width = (int) (ScreenUtils.getScreenWidth(getContext())/7.5f);
        // This runs on every bind, recycled rows included, and passes the width with ratio
        // arguments 1 and 1.
        ViewUtil.setAspectRatioSize(viewHolder.iconView, width, 1, 1);
        viewHolder.nameView.setText(item.getPlatName());

        return convertView;
    }

    public static class ViewHolder {
        public ImageView iconView;
        public TextView nameView;

    }
}
