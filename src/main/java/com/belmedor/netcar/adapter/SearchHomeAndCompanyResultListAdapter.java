/*
 * Lists home-and-company search results, showing each result's name with the current keyword
 * coloured, and its address below. The keyword comes from setKeyword and must be set before the
 * first getView call, since every bind checks the name against it. The name with inserted font
 * tags is rendered through Html.fromHtml, while the address is shown as plain text.
 */
package com.belmedor.netcar.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.base.model.SearchResultModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.netcar.R;

/**
 * @Description: 查询地区适配器
 */
public class SearchHomeAndCompanyResultListAdapter extends AdapterBase<SearchResultModel> {
    /**
     * Shared by all rows until setKeyword changes it; a null value makes contains throw
     * NullPointerException.
     */
    public String keyword;

    public SearchHomeAndCompanyResultListAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SearchHomeAndCompanyResultListAdapter.ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new SearchHomeAndCompanyResultListAdapter.ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_search_result_layout, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.address_name_view);
            viewHolder.detailsView = (TextView) convertView.findViewById(R.id.address_details_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SearchHomeAndCompanyResultListAdapter.ViewHolder) convertView.getTag();
        }
        SearchResultModel item = getItem(position);
        String txt = item.getName();
        // replace wraps every match, so the name "Home Home" with keyword "Home" gets two coloured
        // spans.
        if (item.getName().contains(keyword)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color='");
            sb.append("#09CD8B");
            sb.append("'>");
            sb.append(keyword);
            sb.append("</font>");
            txt = item.getName().replace(keyword, sb.toString());
        }
        viewHolder.nameView.setText(Html.fromHtml(txt));
        // Concatenation turns a null address into the literal text "null".
        viewHolder.detailsView.setText(item.getAddress() + "");
        return convertView;
    };

    public static class ViewHolder {
        public TextView nameView;
        public TextView detailsView;
    }
}
