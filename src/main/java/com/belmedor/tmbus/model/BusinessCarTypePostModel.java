/*
 * Carries one chosen car model with its count, distance and people number in serializable form;
 * SaveBusinessCarTypeModel keeps a list of these as its detailList, and nothing here validates the
 * values.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class BusinessCarTypePostModel implements Serializable {

    public int carNum;
    public double distance;
    public String modelId;

    public String modelName;

    /**
     * peopleNum is an int, so a text value such as the one in BusinessCarTypeModel must be parsed
     * before it is stored.
     */
    public int peopleNum;


    public int getCarNum() {
        return carNum;
    }

    public double getDistance() {
        return distance;
    }

    public String getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }
}
