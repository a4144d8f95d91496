package com.belmedor.boardingcode.model;

import java.io.Serializable;

/**
 * 市民卡身份校验返回：RESULT "9000"成功，"9444"需提示；OUTPUT为卡信息
 */
public class CertValidateModel implements Serializable {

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

        public String CSTATE;
        public String TYPENAME;
        public String ONAME;
        public String CMTYPE;
        public String MONTHNUM;
        public String MONTHMONEY;
        public String CHECKYEAR;
        public String CHEAKCHARGE;
        public String SDATE;
        public String EDATE;
        public String CSDATE;
        public String VDATE;
        public String RECHARGEABLE;
        public String ISMONTHRECHARGE;
        public String ISWALLETRECHARGE;
        public String DSTATUS;
        public String SCODE;
        public String OPNO;
        public String CITYCODE;
        public String WMONEY;
        public String MONEY;
        public String ORDERNO;
        public String SERNO;

        public String getCSTATE() {
            return CSTATE;
        }

        public void setCSTATE(String CSTATE) {
            this.CSTATE = CSTATE;
        }

        public String getTYPENAME() {
            return TYPENAME;
        }

        public void setTYPENAME(String TYPENAME) {
            this.TYPENAME = TYPENAME;
        }

        public String getONAME() {
            return ONAME;
        }

        public void setONAME(String ONAME) {
            this.ONAME = ONAME;
        }

        public String getCMTYPE() {
            return CMTYPE;
        }

        public void setCMTYPE(String CMTYPE) {
            this.CMTYPE = CMTYPE;
        }

        public String getMONTHNUM() {
            return MONTHNUM;
        }

        public void setMONTHNUM(String MONTHNUM) {
            this.MONTHNUM = MONTHNUM;
        }

        public String getMONTHMONEY() {
            return MONTHMONEY;
        }

        public void setMONTHMONEY(String MONTHMONEY) {
            this.MONTHMONEY = MONTHMONEY;
        }

        public String getCHECKYEAR() {
            return CHECKYEAR;
        }

        public void setCHECKYEAR(String CHECKYEAR) {
            this.CHECKYEAR = CHECKYEAR;
        }

        public String getCHEAKCHARGE() {
            return CHEAKCHARGE;
        }

        public void setCHEAKCHARGE(String CHEAKCHARGE) {
            this.CHEAKCHARGE = CHEAKCHARGE;
        }

        public String getSDATE() {
            return SDATE;
        }

        public void setSDATE(String SDATE) {
            this.SDATE = SDATE;
        }

        public String getEDATE() {
            return EDATE;
        }

        public void setEDATE(String EDATE) {
            this.EDATE = EDATE;
        }

        public String getCSDATE() {
            return CSDATE;
        }

        public void setCSDATE(String CSDATE) {
            this.CSDATE = CSDATE;
        }

        public String getVDATE() {
            return VDATE;
        }

        public void setVDATE(String VDATE) {
            this.VDATE = VDATE;
        }

        public String getRECHARGEABLE() {
            return RECHARGEABLE;
        }

        public void setRECHARGEABLE(String RECHARGEABLE) {
            this.RECHARGEABLE = RECHARGEABLE;
        }

        public String getISMONTHRECHARGE() {
            return ISMONTHRECHARGE;
        }

        public void setISMONTHRECHARGE(String ISMONTHRECHARGE) {
            this.ISMONTHRECHARGE = ISMONTHRECHARGE;
        }

        public String getISWALLETRECHARGE() {
            return ISWALLETRECHARGE;
        }

        public void setISWALLETRECHARGE(String ISWALLETRECHARGE) {
            this.ISWALLETRECHARGE = ISWALLETRECHARGE;
        }

        public String getDSTATUS() {
            return DSTATUS;
        }

        public void setDSTATUS(String DSTATUS) {
            this.DSTATUS = DSTATUS;
        }

        public String getSCODE() {
            return SCODE;
        }

        public void setSCODE(String SCODE) {
            this.SCODE = SCODE;
        }

        public String getOPNO() {
            return OPNO;
        }

        public void setOPNO(String OPNO) {
            this.OPNO = OPNO;
        }

        public String getCITYCODE() {
            return CITYCODE;
        }

        public void setCITYCODE(String CITYCODE) {
            this.CITYCODE = CITYCODE;
        }

        public String getWMONEY() {
            return WMONEY;
        }

        public void setWMONEY(String WMONEY) {
            this.WMONEY = WMONEY;
        }

        public String getMONEY() {
            return MONEY;
        }

        public void setMONEY(String MONEY) {
            this.MONEY = MONEY;
        }

        public String getORDERNO() {
            return ORDERNO;
        }

        public void setORDERNO(String ORDERNO) {
            this.ORDERNO = ORDERNO;
        }

        public String getSERNO() {
            return SERNO;
        }

        public void setSERNO(String SERNO) {
            this.SERNO = SERNO;
        }
    }
}
