/*
 * Carries three independent on/off flags, each exposed both as a public field and through an
 * is/set accessor pair, with nothing tying them together.
 */
package com.belmedor.bus.model;

import java.io.Serializable;

public class StationTypeModel implements Serializable {


    /**
     * All three start false, so a fresh instance has every flag off until a setter or a direct
     * field write turns it on.
     */
    public boolean upClockStatus = false;
    public boolean downClockStatus = false;
    public boolean waitBusStatus = false;

    public boolean isDownClockStatus() {
        return downClockStatus;
    }

    public boolean isUpClockStatus() {
        return upClockStatus;
    }

    public boolean isWaitBusStatus() {
        return waitBusStatus;
    }

    public void setDownClockStatus(boolean downClockStatus) {
        this.downClockStatus = downClockStatus;
    }

    public void setUpClockStatus(boolean upClockStatus) {
        this.upClockStatus = upClockStatus;
    }

    public void setWaitBusStatus(boolean waitBusStatus) {
        this.waitBusStatus = waitBusStatus;
    }
}
