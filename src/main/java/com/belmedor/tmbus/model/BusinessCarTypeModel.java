/*
 * Describes one business car model with its pricing numbers, display text and a selected-vehicle
 * count, as a serializable bean whose public fields and accessors share the same unchecked state;
 * BusinessCharterOrderModel holds a list of these as its detailList.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class BusinessCarTypeModel implements Serializable {

    /**
     * beginDistance, beginPrice, overPrice and kiloBase are all whole-number longs with no unit or
     * range stated here, and unset ones read as 0.
     */
    public long beginDistance;
    public long beginPrice;
    public String id;

    public String modelId;
    public String modelImage;
    public String modelName;
    public String modelSpec;

    public long  overPrice;
    /**
     * peopleNum is text here, unlike the int in BusinessCarTypePostModel and the double in
     * BusinessCarEstimateMoneyModel, so copying between them needs parsing or formatting, and an
     * unset value is null rather than 0.
     */
    public String peopleNum;

    public long kiloBase;


    /**
     * carNum starts at 0, and copying it into BusinessCarTypePostModel.carNum needs no conversion
     * since both are int.
     */
    public int carNum;//选中车辆

    public long getBeginDistance() {
        return beginDistance;
    }

    public long getBeginPrice() {
        return beginPrice;
    }

    public int getCarNum() {
        return carNum;
    }

    public String getId() {
        return id;
    }

    public long getKiloBase() {
        return kiloBase;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelImage() {
        return modelImage;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelSpec() {
        return modelSpec;
    }

    public long getOverPrice() {
        return overPrice;
    }

    public String getPeopleNum() {
        return peopleNum;
    }

    public void setBeginDistance(long beginDistance) {
        this.beginDistance = beginDistance;
    }

    public void setBeginPrice(long beginPrice) {
        this.beginPrice = beginPrice;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKiloBase(long kiloBase) {
        this.kiloBase = kiloBase;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelImage(String modelImage) {
        this.modelImage = modelImage;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setModelSpec(String modelSpec) {
        this.modelSpec = modelSpec;
    }

    public void setOverPrice(long overPrice) {
        this.overPrice = overPrice;
    }

    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }

}
