/*
 * Groups four filter option lists with plain accessors: charges, pays and standards of
 * SearchConditionTagBean, and location of ChargeCityBean. It does not implement Serializable, so
 * passing it to ObjectOutputStream.writeObject throws NotSerializableException.
 */
package com.belmedor.charge.model;

import java.util.List;

public class SearchConditionBean {
    public List<SearchConditionTagBean> charges;
    public List<ChargeCityBean> location;
    public List<SearchConditionTagBean> pays;
    public List<SearchConditionTagBean> standards;

    /**
     * Returns the stored list reference, null until set; callers that modify it edit this object's
     * list.
     */
    public List<SearchConditionTagBean> getCharges() {
        return charges;
    }

    public List<ChargeCityBean> getLocation() {
        return location;
    }

    public List<SearchConditionTagBean> getPays() {
        return pays;
    }

    public List<SearchConditionTagBean> getStandards() {
        return standards;
    }

    public void setCharges(List<SearchConditionTagBean> charges) {
        this.charges = charges;
    }

    public void setLocation(List<ChargeCityBean> location) {
        this.location = location;
    }

    public void setPays(List<SearchConditionTagBean> pays) {
        this.pays = pays;
    }

    public void setStandards(List<SearchConditionTagBean> standards) {
        this.standards = standards;
    }
}
