/*
 * Describes one parking price entry for a station. Amounts and times are all strings, plus an int
 * flag for whether the period is current. Each field is public and mirrored by plain getters and
 * setters that neither parse nor validate.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ParkingPriceInfosBean implements Serializable {
    /**
     * 最大价格
     */
    public String maxAmount;
    /**
     * 价格
     */
    public String parkingPrice;
    /**
     * 起始时间
     */
    public String startTime;
    /**
     * 截止时间
     */
    public String endTime;
    /**
     * 起始时间
     */
    public String beginTime;
    /**
     * 时间段
     */
    public String timeRange;
    /**
     * 站点ID
     */
    public String stationId;
    /**
     * 是否已过时间段，0代表进行中，1代表启停中
     */
    public int isCurrent;

    /**
     * beginTime and startTime are separate fields with no link in code; setting one leaves the
     * other unchanged, so callers must read whichever one their data fills.
     */
    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Defaults to 0 when never set, which the field's legend maps to in progress, so a missing
     * flag looks like an active period.
     */
    public int getIsCurrent() {
        return isCurrent;
    }

    /**
     * Kept as text, so numeric comparisons with parkingPrice need parsing first, since string
     * order puts "10" before "9".
     */
    public String getMaxAmount() {
        return maxAmount;
    }

    public String getParkingPrice() {
        return parkingPrice;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStationId() {
        return stationId;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsCurrent(int isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setParkingPrice(String parkingPrice) {
        this.parkingPrice = parkingPrice;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
