package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

/**
 * 可退票日期：validDateList 为空时 msg 说明原因
 */
public class RefundDaysModel implements Serializable {

    public List<String> validDateList;
    public String msg;

    public List<String> getValidDateList() {
        return validDateList;
    }

    public void setValidDateList(List<String> validDateList) {
        this.validDateList = validDateList;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
