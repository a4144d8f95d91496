package com.belmedor.charge.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 包车公司，可直接放入选择器显示名称。
 */
public class CompanyListModel implements Serializable, IPickerViewData {

    public int code;
    public String name;

    public CompanyListModel(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public int getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
