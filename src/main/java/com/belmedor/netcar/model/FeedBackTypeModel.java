/*
 * Holds one selectable entry with an id, configName and configValue, and lets it appear as an
 * option in an Android-PickerView wheel through IPickerViewData.
 */
package com.belmedor.netcar.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class FeedBackTypeModel implements Serializable, IPickerViewData {

    public String id;
    public String configName;
    public String configValue;

    public void setId(String id) {
        this.id = id;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setConfigValue(String configValue) {
        this.configValue = configValue;
    }

    public String getId() {
        return id;
    }

    public String getConfigName() {
        return configName;
    }

    public String getConfigValue() {
        return configValue;
    }

    @Override
    public String getPickerViewText() {
        return configName;
    }
}
