/*
 * Holds one terminal record as a plain serializable value object: every field is public and each
 * has a getter and setter that only reads or assigns it. There is no validation and no derived
 * value, and unset fields keep Java's defaults of null and 0. Callers may fill an instance through
 * the setters or by writing the fields directly; both routes reach the same storage, so neither
 * can enforce a rule the other skips.
 */
package com.belmedor.charge.model;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so an instance can go through Java serialization; the list in
 * electricityRates is written with it, so at run time that list's class and its ChargePriceNewBean
 * elements must be serializable too.
 */
public class TermimalNewModel implements Serializable{

    /**
     * Identifiers are kept as text and never parsed or compared here, so any string, including an
     * empty one or null, is accepted.
     */
    public String id;
    public String stationId;
    public String branchSno;
    public String chargerId;
    public String branchName;
    public String parkingNo;
    /**
     * The int fields below start at 0 when never set, so a stored 0 cannot be told apart from a
     * value that was never assigned.
     */
    public int branchStatus;
    public int bmsPowerType;
    /**
     * The lower and upper limits are stored independently; nothing here checks that the lower one
     * is not above the upper one.
     */
    public int voltageLowerLimits;
    public int voltageUpperLimits;
    public int newNationalStandard;
    public int startType;
    /**
     * Held as int rather than boolean, like isCollect below, so any int value is accepted and
     * callers must agree on which values they use.
     */
    public int isFastCharge;
    public String bbPower;
    /**
     * Prices and date quanta are Strings, so no number or time format is enforced and null passes
     * through unchanged.
     */
    public String currentElectricityPrice;
    public String nextElectricityPrice;
    public String currentDateQuantum;
    public String nextDateQuantum;
    public int bookType;
    public int isCollect;
    public String stationName;
    public String erCode;
    /**
     * Null until set; the setter stores the caller's list reference itself rather than a copy, so
     * later changes to that list show through the getter.
     */
    public List<ChargePriceNewBean> electricityRates;
    public int chargerType;

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStationId() {
        return this.stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getBranchSno() {
        return this.branchSno;
    }

    public void setBranchSno(String branchSno) {
        this.branchSno = branchSno;
    }

    public String getChargerId() {
        return this.chargerId;
    }

    public void setChargerId(String chargerId) {
        this.chargerId = chargerId;
    }

    public String getBranchName() {
        return this.branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getParkingNo() {
        return this.parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public int getBranchStatus() {
        return this.branchStatus;
    }

    public void setBranchStatus(int branchStatus) {
        this.branchStatus = branchStatus;
    }

    public int getBmsPowerType() {
        return this.bmsPowerType;
    }

    public void setBmsPowerType(int bmsPowerType) {
        this.bmsPowerType = bmsPowerType;
    }

    public int getVoltageLowerLimits() {
        return this.voltageLowerLimits;
    }

    public void setVoltageLowerLimits(int voltageLowerLimits) {
        this.voltageLowerLimits = voltageLowerLimits;
    }

    public int getVoltageUpperLimits() {
        return this.voltageUpperLimits;
    }

    public void setVoltageUpperLimits(int voltageUpperLimits) {
        this.voltageUpperLimits = voltageUpperLimits;
    }

    public int getNewNationalStandard() {
        return this.newNationalStandard;
    }

    public void setNewNationalStandard(int newNationalStandard) {
        this.newNationalStandard = newNationalStandard;
    }

    public int getStartType() {
        return this.startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getIsFastCharge() {
        return this.isFastCharge;
    }

    public void setIsFastCharge(int isFastCharge) {
        this.isFastCharge = isFastCharge;
    }

    public String getBbPower() {
        return this.bbPower;
    }

    public void setBbPower(String bbPower) {
        this.bbPower = bbPower;
    }

    public String getCurrentElectricityPrice() {
        return this.currentElectricityPrice;
    }

    public void setCurrentElectricityPrice(String currentElectricityPrice) {
        this.currentElectricityPrice = currentElectricityPrice;
    }

    public String getNextElectricityPrice() {
        return this.nextElectricityPrice;
    }

    public void setNextElectricityPrice(String nextElectricityPrice) {
        this.nextElectricityPrice = nextElectricityPrice;
    }

    public String getCurrentDateQuantum() {
        return this.currentDateQuantum;
    }

    public void setCurrentDateQuantum(String currentDateQuantum) {
        this.currentDateQuantum = currentDateQuantum;
    }

    public String getNextDateQuantum() {
        return this.nextDateQuantum;
    }

    public void setNextDateQuantum(String nextDateQuantum) {
        this.nextDateQuantum = nextDateQuantum;
    }

    public int getBookType() {
        return this.bookType;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public int getIsCollect() {
        return this.isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public String getStationName() {
        return this.stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getErCode() {
        return this.erCode;
    }

    public void setErCode(String erCode) {
        this.erCode = erCode;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through the returned list
     * alter this object.
     */
    public List<ChargePriceNewBean> getElectricityRates() {
        return electricityRates;
    }

    public void setElectricityRates(List<ChargePriceNewBean> electricityRates) {
        this.electricityRates = electricityRates;
    }

    public int getChargerType() {
        return this.chargerType;
    }

    public void setChargerType(int chargerType) {
        this.chargerType = chargerType;
    }
}
