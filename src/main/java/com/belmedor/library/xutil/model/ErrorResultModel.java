package com.belmedor.library.xutil.model;

import java.io.Serializable;

/**
 * 接口出错时服务端返回的错误信息（HTTP 错误响应的 JSON 正文）。
 */
public class ErrorResultModel implements Serializable {

    // 业务状态码，例如 70001
    private int status;
    // 错误代码，可能为空
    private String code;
    // 给用户看的错误提示
    private String message;
    // 错误类型，例如 "50001"
    private String error;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
