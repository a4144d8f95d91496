package com.belmedor.tmbus.model;

/**
 * 客服电话：名称和号码，智能客服里点击后拨打。
 */
public class PhoneModel {
    public String id;
    public String name;
    public String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
