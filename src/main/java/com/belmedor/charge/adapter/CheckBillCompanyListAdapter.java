/*
 * Lists bill heads to pick a company from, showing the name, an optional tax number and a
 * selection mark. getView reuses a row and its tag-stored holder, or inflates and binds a new one.
 * It then sets text and visibility from the BillHeadModel at that position.
 */
package com.belmedor.charge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.charge.model.BillHeadModel;
import com.belmedor.chargenew.R;
import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;

/**
 * 选择单位列表
 */
public class CheckBillCompanyListAdapter extends AdapterBase<BillHeadModel> {

    public CheckBillCompanyListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = getLayoutInflater().inflate(R.layout.adapter_check_bill_company_list,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        BillHeadModel data = getItem(position);

        holder.tvCompanyName.setText(data.getInvoiceName());
        // When StringUtils.isEmpty reports the tax number empty, the code view is set to GONE and
        // takes no space. Each branch sets visibility because the row may be recycled from one in
        // the other state.
        if(!StringUtils.isEmpty(data.getCompanyTaxNum())){
            holder.tvCompanyCode.setVisibility(View.VISIBLE);
            holder.tvCompanyCode.setText(data.getCompanyTaxNum());
        }else {
            holder.tvCompanyCode.setVisibility(View.GONE);
        }
        // The mark follows the model's isSelect on each bind; the adapter keeps no selection state
        // of its own.
        if(data.isSelect()){
            holder.ivSelect.setVisibility(View.VISIBLE);
        }else {
            holder.ivSelect.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_select)
        public ImageView ivSelect;
        @BindView(R.id.tv_company_name)
        public TextView tvCompanyName;
        @BindView(R.id.tv_company_code)
        public TextView tvCompanyCode;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
