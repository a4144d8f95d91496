/*
 * Presents one page of a fixed icon list in a grid; each page shows up to pageSize items, starting
 * at page times pageSize. Every index method adds that page offset, so position is relative to the
 * page while items holds the whole list.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.base.model.HomeGvModel;
import com.belmedor.tmbus.R;

import java.util.List;

public class HomeGridViewAdapter extends BaseAdapter {
    public LayoutInflater inflater;

    public List<HomeGvModel> items;

    public int page;

    public int pageSize;

    public HomeGridViewAdapter(Context context, List<HomeGvModel> items, int page, int pageSize) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getCount() {
        // A full page is shown while more items remain after it, otherwise the remainder. With 10
        // items and pageSize 8, page 0 gives 8 and page 1 gives 10 minus 8, which is 2.
        return (items.size() > (page + 1) * pageSize) ? pageSize : (items.size() - page * pageSize);
    }

    public Object getItem(int position) {
        return items.get(page * pageSize + position);
    }

    public long getItemId(int position) {
        // The id is the item's index in the whole list. For example, position 1 on page 1 with
        // pageSize 8 gives id 9.
        return page * pageSize + position;
    }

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
        holder.tvName.setText(items.get(position + page * pageSize).getName());
        holder.ivIcon.setImageResource(items.get(position +
                page * pageSize).getIconRes());
        return convertView;
    }

    public class ViewHolder {
        public TextView tvName;
        public ImageView ivIcon;
    }

}
