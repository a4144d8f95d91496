/*
 * Holds one published content entry as plain data. Every field is public and also has a getter and
 * setter, so callers can use either route with the same result. Nothing is checked or converted
 * here.
 */
package com.belmedor.boardingcode.model;

import java.io.Serializable;

public class PubContentBean implements Serializable{

    /**
     * Strings start as null and the two int fields start at 0 until set. The class is Serializable
     * and has no transient fields, so all six values go into its serialized form.
     */
    public String ADDTIME;
    public String DetailString;
    public String GROUPCODE;
    public int ID;
    public String PUBTITLE;
    public int SCOPE;

    public String getADDTIME() {
        return ADDTIME;
    }

    public void setADDTIME(String ADDTIME) {
        this.ADDTIME = ADDTIME;
    }

    public String getDetailString() {
        return DetailString;
    }

    public void setDetailString(String DetailString) {
        this.DetailString = DetailString;
    }

    public String getGROUPCODE() {
        return GROUPCODE;
    }

    public void setGROUPCODE(String GROUPCODE) {
        this.GROUPCODE = GROUPCODE;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getPUBTITLE() {
        return PUBTITLE;
    }

    public void setPUBTITLE(String PUBTITLE) {
        this.PUBTITLE = PUBTITLE;
    }

    public int getSCOPE() {
        return SCOPE;
    }

    public void setSCOPE(int SCOPE) {
        this.SCOPE = SCOPE;
    }
}
