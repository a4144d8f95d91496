/*
 * Wires the two buttons of the custom picker layout to the activity's shared pickerView. Confirm
 * calls returnData, which passes the selected wheel positions to the picker's select listener
 * (PickerSelectListener), and then dismisses. Cancel only dismisses, so no selection is reported.
 * The layout must contain views tv_finish and tv_cancle, or setting the listeners fails on null.
 */
package com.belmedor.boardingcode.activity;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.belmedor.boardingcode.R;

/**
 * Desc : 选择器自定义样式监听器
 */
public class PickerLayoutListener implements CustomListener {

    public final ApplyCardActivity activity;

    public PickerLayoutListener(ApplyCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void customLayout(View v) {
        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancle);

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.pickerView.returnData();
                activity.pickerView.dismiss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.pickerView.dismiss();
            }
        });
    }
}
