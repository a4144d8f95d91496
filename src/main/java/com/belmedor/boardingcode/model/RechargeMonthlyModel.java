/*
 * Holds one selectable month option: an index, a month string, a checked flag and the drawable
 * resource id that gives the option its look.
 */
package com.belmedor.boardingcode.model;

import com.belmedor.boardingcode.R;

/*月票金额*/
public class RechargeMonthlyModel {

    public int index;
    public String month;
    /**
     * Each option starts unchecked and with the default button background. setChecked leaves
     * colorId alone, so the flag and the look only change together if the caller sets both.
     */
    public boolean isChecked = false;
    public int colorId = R.drawable.shape_sp_details_gridview_default_btn_bg;//月票颜色;

    public RechargeMonthlyModel(int index, String month) {
        this.index = index;
        this.month = month;
    }

    public int getColorId() {
        return colorId;
    }

    public int getIndex() {
        return index;
    }

    public String getMonth() {
        return month;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * colorId is printed as the raw resource integer, not as a resource name.
     */
    @Override
    public String toString() {
        return "RechargeMonthlyModel{" +
                "index=" + index +
                ", month='" + month + '\'' +
                ", isChecked=" + isChecked +
                ", colorId=" + colorId +
                '}';
    }
}
