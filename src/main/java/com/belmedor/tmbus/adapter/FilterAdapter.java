/*
 * Shows filter types as checkbox rows and reads back the user's choices. Each checkbox writes its
 * state straight into its row's model. getCheckedValues later walks that same list, so checks made
 * on screen reach the joined string without any separate state.
 */
package com.belmedor.tmbus.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belmedor.library.util.adapter.AdapterBase;
import com.belmedor.library.util.utils.StringUtils;
import com.belmedor.tmbus.R;
import com.belmedor.tmbus.model.RecordFilterTypeModel;

import java.util.List;

public class FilterAdapter extends AdapterBase<RecordFilterTypeModel>{

    public FilterAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = getLayoutInflater().inflate(R.layout.adapter_filter, parent , false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        RecordFilterTypeModel model = getItem(position);
        holder.cbFilter.setText(model.getName());
        // The recycled checkbox still carries the listener from its previous row. Removing it
        // before setChecked stops that old listener from writing this row's state into another
        // model.
        holder.cbFilter.setOnCheckedChangeListener(null);
        if (model.isIfCheck()){
            holder.cbFilter.setChecked(true);
        }else {
            holder.cbFilter.setChecked(false);
        }
        holder.cbFilter.setOnCheckedChangeListener((buttonView, isChecked) -> {
            model.setIfCheck(isChecked);
        });
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.cb_filter)
        public CheckBox cbFilter;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /** Joins the values of all checked filters with commas. */
    public String getCheckedValues() {
        List<RecordFilterTypeModel> recordFilterType = getList();
        String values = "";
        // For example, if a and c are checked and b is not, the loop yields "a,c". No checked
        // items gives an empty string. A checked item with an empty value leaves values empty, so
        // the next value is taken without a leading comma.
        for (RecordFilterTypeModel model : recordFilterType) {
            if (model.isIfCheck()) {
                if (StringUtils.isEmpty(values)) {
                    values = model.getValue();
                } else {
                    StringBuilder builder = new StringBuilder();
                    builder.append(values);
                    builder.append(",");
                    builder.append(model.getValue());
                    values = builder.toString();
                }
            }
        }
        return values;
    }
}
