package com.belmedor.bus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.bus.R;
import com.belmedor.bus.model.LineBusModel;
import com.belmedor.library.util.adapter.AdapterBase;

/**
 * 周边站点收起时的线路网格，每格只显示线路名称。
 */
public class PeripheralLineGvAdapter extends AdapterBase<LineBusModel> {

    public PeripheralLineGvAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.item_peripheral_line_gv_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LineBusModel item = getItem(position);
        viewHolder.lineNoText.setText(item.getName());
        return convertView;
    }

    public class ViewHolder {

        public TextView lineNoText;

        public ViewHolder(View view) {
            lineNoText = view.findViewById(R.id.periphera_line_no);
        }
    }
}
