/*
 * Fills each row of the home-and-company history list with a SearchResultModel's name and address
 * and a delete button. Rows are recycled through the ViewHolder stored in the view tag, and the
 * holder is created only when a new row is inflated. Tapping delete removes that record from the
 * StoreSearchPoiHistory store, then has the hosting SelectHomeAndCompanyActivity rebuild its
 * history list so the removed row disappears.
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
import com.belmedor.netcar.activity.SelectHomeAndCompanyActivity;

/**
 * @Description: 查询地区适配器
 */
public class SearchHomeAndCompanyHistoryListAdapter extends AdapterBase<SearchResultModel> {
    public SearchHomeAndCompanyHistoryListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHomeAndCompanyHistoryListAdapter.ViewHolder viewHolder = null;
        // The holder is built only for freshly inflated rows; the else branch relies on every row
        // this adapter returns carrying its holder in the tag.
        if (convertView == null) {
            viewHolder = new SearchHomeAndCompanyHistoryListAdapter.ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_search_history_layout, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.address_name_view);
            viewHolder.detailsView = (TextView) convertView.findViewById(R.id.address_details_view);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_btn);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchHomeAndCompanyHistoryListAdapter.ViewHolder) convertView.getTag();
        }

        final SearchResultModel item = getItem(position);
        viewHolder.nameView.setText(item.getName());
        viewHolder.detailsView.setText(item.getAddress());
        // A new listener is attached on each bind so that a reused row captures the item it
        // currently shows.
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从历史记录中删除
                StoreSearchPoiHistory.getInstance().removeRecord(getContext(), item);
                //刷新历史记录
                ((SelectHomeAndCompanyActivity)getContext()).resetHistoryListView();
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
