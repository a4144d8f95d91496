package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 首页宫格项（服务端配置的模块）
 */
public class HomeGvModelNew implements Serializable {

    public String moduleMark;// 模块编码
    public String moduleName;// 模块名称
    public String moduleLogo;// 模块图标地址

    public String getModuleMark() {
        return moduleMark;
    }

    public void setModuleMark(String moduleMark) {
        this.moduleMark = moduleMark;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleLogo() {
        return moduleLogo;
    }

    public void setModuleLogo(String moduleLogo) {
        this.moduleLogo = moduleLogo;
    }
}
