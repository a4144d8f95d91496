package com.belmedor.boardingcode.model.out;

import java.io.Serializable;

public class OutputModel implements Serializable {

    public String STEP;
    public String SERNO;
    public OutapduModel OUTAPDU;

    public String getSTEP() {
        return STEP;
    }

    public void setSTEP(String STEP) {
        this.STEP = STEP;
    }

    public String getSERNO() {
        return SERNO;
    }

    public void setSERNO(String SERNO) {
        this.SERNO = SERNO;
    }

    public OutapduModel getOUTAPDU() {
        return OUTAPDU;
    }

    public void setOUTAPDU(OutapduModel OUTAPDU) {
        this.OUTAPDU = OUTAPDU;
    }
}
