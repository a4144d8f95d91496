package com.belmedor.bus.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.base.model.SearchResultModel;
import com.belmedor.base.util.StoreSearchTransferHistory;
import com.belmedor.bus.R;
import com.belmedor.bus.activity.TransferMainActivity;
import com.belmedor.library.util.adapter.AdapterBase;

import java.util.Map;

/**
 * 换乘查询的历史路线，每条记录是 "start" 与 "end" 两个地点。
 */
public class SearchAddressHistoryListBusAdapter extends AdapterBase<Map<String, SearchResultModel>> {

    public TransferMainActivity activity;

    public SearchAddressHistoryListBusAdapter(TransferMainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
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

        final Map<String, SearchResultModel> item = getItem(position);
        viewHolder.nameView.setText(placeName(item.get("start")) + " → " + placeName(item.get("end")));
        viewHolder.detailsView.setVisibility(View.GONE);
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //从历史记录中删除
                StoreSearchTransferHistory.getInstance().removeRecord(getContext(), item);
                //刷新历史记录
                activity.resetHistoryListView();
            }
        });
        return convertView;
    }

    /**
     * 有昵称（家、公司）时显示昵称，否则显示地点名称
     */
    public static String placeName(SearchResultModel model) {
        if (model == null) {
            return "";
        }
        return TextUtils.isEmpty(model.getNickName()) ? model.getName() : model.getNickName();
    }

    public static class ViewHolder {
        public TextView nameView;
        public TextView detailsView;
        public ImageView deleteButton;
    }
}
