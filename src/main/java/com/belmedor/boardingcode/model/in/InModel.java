package com.belmedor.boardingcode.model.in;

import java.io.Serializable;

/**
 * 圈存请求报文
 */
public class InModel implements Serializable {

    public String btype;
    public String opno;
    public String scode;
    public String terno;
    public String tradeno;
    public InputModel input;

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getOpno() {
        return opno;
    }

    public void setOpno(String opno) {
        this.opno = opno;
    }

    public String getScode() {
        return scode;
    }

    public void setScode(String scode) {
        this.scode = scode;
    }

    public String getTerno() {
        return terno;
    }

    public void setTerno(String terno) {
        this.terno = terno;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public InputModel getInput() {
        return input;
    }

    public void setInput(InputModel input) {
        this.input = input;
    }
}
