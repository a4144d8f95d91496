package com.belmedor.charge.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmedor.charge.activity.BillHeaderListActivity;
import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

/**
 * 发票抬头列表：每行显示抬头名称，有税号时显示税号。
 */
public class BillHeaderListAdapter extends AdapterBase<BillHeadModel> {

    public BillHeaderListAdapter(BillHeaderListActivity activity) {
        super(activity);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.adapter_check_bill_company_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillHeadModel data = getItem(position);
        holder.tvHeaderName.setText(data.getInvoiceName());
        if (!StringUtils.isEmpty(data.getCompanyTaxNum())) {
            holder.tvHeaderCode.setVisibility(View.VISIBLE);
            holder.tvHeaderCode.setText(data.getCompanyTaxNum());
        } else {
            holder.tvHeaderCode.setVisibility(View.GONE);
        }
        // 列表只用于查看和编辑，不显示选中标记
        holder.ivSelect.setVisibility(View.GONE);
        return convertView;
    }

    public class ViewHolder {
        public ImageView ivSelect;
        public TextView tvHeaderName;
        public TextView tvHeaderCode;

        public ViewHolder(View itemView) {
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvHeaderName = itemView.findViewById(R.id.tv_company_name);
            tvHeaderCode = itemView.findViewById(R.id.tv_company_code);
        }
    }
}
