package com.belmedor.boardingcode.model.out;

import java.io.Serializable;

/**
 * 圈存返回报文：RESULT "9000"成功
 */
public class OutModel implements Serializable {

    public String RESULT;
    public String RESMSG;
    public OutputModel OUTPUT;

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

    public OutputModel getOUTPUT() {
        return OUTPUT;
    }

    public void setOUTPUT(OutputModel OUTPUT) {
        this.OUTPUT = OUTPUT;
    }
}
