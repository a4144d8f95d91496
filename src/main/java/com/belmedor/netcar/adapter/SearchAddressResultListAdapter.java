/*
 * Shows search results as rows of name and address, with the typed keyword coloured inside the
 * name. setKeyword has to run before rows are drawn, because getView tests each name against that
 * field. The marked-up name is then turned into styled text through Html.fromHtml.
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
public class SearchAddressResultListAdapter extends AdapterBase<SearchResultModel> {
    /**
     * Kept between setKeyword and each getView call; if it is still null, contains throws
     * NullPointerException.
     */
    public String keyword;

    public SearchAddressResultListAdapter(Context context) {
        super(context);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.list_item_search_result_layout, parent, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.address_name_view);
            viewHolder.detailsView = (TextView) convertView.findViewById(R.id.address_details_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SearchResultModel item = getItem(position);
        String txt = item.getName();
        // Every occurrence is wrapped, not only the first; for example, the name "East Station"
        // with keyword "Station" becomes "East <font color='#09CD8B'>Station</font>".
        if (item.getName().contains(keyword)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<font color='");
            sb.append("#09CD8B");
            sb.append("'>");
            sb.append(keyword);
            sb.append("</font>");
            txt = item.getName().replace(keyword, sb.toString());
        }
        // Names without the keyword still pass through Html.fromHtml, so all rows go through the
        // same markup path.
        viewHolder.nameView.setText(Html.fromHtml(txt));
        // String concatenation turns a null address into the text "null" rather than passing null
        // to setText.
        viewHolder.detailsView.setText(item.getAddress() + "");
        return convertView;
    };

    public static class ViewHolder {
        public TextView nameView;
        public TextView detailsView;
    }
}
