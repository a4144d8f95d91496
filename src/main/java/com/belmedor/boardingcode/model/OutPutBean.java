package com.belmedor.boardingcode.model;

import java.io.Serializable;

/**
 * 充值返回：responseStatus "1"为成功
 */
public class OutPutBean implements Serializable {

    public String responseStatus;
    public String message;
    public String data;

    public String getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(String responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
