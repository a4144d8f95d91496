/*
 * Lets the user pick a span of months by tapping a start month and an end month, and renders each
 * month from the style and checked flag stored in its model. selectPosition passes the tap to
 * updateSelection along with tempIndexes, which holds at most two sorted tapped anchors.
 * updateSelection writes the chosen positions into selectedIndexes and the models' colorId and
 * checked flags. getView only reads those model fields. getCheckedModels and getSelectedCount
 * report the outcome.
 */
package com.belmedor.boardingcode.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmedor.boardingcode.R;
import com.belmedor.boardingcode.model.RechargeMonthlyModel;
import com.belmedor.library.util.adapter.AdapterBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RechargeMonthlyAdapter extends AdapterBase<RechargeMonthlyModel> {
    public List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Anchor taps, kept sorted: one entry after a first tap, and the start and end after a second
     * tap.
     */
    public List<Integer> tempIndexes = new ArrayList<>();

    /**
     * Starts at -1 and is only recorded and forwarded; nothing here reads it to decide a row's
     * look.
     */
    public int selectedPosition = -1;

    public RechargeMonthlyAdapter(Context context, List<RechargeMonthlyModel> list) {
        super(context, list);
    }

    //选择了位置
    public void selectPosition(int position) {
        selectedPosition = position;
        updateSelection(selectedPosition, tempIndexes);
    }

    //获取所选的个数
    public int getSelectedCount() {
        return selectedIndexes.size();
    }

    //初始化
    public void clearChecked() {
        // Resets every model to unchecked with the default background; selectedIndexes is cleared
        // separately by the callers.
        for (RechargeMonthlyModel model : getList()) {
            model.setChecked(false);
            model.setColorId(R.drawable.shape_sp_details_gridview_default_btn_bg);
        }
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
        RechargeMonthlyModel rechargeMonthlyModel = getItem(position);

        holder.nameView.setText(rechargeMonthlyModel.getMonth());
        // The background comes from the model's colorId, which updateSelection or clearChecked
        // sets, so rows show the latest selection only once redrawn.
        holder.nameView.setBackgroundResource(rechargeMonthlyModel.getColorId());

        if (rechargeMonthlyModel.isChecked()) {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.text_nfc_info_selected));
        } else {
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.text_nfc_info_default));
        }
        return rowView;
    }


    public static class ViewHolder {
        public TextView nameView;
    }

    /**
     * 这个方法是改变所点击的view，背景色，和字体颜色
     */
    public List updateSelection(int index, List<Integer> list) {
        // A tap after a complete span (two anchors) discards it and starts a new selection from
        // this index.
        if (list.size() >= 2) {
            list.clear();
            selectedIndexes.clear();
            clearChecked();
        }

        int size = list.size();
        // A second tap earlier than the first restarts the selection. For example, after a tap on
        // 5, a tap on 2 clears everything and leaves [2].
        if (size > 0 && index < (int) list.get(0)) {
            list.clear();
            selectedIndexes.clear();
            clearChecked();
        }

        // Tapping the single anchor again deselects it and returns an empty list.
        if (list.size() > 0 && index == (int) list.get(0)) {
            list.clear();
            selectedIndexes.clear();
            clearChecked();
            return list;
        }
        // 提交到集合
        list.add(index);

        Collections.sort(list); // 排序
        Log.e("----添加的最大最小索引-----", list.toString());

        // With anchors 3 and 6, the loop adds 4, 5 and 6 after the 3 already added on the first
        // tap, giving selectedIndexes [3, 4, 5, 6].
        if (list.size() == 2) {
            // 将选中的index 都存进 数据中去，集合中最大与最小之间的数都存进数据
            for (int i = 0; i < (int) list.get(1) - (int) list.get(0); i++) {
                selectedIndexes.add((int) list.get(0) + (i + 1));
            }
        } else {
            selectedIndexes.add((int) list.get(0));
        }
        Log.e("----添加处理后的数据-----", selectedIndexes.toString());

        // One or two months get the selected background. Longer spans give only the two ends that
        // background; months in between get the lighter in-range background, so 3 and 6 are ends
        // and 4 and 5 are in range.
        if (selectedIndexes.size() <= 2) {
            for (int i = 0; i < selectedIndexes.size(); i++) {
                // An index at or beyond the list size throws IndexOutOfBoundsException here.
                getList().get(selectedIndexes.get(i)).setColorId(R.drawable.shape_sp_details_gridview_selected_btn_bg);
                //将选中的状态设置给集合
                getList().get(selectedIndexes.get(i)).setChecked(true);
            }

        } else if (selectedIndexes.size() > 2) {
            for (int i = 0; i < selectedIndexes.size(); i++) {
                if (i == 0 || i == (selectedIndexes.size() - 1)) {
                    getList().get(selectedIndexes.get(i)).setColorId(R.drawable.shape_sp_details_gridview_selected_btn_bg);
                } else {
                    getList().get(selectedIndexes.get(i)).setColorId(R.drawable.shape_sp_details_gridview_selected_tran_btn_bg);
                }
                //将选中的状态设置给集合
                getList().get(selectedIndexes.get(i)).setChecked(true);
            }
        }
        Log.e("----getList-----", getList().toString());
        return list;
    }


    //点击，获取集合中选择的月份
    public List<RechargeMonthlyModel> getCheckedModels() {
        // Built from the models' checked flags in list order, not from selectedIndexes.
        List<RechargeMonthlyModel> list = new ArrayList<>();

        for (int i = 0; i < getList().size(); i++) {
            if (getList().get(i).isChecked()) {
                list.add(getList().get(i));
            }
        }

        return list;
    }
}
