/*
 * Carries one trade record whose fields are named in upper case. Each getter and setter is built
 * on that exact name, such as getORDERMONEY. The money fields ORDERMONEY, PREFERENCEMONEY and
 * TRADEFARE are primitive ints that read 0 when unset, while the states, times and codes are
 * strings stored as given. tradeType, the only camel-case field, is also the only one given an
 * explicit starting value.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class CarcodeOrderNewBean implements Serializable{

    /**
     * The accessor names repeat the field names letter for letter. Under JavaBean
     * decapitalisation, a name whose first two letters are upper case is left unchanged, so
     * getORDERMONEY yields the property ORDERMONEY and getID yields ID.
     */
    public String CONSUMEPAYTYPE;
    public String CUSTOMERNAME;
    public String ID;
    public String JTCODE;
    public String LINECODE;
    /**
     * Whole numbers only; a fraction cannot be stored, and no unit is recorded here.
     */
    public int ORDERMONEY;
    /**
     * PAYSTATE and PREFERENCESTATUS are free text rather than codes checked against a set, so any
     * string is kept.
     */
    public String PAYSTATE;
    public String PAYTIME;
    public int PREFERENCEMONEY;
    public String PREFERENCESTATUS;
    public String STATUSMSG;
    public String TRADECOIN;
    public int TRADEFARE;
    public String TRADENO;
    public String TRADETIME;
    public String TRANSACTIONNUMBER;
    public String UPDATETIME;
    public String VEHICLECODE;
    /**
     * An explicit 0 gives the same value a primitive int field would have anyway; setTradeType
     * accepts any int.
     */
    public int tradeType=0;

    public String getCONSUMEPAYTYPE() {
        return CONSUMEPAYTYPE;
    }

    public String getCUSTOMERNAME() {
        return CUSTOMERNAME;
    }

    public String getID() {
        return ID;
    }

    public String getJTCODE() {
        return JTCODE;
    }

    public String getLINECODE() {
        return LINECODE;
    }

    public int getORDERMONEY() {
        return ORDERMONEY;
    }

    public String getPAYSTATE() {
        return PAYSTATE;
    }

    public String getPAYTIME() {
        return PAYTIME;
    }

    public int getPREFERENCEMONEY() {
        return PREFERENCEMONEY;
    }

    public String getPREFERENCESTATUS() {
        return PREFERENCESTATUS;
    }

    public String getSTATUSMSG() {
        return STATUSMSG;
    }

    public String getTRADECOIN() {
        return TRADECOIN;
    }

    public int getTRADEFARE() {
        return TRADEFARE;
    }

    public String getTRADENO() {
        return TRADENO;
    }

    public String getTRADETIME() {
        return TRADETIME;
    }

    public String getTRANSACTIONNUMBER() {
        return TRANSACTIONNUMBER;
    }

    /**
     * Sits among the upper-case accessors but uses camel case because its field does.
     */
    public int getTradeType() {
        return tradeType;
    }

    public String getUPDATETIME() {
        return UPDATETIME;
    }

    public String getVEHICLECODE() {
        return VEHICLECODE;
    }

    public void setCONSUMEPAYTYPE(String CONSUMEPAYTYPE) {
        this.CONSUMEPAYTYPE = CONSUMEPAYTYPE;
    }

    public void setCUSTOMERNAME(String CUSTOMERNAME) {
        this.CUSTOMERNAME = CUSTOMERNAME;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setJTCODE(String JTCODE) {
        this.JTCODE = JTCODE;
    }

    public void setLINECODE(String LINECODE) {
        this.LINECODE = LINECODE;
    }

    public void setORDERMONEY(int ORDERMONEY) {
        this.ORDERMONEY = ORDERMONEY;
    }

    public void setPAYSTATE(String PAYSTATE) {
        this.PAYSTATE = PAYSTATE;
    }

    public void setPAYTIME(String PAYTIME) {
        this.PAYTIME = PAYTIME;
    }

    public void setPREFERENCEMONEY(int PREFERENCEMONEY) {
        this.PREFERENCEMONEY = PREFERENCEMONEY;
    }

    public void setPREFERENCESTATUS(String PREFERENCESTATUS) {
        this.PREFERENCESTATUS = PREFERENCESTATUS;
    }

    public void setSTATUSMSG(String STATUSMSG) {
        this.STATUSMSG = STATUSMSG;
    }

    public void setTRADECOIN(String TRADECOIN) {
        this.TRADECOIN = TRADECOIN;
    }

    public void setTRADEFARE(int TRADEFARE) {
        this.TRADEFARE = TRADEFARE;
    }

    public void setTRADENO(String TRADENO) {
        this.TRADENO = TRADENO;
    }

    public void setTRADETIME(String TRADETIME) {
        this.TRADETIME = TRADETIME;
    }

    public void setTRANSACTIONNUMBER(String TRANSACTIONNUMBER) {
        this.TRANSACTIONNUMBER = TRANSACTIONNUMBER;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public void setUPDATETIME(String UPDATETIME) {
        this.UPDATETIME = UPDATETIME;
    }

    public void setVEHICLECODE(String VEHICLECODE) {
        this.VEHICLECODE = VEHICLECODE;
    }
}
