package com.belmedor.boardingcode.model.out;

import java.io.Serializable;

/**
 * 服务器下发的APDU指令，DATAFLAG为"00"的执行结果不回传
 */
public class ApduModel implements Serializable {

    public String APDUDATA;
    public String DATAFLAG;

    public String getAPDUDATA() {
        return APDUDATA;
    }

    public void setAPDUDATA(String APDUDATA) {
        this.APDUDATA = APDUDATA;
    }

    public String getDATAFLAG() {
        return DATAFLAG;
    }

    public void setDATAFLAG(String DATAFLAG) {
        this.DATAFLAG = DATAFLAG;
    }

    @Override
    public String toString() {
        return "ApduModel{APDUDATA=" + APDUDATA + ", DATAFLAG=" + DATAFLAG + "}";
    }
}
