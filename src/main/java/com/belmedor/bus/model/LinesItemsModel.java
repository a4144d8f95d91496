/*
 * Stores a line ID with a start and end stop index as plain ints; no check keeps startStopIndex at
 * or below endStopIndex, and all three default to 0.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class LinesItemsModel implements Serializable {

    public int lineID;
    public int endStopIndex;
    public int startStopIndex;

    public int getEndStopIndex() {
        return endStopIndex;
    }

    public int getLineID() {
        return lineID;
    }

    public int getStartStopIndex() {
        return startStopIndex;
    }

    public void setEndStopIndex(int endStopIndex) {
        this.endStopIndex = endStopIndex;
    }

    public void setLineID(int lineID) {
        this.lineID = lineID;
    }

    public void setStartStopIndex(int startStopIndex) {
        this.startStopIndex = startStopIndex;
    }
}
