package com.belmedor.boardingcode.model.out;

import java.io.Serializable;
import java.util.List;

/**
 * 下发指令集合，LASTAPDU为"01"表示最后一轮
 */
public class OutapduModel implements Serializable {

    public String LASTAPDU;
    public List<ApduModel> APDU;

    public String getLASTAPDU() {
        return LASTAPDU;
    }

    public void setLASTAPDU(String LASTAPDU) {
        this.LASTAPDU = LASTAPDU;
    }

    public List<ApduModel> getAPDU() {
        return APDU;
    }

    public void setAPDU(List<ApduModel> APDU) {
        this.APDU = APDU;
    }
}
