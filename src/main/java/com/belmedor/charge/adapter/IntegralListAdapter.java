/*
 * ListView adapter for IntegralBean points records. Each row shows a title chosen from the
 * integral type, the value and the creation date. Rows are reused through convertView, with the
 * ViewHolder kept in the view's tag.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.IntegralBean;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;

public class IntegralListAdapter extends AdapterBase<IntegralBean> {
    public IntegralListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a new row is inflated and bound. A reused row reads its holder back from the tag.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_integral_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IntegralBean mode = getItem(position);
        int type = mode.getIntegralType();
        // Types 0, 1 and 2 map to three fixed titles; type 1, for example, selects the second
        // label. Any other type sets no title, so the view keeps the text it already had.
        switch (type){
            case 0:
                holder.tvTitle.setText("消费积分");
                break;
            case 1:
                holder.tvTitle.setText("兑换积分");
                break;
            case 2:
                holder.tvTitle.setText("活动积分");
                break;
        }
        holder.tvValue.setText(mode.getIntegralValue());
        holder.tvTime.setText(mode.getCreatDate());

        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_value)
        public TextView tvValue;
        @BindView(R.id.tv_time)
        public TextView tvTime;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
