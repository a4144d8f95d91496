/*
 * Describes one recharge rule entry with an id, a price, a discount amount and a selection flag,
 * as a serializable bean.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class RuleBean implements Serializable {

    public String id;
    public long price;
    public long discountAmount;
    /**
     * The field isChecked and the method isChecked() share a name, which Java allows because
     * fields and methods are looked up separately; the flag starts false.
     */
    public boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(long discountAmount) {
        this.discountAmount = discountAmount;
    }
}
