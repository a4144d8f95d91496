/*
 * Describes one card type as plain fields and lets it serve as an entry in the contrarywind
 * picker, which shows the type's name as the row text. The class is Serializable with no transient
 * fields.
 */
package com.belmedor.boardingcode.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class UserCardTypeModel implements Serializable,IPickerViewData {

    public int code;
    public String frontImgPath;
    /**
     * insTime has no getter or setter. It can only be reached as the public field, and it also
     * appears in toString.
     */
    public String insTime;
    public String name;
    /**
     * The int fields start at 0 until set, and no range or allowed values are checked here.
     */
    public int present;
    public int presentNum;
    public int review;
    public int useAble;
    public int validity;

    public int getCode() {
        return code;
    }

    public String getFrontImgPath() {
        return frontImgPath;
    }

    public String getName() {
        return name;
    }

    public int getPresent() {
        return present;
    }

    public int getPresentNum() {
        return presentNum;
    }

    public int getReview() {
        return review;
    }

    public int getUseAble() {
        return useAble;
    }

    public int getValidity() {
        return validity;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setFrontImgPath(String frontImgPath) {
        this.frontImgPath = frontImgPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPresent(int present) {
        this.present = present;
    }

    public void setPresentNum(int presentNum) {
        this.presentNum = presentNum;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public void setUseAble(int useAble) {
        this.useAble = useAble;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    @Override
    public String toString() {
        return "UserCardTypeModel{" +
                "code=" + code +
                ", frontImgPath='" + frontImgPath + '\'' +
                ", insTime='" + insTime + '\'' +
                ", name='" + name + '\'' +
                ", present=" + present +
                ", presentNum=" + presentNum +
                ", review=" + review +
                ", useAble=" + useAble +
                ", validity=" + validity +
                '}';
    }

    /**
     * Returns name unchanged, so two types with the same name show as identical rows, and a row's
     * text follows any later setName call.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
