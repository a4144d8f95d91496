/*
 * Shows one page of home modules in a grid, using the same page-offset arithmetic as
 * HomeGridViewAdapter but with module data that includes logo addresses. There is no constructor,
 * so inflater, items, page, pageSize and context must be assigned before the grid asks for counts
 * or views.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belmedor.base.model.HomeGvModelNew;
import com.belmedor.tmbus.R;

import java.util.List;

public class HomeGridViewNewAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    public List<HomeGvModelNew> items;

    public int page;

    public int pageSize;
    public Context context;

    @Override
    public int getCount() {
        // With 10 items and pageSize 8, page 0 shows 8 items and page 1 shows the remaining 2.
        return (items.size() > (page + 1) * pageSize) ? pageSize : (items.size() - page * pageSize);
    }

    @Override
    public Object getItem(int position) {
        return items.get(page * pageSize + position);
    }

    @Override
    public long getItemId(int position) {
        return page * pageSize + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // 获得容器
            convertView = inflater.inflate(R.layout.item_home_gv_gridview, parent, false);
            // 初始化组件
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.gv_iv);
            // 给converHolder附加一个对象
            convertView.setTag(holder);
        } else {
            // 取得holder
            holder = (ViewHolder) convertView.getTag();
        }
        // Each row reads items at position plus page times pageSize, the same absolute index that
        // getItem uses.
        holder.tvName.setText(items.get(position + page * pageSize).getModuleName());
        // Two module marks use bundled icons, and the comparison is exact and case sensitive. Any
        // other mark loads the module's logo address through Glide with full disk caching.
        if (items.get(position + page * pageSize).getModuleMark().equals("travel")) {
            holder.ivIcon.setImageResource(R.mipmap.image_travel);
        } else if (items.get(position + page * pageSize).getModuleMark().equals("driving")) {
            holder.ivIcon.setImageResource(R.mipmap.image_valet_driving);
        } else {
            Glide.with(context).load(items.get(position + page * pageSize).getModuleLogo()).apply(new RequestOptions().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(holder.ivIcon);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvName;
        public ImageView ivIcon;
    }

}
