package com.belmedor.boardingcode.model.in;

import java.io.Serializable;
import java.util.List;

public class InapduModel implements Serializable {

    public String apdusum;
    public List<ApduModel> apdu;

    public String getApdusum() {
        return apdusum;
    }

    public void setApdusum(String apdusum) {
        this.apdusum = apdusum;
    }

    public List<ApduModel> getApdu() {
        return apdu;
    }

    public void setApdu(List<ApduModel> apdu) {
        this.apdu = apdu;
    }
}
