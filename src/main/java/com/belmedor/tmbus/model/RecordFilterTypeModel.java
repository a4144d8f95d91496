/*
 * Holds one filter option as a name and value pair with a selection flag, in serializable form.
 */
package com.belmedor.tmbus.model;

import java.io.Serializable;

public class RecordFilterTypeModel implements Serializable {
    public String name;
    public String value;
    /**
     * ifCheck starts false and only changes through setIfCheck or a direct field write.
     */
    public boolean ifCheck = false;//选择标示

    public boolean isIfCheck() {
        return ifCheck;
    }

    public void setIfCheck(boolean ifCheck) {
        this.ifCheck = ifCheck;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
