package com.belmedor.boardingcode.model.in;

import java.io.Serializable;

/**
 * 上送的APDU执行结果
 */
public class ApduModel implements Serializable {

    public String apdudata;
    public String retdata;
    public String apdusw;

    public String getApdudata() {
        return apdudata;
    }

    public void setApdudata(String apdudata) {
        this.apdudata = apdudata;
    }

    public String getRetdata() {
        return retdata;
    }

    public void setRetdata(String retdata) {
        this.retdata = retdata;
    }

    public String getApdusw() {
        return apdusw;
    }

    public void setApdusw(String apdusw) {
        this.apdusw = apdusw;
    }
}
