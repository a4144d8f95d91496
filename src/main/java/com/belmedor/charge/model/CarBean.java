/*
 * Holds one vehicle record as string fields plus an int flag named defaul, with a getter and
 * setter for each field and no checks. The dates and the life value are text and are not parsed
 * here.
 */
package com.belmedor.charge.model;

import java.io.Serializable;

public class CarBean implements Serializable {

    public String carNo;
    public String carType;
    /**
     * Primitive int, so it reads 0 when never set; setDefaul accepts any int.
     */
    public int defaul;
    public String id;
    public String life;
    public String productDate;

    public String getCarNo() {
        return carNo;
    }

    public String getCarType() {
        return carType;
    }

    public int getDefaul() {
        return defaul;
    }

    public String getId() {
        return id;
    }

    public String getLife() {
        return life;
    }

    public String getProductDate() {
        return productDate;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setDefaul(int defaul) {
        this.defaul = defaul;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLife(String life) {
        this.life = life;
    }

    public void setProductDate(String productDate) {
        this.productDate = productDate;
    }
}
