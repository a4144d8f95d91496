/*
 * Shows recharge amounts as selectable tiles and highlights the one at selectedPosition. getView
 * builds or reuses a row, writes the price followed by 元, and gives the selected position the
 * selected background and text color. Every other position gets the default style. Selection is
 * kept only as that index, which callers set or read.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.RechargeDenominationModel;
import com.belmedor.library.util.adapter.AdapterBase;

import java.util.List;

public class RechargeDenominationAdapter extends AdapterBase<RechargeDenominationModel> {

    /**
     * Starts at 0, so the first amount is highlighted before any selection is made.
     */
    public int selectedPosition = 0;

    public RechargeDenominationAdapter(Context context, List<RechargeDenominationModel> list) {
        super(context, list);
    }


    /**
     * Only stores the index; rows already on screen change only when the list redraws them.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View rowView = convertView;
        if (rowView == null) {
            holder = new ViewHolder();
            rowView = getLayoutInflater().inflate(R.layout.list_item_recharge_denomination_layout, parent, false);
            holder.nameView = (TextView) rowView.findViewById(R.id.name);
            rowView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RechargeDenominationModel data = getItem(position);

        // The price is joined with 元, so a price of 30 shows as 30元.
        holder.nameView.setText(data.getPrice() + "元");
        // Both branches set the background and the color, so a recycled view that was highlighted
        // is reset when it shows an unselected amount.
        if (selectedPosition == position) {
            holder.nameView.setBackgroundResource(R.drawable.shape_sp_details_gridview_selected_btn_bg);
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.text_nfc_info_selected));
        } else {
            holder.nameView.setBackgroundResource(R.drawable.shape_sp_details_gridview_default_btn_bg);
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.text_nfc_info_default));
        }
        return rowView;
    }


    public static class ViewHolder {
        public TextView nameView;
    }


    /**
     * 获取当前选中项
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

}
