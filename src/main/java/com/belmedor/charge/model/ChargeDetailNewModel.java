/*
 * Holds a live charging snapshot: measured outputs and limits as strings, money as doubles,
 * battery state as an int, and one nested RunStatusBean naming the current run state. Nothing
 * converts or checks the string readings, so any numeric work needs parsing by the caller. The
 * double amounts keep binary rounding. The nested class is static and also implements
 * Serializable, and Java serialization of the outer object needs that, because the runStatus field
 * holds one.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class ChargeDetailNewModel implements Serializable {

    public String branchName;
    public String chargerLength;
    public String chargerValue;
    /**
     * A double cannot hold most decimal fractions exactly; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, so an amount compared for equality or shown unrounded can look off.
     */
    public double elecPrice;
    public String iout;
    public String maxAllowableVout;
    public String maxBatteryOc;
    public String power;
    public String remainTime;
    /**
     * Null until setRunStatus is called, so reading index, name or value through it needs a null
     * check.
     */
    public RunStatusBean runStatus;
    public double serviceFee;
    /**
     * Primitive int that reads 0 when unset; no range is enforced.
     */
    public int soc;
    public double totalPrice;
    public String vout;

    public String getBranchName() {
        return branchName;
    }

    public String getChargerLength() {
        return chargerLength;
    }

    public String getChargerValue() {
        return chargerValue;
    }

    public double getElecPrice() {
        return elecPrice;
    }

    public String getIout() {
        return iout;
    }

    public String getMaxAllowableVout() {
        return maxAllowableVout;
    }

    public String getMaxBatteryOc() {
        return maxBatteryOc;
    }

    public String getPower() {
        return power;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public RunStatusBean getRunStatus() {
        return runStatus;
    }

    public double getServiceFee() {
        return serviceFee;
    }

    public int getSoc() {
        return soc;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getVout() {
        return vout;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setChargerLength(String chargerLength) {
        this.chargerLength = chargerLength;
    }

    public void setChargerValue(String chargerValue) {
        this.chargerValue = chargerValue;
    }

    public void setElecPrice(double elecPrice) {
        this.elecPrice = elecPrice;
    }

    public void setIout(String iout) {
        this.iout = iout;
    }

    public void setMaxAllowableVout(String maxAllowableVout) {
        this.maxAllowableVout = maxAllowableVout;
    }

    public void setMaxBatteryOc(String maxBatteryOc) {
        this.maxBatteryOc = maxBatteryOc;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public void setRunStatus(RunStatusBean runStatus) {
        this.runStatus = runStatus;
    }

    public void setServiceFee(double serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setSoc(int soc) {
        this.soc = soc;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setVout(String vout) {
        this.vout = vout;
    }

    /**
     * Holds an index, a name and a value, all stored as given; because the class is static, an
     * instance keeps no reference to a ChargeDetailNewModel and can be created on its own.
     */
    public static class RunStatusBean implements Serializable {

        public int index;
        public String name;
        public String value;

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
