/*
 * Represents one selectable amount with its label, a discount and a checked flag.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ChargeRuleBean implements Serializable {

    public long    price; //金额
    public long    discountAmount;    //优惠金额
    public String  showStr;
    public boolean isChecked;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance needs a
     * price and a label. discountAmount starts at 0 and isChecked at false.
     */
    public ChargeRuleBean(long price, String showStr) {
        this.price = price;
        this.showStr = showStr;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public long getPrice() {
        return price;
    }

    public String getShowStr() {
        return showStr;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Only stores the flag for this rule; unchecking other rules in the same list is not done
     * here.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setShowStr(String showStr) {
        this.showStr = showStr;
    }
}
