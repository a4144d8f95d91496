package com.belmedor.boardingcode.model;

import java.io.Serializable;
import java.util.List;

/**
 * 市民卡接口通用返回：RESULT为"9000"表示成功
 */
public class CardBaseModel implements Serializable {

    public String RESULT;
    public String RESMSG;
    public OutputBean OUTPUT;

    public String getRESULT() {
        return RESULT;
    }

    public void setRESULT(String RESULT) {
        this.RESULT = RESULT;
    }

    public String getRESMSG() {
        return RESMSG;
    }

    public void setRESMSG(String RESMSG) {
        this.RESMSG = RESMSG;
    }

    public OutputBean getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OutputBean OUTPUT) {
        this.OUTPUT = OUTPUT;
    }

    public static class OutputBean implements Serializable {

        public List<ApduListModel> APDULIST;

        public List<ApduListModel> getAPDULIST() {
            return APDULIST;
        }

        public void setAPDULIST(List<ApduListModel> APDULIST) {
            this.APDULIST = APDULIST;
        }
    }
}
