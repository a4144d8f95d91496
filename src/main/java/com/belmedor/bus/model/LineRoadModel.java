/*
 * Pairs an int label number with an int speed; LineRunTimeInfoModel keeps a list of these and
 * StationListBean holds a single one.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class LineRoadModel implements Serializable {

    public int labelNo;			// 标签顺序号
    public int speed;				// 两站间车速

    public int getLabelNo() {
        return labelNo;
    }

    public void setLabelNo(int labelNo) {
        this.labelNo = labelNo;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
