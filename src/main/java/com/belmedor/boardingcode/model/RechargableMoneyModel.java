/*
 * Wraps a single record of string fields under Data. The record type is an inner class, so the
 * outer object is both its container and the enclosing instance each record needs. The outer
 * toString prints the record through DataModel.toString. Neither class is Serializable.
 */
package com.belmedor.boardingcode.model;

public class RechargableMoneyModel {

    public DataModel Data;

    public DataModel getData() {
        return Data;
    }

    public void setData(DataModel Data) {
        this.Data = Data;
    }

    @Override
    public String toString() {
        return "RechargableMoneyModel{" +
                "Data=" + Data +
                '}';
    }

    /**
     * As a non-static inner class, a DataModel can only be created through an existing
     * RechargableMoneyModel, written outer.new DataModel(), and it keeps a hidden reference to
     * that outer object.
     */
    public class DataModel {

        /**
         * All eight values are kept as strings with no number or date parsing, so amounts and
         * dates come back exactly as they were set.
         */
        public String WMONEY;
        public String ORDERNO;
        public String SDATE;
        public String SERNO;
        public String OPCARDNO;
        public String MONEY;
        public String EDATE;
        public String RECHARGEDATE;

        public String getEDATE() {
            return EDATE;
        }

        public String getMONEY() {
            return MONEY;
        }

        public String getOPCARDNO() {
            return OPCARDNO;
        }

        public String getORDERNO() {
            return ORDERNO;
        }

        public String getRECHARGEDATE() {
            return RECHARGEDATE;
        }

        public String getSDATE() {
            return SDATE;
        }

        public String getSERNO() {
            return SERNO;
        }

        public String getWMONEY() {
            return WMONEY;
        }

        public void setEDATE(String EDATE) {
            this.EDATE = EDATE;
        }

        public void setMONEY(String MONEY) {
            this.MONEY = MONEY;
        }

        public void setOPCARDNO(String OPCARDNO) {
            this.OPCARDNO = OPCARDNO;
        }

        public void setORDERNO(String ORDERNO) {
            this.ORDERNO = ORDERNO;
        }

        public void setRECHARGEDATE(String RECHARGEDATE) {
            this.RECHARGEDATE = RECHARGEDATE;
        }

        public void setSDATE(String SDATE) {
            this.SDATE = SDATE;
        }

        public void setSERNO(String SERNO) {
            this.SERNO = SERNO;
        }

        public void setWMONEY(String WMONEY) {
            this.WMONEY = WMONEY;
        }

        /**
         * Prints only WMONEY, ORDERNO, SDATE, SERNO and OPCARDNO, and leaves MONEY, EDATE and
         * RECHARGEDATE out of the text.
         */
        @Override
        public String toString() {
            return "DataModel{" +
                    "WMONEY='" + WMONEY + '\'' +
                    ", ORDERNO='" + ORDERNO + '\'' +
                    ", SDATE='" + SDATE + '\'' +
                    ", SERNO='" + SERNO + '\'' +
                    ", OPCARDNO='" + OPCARDNO + '\'' +
                    '}';
        }
    }

}
