/*
 * Fills each row of a history list of SearchResultModel items with the item's name and address,
 * plus a delete button. getView reuses a recycled row through the ViewHolder kept in its tag, or
 * inflates a new row and stores its holder there. A tap on delete removes that item from the
 * StoreSearchPoiHistory store and then asks the hosting SelectAddressActivity to rebuild its
 * history list.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.util.StoreSearchPoiHistory;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.netcar.R;
import com.belmedor.netcar.activity.SelectAddressActivity;

/**
 * @Description: 查询地区适配器
 */
public class SearchAddressHistoryListAdapter extends AdapterBase<SearchResultModel> {
    public SearchAddressHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A null convertView means nothing can be recycled, so the row is inflated and its child
        // views are looked up once and cached in the holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_search_history_layout, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.address_name_view);
            viewHolder.detailsView = (TextView) convertView.findViewById(R.id.address_details_view);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SearchResultModel item = getItem(position);
        viewHolder.nameView.setText(item.getName());
        viewHolder.detailsView.setText(item.getAddress());
        // The listener is set again on every bind, so a recycled row deletes the item it now shows
        // rather than the one it was first created for.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从历史记录中删除
                StoreSearchPoiHistory.getInstance().removeRecord(getContext(), item);
                //刷新历史记录
                ((SelectAddressActivity)getContext()).resetHistoryListView();
            }
        });
        return convertView;
    };

    public static class ViewHolder {
        public TextView nameView;
        public TextView detailsView;
        public ImageView deleteButton;
    }
}
