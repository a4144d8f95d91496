/*
 * Describes one reservation or rental start at a station: address, park number, charger and branch
 * identifiers, the time as text, and a nested StatusBean. All fields are public and mirrored by
 * plain accessors. The class stores chargerNo and branchNo independently and never checks which
 * one is filled for a given record.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ReservationNewModel implements Serializable {
    public String  id;
    public String  stationName;
    public String  address;
    public String  parkNo;
    public String  bookTime;//预约时间或者启租时间 时间格式= yyyy-MM-dd HH:mm:ss
    public String  chargerNo;//当预约时使用
    public String  chargerName;
    public String  branchName;
    public String  branchNo; //当启租时使用
    public StatusBean status;


    public String getAddress() {
        return address;
    }

    /**
     * Returned as stored text; nothing parses it, so a value outside the noted pattern passes
     * through unchanged.
     */
    public String getBookTime() {
        return bookTime;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBranchNo() {
        return branchNo;
    }

    public String getChargerName() {
        return chargerName;
    }

    public String getChargerNo() {
        return chargerNo;
    }

    public String getId() {
        return id;
    }

    public String getParkNo() {
        return parkNo;
    }

    public String getStationName() {
        return stationName;
    }

    /**
     * Returns null until setStatus is called, so callers reading index, name or value must check
     * for null first.
     */
    public StatusBean getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBookTime(String bookTime) {
        this.bookTime = bookTime;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBranchNo(String branchNo) {
        this.branchNo = branchNo;
    }

    public void setChargerName(String chargerName) {
        this.chargerName = chargerName;
    }

    public void setChargerNo(String chargerNo) {
        this.chargerNo = chargerNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setParkNo(String parkNo) {
        this.parkNo = parkNo;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    /**
     * Keeps the given StatusBean instance itself, so later edits made to it through another
     * reference show here.
     */
    public void setStatus(StatusBean status) {
        this.status = status;
    }

    /**
     * This is a static nested class, so it can be built on its own. It implements
     * Serializable, so Java serialization of a model with a non-null status includes it.
     */
    public static class StatusBean implements Serializable {
        public int index;
        public String name;
        public String value;


        /**
         * index defaults to 0 when unset, while name and value default to null.
         */
        public int getIndex() {
            return index;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
