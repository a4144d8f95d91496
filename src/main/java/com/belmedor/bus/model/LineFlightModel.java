/*
 * Holds one bus's entry: its number in two forms, a code, display text, message, note and an
 * integer comfort index. Every field is public with a matching getter and setter and no logic of
 * its own.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class LineFlightModel implements Serializable {

    public String busNo;
    public String busNoChar;
    public String code;
    public String display;
    public String msg;
    public String note;
    /**
     * The only numeric field here; like StationBusModel.comfortIndex it defaults to 0 until set.
     */
    public int comfortIndex;

    public String getBusNo() {
        return busNo;
    }

    public String getBusNoChar() {
        return busNoChar;
    }

    public String getCode() {
        return code;
    }

    public int getComfortIndex() {
        return comfortIndex;
    }

    public String getDisplay() {
        return display;
    }

    public String getMsg() {
        return msg;
    }

    public String getNote() {
        return note;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public void setBusNoChar(String busNoChar) {
        this.busNoChar = busNoChar;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setComfortIndex(int comfortIndex) {
        this.comfortIndex = comfortIndex;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
