package com.belmedor.boardingcode.model.in;

import java.io.Serializable;

/**
 * 圈存请求的输入部分
 */
public class InputModel implements Serializable {

    public String step;
    public String money;
    public String orderno;
    public String serno;
    public String appsid;
    public String cityno;
    public String lastapdu;
    public String paytype;
    public String retype;
    public String cardmoney;
    public String cardtype;
    public String deptno;
    public String sdate;
    public String edate;
    public String qmtsdate;
    public String qmtedate;
    public String ycdate;
    public InapduModel inapdu;

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getSerno() {
        return serno;
    }

    public void setSerno(String serno) {
        this.serno = serno;
    }

    public String getAppsid() {
        return appsid;
    }

    public void setAppsid(String appsid) {
        this.appsid = appsid;
    }

    public String getCityno() {
        return cityno;
    }

    public void setCityno(String cityno) {
        this.cityno = cityno;
    }

    public String getLastapdu() {
        return lastapdu;
    }

    public void setLastapdu(String lastapdu) {
        this.lastapdu = lastapdu;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getRetype() {
        return retype;
    }

    public void setRetype(String retype) {
        this.retype = retype;
    }

    public String getCardmoney() {
        return cardmoney;
    }

    public void setCardmoney(String cardmoney) {
        this.cardmoney = cardmoney;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getDeptno() {
        return deptno;
    }

    public void setDeptno(String deptno) {
        this.deptno = deptno;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getQmtsdate() {
        return qmtsdate;
    }

    public void setQmtsdate(String qmtsdate) {
        this.qmtsdate = qmtsdate;
    }

    public String getQmtedate() {
        return qmtedate;
    }

    public void setQmtedate(String qmtedate) {
        this.qmtedate = qmtedate;
    }

    public String getYcdate() {
        return ycdate;
    }

    public void setYcdate(String ycdate) {
        this.ycdate = ycdate;
    }

    public InapduModel getInapdu() {
        return inapdu;
    }

    public void setInapdu(InapduModel inapdu) {
        this.inapdu = inapdu;
    }
}
