package com.belmedor.base.model;

/**
 * 登录状态变化事件
 */
public class LoginTypeModel {

    public boolean loginSuccess;

    public LoginTypeModel(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.loginSuccess = loginSuccess;
    }
}
