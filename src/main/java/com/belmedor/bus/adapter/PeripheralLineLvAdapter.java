/*
 * Binds one row per bus line serving a station: line name, status text and destination. For one
 * package name it also shows the first and last service times and an optional logo. The status
 * code sets the status text's color, size and boldness. PeripheralLineListAdapter uses it as the
 * detailed child list inside each nearby-station row.
 */
package com.belmedor.bus.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.TextHelper;

import com.belmedor.bus.R;
import com.belmedor.bus.model.LineBusModel;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

public class PeripheralLineLvAdapter extends AdapterBase<LineBusModel> {
    public PeripheralLineLvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_peripheral_line_lv_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LineBusModel item = getItem(position);

        viewHolder.lineNoText.setText(item.getName());
        viewHolder.lineTypeText.setText(item.getStatusInfo());
        // Bold is applied through this paint with setFakeBoldText, which thickens the drawn text
        // without changing the typeface.
        TextPaint tp = viewHolder.lineTypeText.getPaint(); //获取画笔
        // Only this package name shows service times and the logo; other packages clear the time
        // text so that a recycled row doesn't keep an earlier line's times.
        if (getContext().getPackageName().equals("com.belmedor.tmbus.changchunxing")) {
            String finalFlag = "--";
            // If either time is empty, no times are shown; otherwise, for example, first 06:00 and
            // last 22:00 give 首末班:06:00--22:00.
            if (StringUtils.isEmpty(item.getFirstTime()) || StringUtils.isEmpty(item.getLastTime())) {
                viewHolder.lineTimeText.setText("");
            } else {
                viewHolder.lineTimeText.setText(TextHelper.newStringBuilder("首末班:").
                        append(item.getFirstTime()).
                        append(finalFlag).
                        append(item.getLastTime()).toString());
            }
            // The logo appears only for lines whose type is 1.
            if (item.getType() == 1) {
                viewHolder.changchunBusLogo.setVisibility(View.VISIBLE);
            } else {
                viewHolder.changchunBusLogo.setVisibility(View.GONE);
            }
        } else {
            viewHolder.changchunBusLogo.setVisibility(View.GONE);
            viewHolder.lineTimeText.setText("");
        }
        // An empty destination is shown as --.
        viewHolder.lineToEndText.setText(StringUtils.isEmpty(item.getToStation()) ? "--" : item.getToStation());
        // Sizes are in sp: status 2 alone uses 13 without bold, while 0, 1, 3, 4 and 5 use 15 in
        // bold, each with its own color. Any other status sets no style, so a recycled row keeps
        // the previous line's styling.
        switch (item.getStatus()) {
            case 1:
                viewHolder.lineTypeText.setTextColor(getContext().getResources().getColor(R.color.color_ff0000));
                viewHolder.lineTypeText.setTextSize(15);
                tp.setFakeBoldText(true);
                break;
            case 2:
                viewHolder.lineTypeText.setTextColor(getContext().getResources().getColor(R.color.color_07cc8b));
                viewHolder.lineTypeText.setTextSize(13);
                tp.setFakeBoldText(false);
                break;
            case 3:
                viewHolder.lineTypeText.setTextColor(getContext().getResources().getColor(R.color.color_ff7f00));
                viewHolder.lineTypeText.setTextSize(15);
                tp.setFakeBoldText(true);
                break;
            case 4:
                viewHolder.lineTypeText.setTextColor(getContext().getResources().getColor(R.color.color_999999));
                viewHolder.lineTypeText.setTextSize(15);
                tp.setFakeBoldText(true);
                break;
            case 5:
                viewHolder.lineTypeText.setTextColor(getContext().getResources().getColor(R.color.color_000000));
                viewHolder.lineTypeText.setTextSize(15);
                tp.setFakeBoldText(true);
                break;
            case 0:
                viewHolder.lineTypeText.setTextColor(getContext().getResources().getColor(R.color.last_three_bus_bg_color_onstation));
                viewHolder.lineTypeText.setTextSize(15);
                tp.setFakeBoldText(true);
                break;
        }
        return convertView;
    }


    public class ViewHolder {

        public ImageView changchunBusLogo;
        public TextView lineNoText;
        public TextView lineTimeText;
        public TextView lineTypeText;
        public TextView lineToEndText;

        public ViewHolder(View view) {
            changchunBusLogo = view.findViewById(R.id.iv_changchun_bus_log);
            lineNoText = view.findViewById(R.id.periphera_line_no);
            lineTimeText = view.findViewById(R.id.periphera_line_time);
            lineTypeText = view.findViewById(R.id.periphera_line_type);
            lineToEndText = view.findViewById(R.id.periphera_line_to_end);
        }
    }
}
