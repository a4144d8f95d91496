package com.belmedor.boardingcode.model;

import java.io.Serializable;

/**
 * 公交线路（常用线路设置）
 */
public class LinesModel implements Serializable {

    public String lineCode;
    public String lineName;
    public boolean checked;

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
