package com.belmedor.charge.model;

import java.io.Serializable;

/**
 * 是否提示资源占用费：status 为 true 时弹出 notes 中的收费标准。
 */
public class ParkingPriceNoticeBean implements Serializable {

    public boolean status;
    public String notes;

    public boolean isStatus() {
        return status;
    }

    public String getNotes() {
        return notes;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
