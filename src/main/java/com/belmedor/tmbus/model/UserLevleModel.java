/*
 * Holds two boolean flags and a text note for a user level, as a serializable bean whose flags
 * start false.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class UserLevleModel implements Serializable {
    public boolean isRecharge; //充值
    public boolean isDrawings;
    public String note;//标签

    /**
     * isRecharge names both the field and its getter, which Java allows, and setRecharge writes
     * the field.
     */
    public boolean isRecharge() {
        return isRecharge;
    }

    public void setRecharge(boolean recharge) {
        isRecharge = recharge;
    }

    public boolean isDrawings() {
        return isDrawings;
    }

    public void setDrawings(boolean drawings) {
        isDrawings = drawings;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
