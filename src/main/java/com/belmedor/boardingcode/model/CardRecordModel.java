package com.belmedor.boardingcode.model;

import java.io.Serializable;
import java.util.List;

/**
 * 市民卡交易记录查询结果
 */
public class CardRecordModel implements Serializable {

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

        public List<CardRecordBean> TRADES;

        public List<CardRecordBean> getTRADES() {
            return TRADES;
        }

        public void setTRADES(List<CardRecordBean> TRADES) {
            this.TRADES = TRADES;
        }
    }

    public static class CardRecordBean implements Serializable {

        public String STIME;
        public String SMONEY;

        public String getSTIME() {
            return STIME;
        }

        public void setSTIME(String STIME) {
            this.STIME = STIME;
        }

        public String getSMONEY() {
            return SMONEY;
        }

        public void setSMONEY(String SMONEY) {
            this.SMONEY = SMONEY;
        }
    }
}
