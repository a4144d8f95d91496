package com.belmedor.boardingcode.model;

import java.io.Serializable;

/**
 * 市民卡申办记录。CHECKSTATUS 审核状态，PAYSTATUS 1为已缴工本费
 */
public class CardModel implements Serializable {

    public String ONAME;
    public String TYPENAME;
    public String REGISTERDATE;
    public String REGMONEY;
    public String TRADENO;
    public int CHECKSTATUS;
    public int PAYSTATUS;

    public String getONAME() {
        return ONAME;
    }

    public void setONAME(String ONAME) {
        this.ONAME = ONAME;
    }

    public String getTYPENAME() {
        return TYPENAME;
    }

    public void setTYPENAME(String TYPENAME) {
        this.TYPENAME = TYPENAME;
    }

    public String getREGISTERDATE() {
        return REGISTERDATE;
    }

    public void setREGISTERDATE(String REGISTERDATE) {
        this.REGISTERDATE = REGISTERDATE;
    }

    public String getREGMONEY() {
        return REGMONEY;
    }

    public void setREGMONEY(String REGMONEY) {
        this.REGMONEY = REGMONEY;
    }

    public String getTRADENO() {
        return TRADENO;
    }

    public void setTRADENO(String TRADENO) {
        this.TRADENO = TRADENO;
    }

    public int getCHECKSTATUS() {
        return CHECKSTATUS;
    }

    public void setCHECKSTATUS(int CHECKSTATUS) {
        this.CHECKSTATUS = CHECKSTATUS;
    }

    public int getPAYSTATUS() {
        return PAYSTATUS;
    }

    public void setPAYSTATUS(int PAYSTATUS) {
        this.PAYSTATUS = PAYSTATUS;
    }
}
