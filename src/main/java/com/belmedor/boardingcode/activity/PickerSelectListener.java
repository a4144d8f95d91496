/*
 * Applies a confirmed picker choice. When pickerSelectState is 0, options1 indexes cardTypes, so
 * the chosen CardTypeModel becomes the activity's cardType and its TYPENAME fills the card-type
 * field. Any other state is ignored.
 */
package com.belmedor.boardingcode.activity;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

/**
 * Desc : 选择器选中监听器
 */
public class PickerSelectListener implements OnOptionsSelectListener {

    public final ApplyCardActivity activity;

    public PickerSelectListener(ApplyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        if (activity.pickerSelectState/*选择器状态 0=选择卡类型 */ == 0) {
            activity.cardType = activity.cardTypes.get(options1);
            activity.tvCardType.setText(activity.cardType.getTYPENAME());
        }
    }
}
