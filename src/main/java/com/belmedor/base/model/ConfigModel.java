package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 配置项
 */
public class ConfigModel implements Serializable {

    public int enableState;// 是否启用
    public int fieldType;// 字段类型

    public int getEnableState() {
        return enableState;
    }

    public void setEnableState(int enableState) {
        this.enableState = enableState;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }
}
