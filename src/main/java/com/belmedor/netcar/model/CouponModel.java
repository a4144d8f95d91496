/*
 * Describes one coupon as a Serializable record of public fields with getters and setters, plus
 * the isChecked selection flag. The fields model, used, enabled, supportHoliday and type are ints
 * whose values are not defined in this class. The two times are unparsed strings. No field is
 * derived from another, so setting one never changes the rest.
 */
package com.belmedor.netcar.model;

import java.io.Serializable;

public class CouponModel implements Serializable{
    public String holder;
    public String description;
    public String name;
    public int model;
    public int used;
    public String id;
    public String expirationTime;
    public String creator;
    public int enabled;
    public int supportHoliday;
    /**
     * companyId is an int here, while ComponyPropertyModel keeps its companyId as a String, so
     * comparing the two needs a conversion.
     */
    public int companyId;
    public int type;
    public String creationTime;

    //是否已选中
    public boolean isChecked = false;
    /**
     * The field and this getter share the name isChecked, which Java allows because fields and
     * methods have separate namespaces; with setChecked, bean-style tools see a property named
     * checked. The flag is not transient, so it is written out with the rest of the object when
     * serialized.
     */
    public boolean isChecked() {
        return isChecked;
    }
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }
    public String getHolder() {
        return holder;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    public String getDescription() {
        return description;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setModel(int model) {
        this.model = model;
    }
    public int getModel() {
        return model;
    }

    public void setUsed(int used) {
        this.used = used;
    }
    public int getUsed() {
        return used;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getId() {
        return id;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }
    public String getExpirationTime() {
        return expirationTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }
    public String getCreator() {
        return creator;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
    public int getEnabled() {
        return enabled;
    }

    public void setSupportHoliday(int supportHoliday) {
        this.supportHoliday = supportHoliday;
    }
    public int getSupportHoliday() {
        return supportHoliday;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
    public int getCompanyId() {
        return companyId;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }
    public String getCreationTime() {
        return creationTime;
    }
}
