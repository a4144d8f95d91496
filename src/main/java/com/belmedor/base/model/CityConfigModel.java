package com.belmedor.base.model;

import java.io.Serializable;

/**
 * 城市服务配置
 */
public class CityConfigModel implements Serializable {

    public String id;
    public String type;// 服务类型
    public String serviceName;// 服务名称
    public String payType;// 支持的支付类型，逗号分隔
    public double certifiedAmount;// 保证金金额
    public String certifiedNote;// 保证金说明
    public String depositBackNote;// 退保证金说明

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public double getCertifiedAmount() {
        return certifiedAmount;
    }

    public void setCertifiedAmount(double certifiedAmount) {
        this.certifiedAmount = certifiedAmount;
    }

    public String getCertifiedNote() {
        return certifiedNote;
    }

    public void setCertifiedNote(String certifiedNote) {
        this.certifiedNote = certifiedNote;
    }

    public String getDepositBackNote() {
        return depositBackNote;
    }

    public void setDepositBackNote(String depositBackNote) {
        this.depositBackNote = depositBackNote;
    }
}
