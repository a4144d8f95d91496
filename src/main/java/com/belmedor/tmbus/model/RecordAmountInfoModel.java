package com.belmedor.tmbus.model;

/**
 * 交易记录的收支合计：in 为收入，out 为支出，单位为分。
 */
public class RecordAmountInfoModel {
    public double in;
    public double out;

    public double getIn() {
        return in;
    }

    public void setIn(double in) {
        this.in = in;
    }

    public double getOut() {
        return out;
    }

    public void setOut(double out) {
        this.out = out;
    }
}
