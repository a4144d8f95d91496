package com.belmedor.boardingcode.model;

import java.io.Serializable;

/**
 * 城市APDU指令：APDU为“指令,校验金额,卡偏移”三段，以逗号分隔
 */
public class ApduListModel implements Serializable {

    public String CITYNO;
    public String APDU;

    public String getCITYNO() {
        return CITYNO;
    }

    public void setCITYNO(String CITYNO) {
        this.CITYNO = CITYNO;
    }

    public String getAPDU() {
        return APDU;
    }

    public void setAPDU(String APDU) {
        this.APDU = APDU;
    }
}
