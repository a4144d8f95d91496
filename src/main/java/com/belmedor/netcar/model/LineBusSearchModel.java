/*
 * Wraps a search response as a boolean result flag and a list of LineBusModel entries; the list is
 * null until set, so callers check it before iterating.
 */
package com.belmedor.netcar.model;

import java.io.Serializable;
import java.util.List;

public class LineBusSearchModel implements Serializable{

    public boolean result;
    public List<LineBusModel> fastLineList;

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setFastLineList(List<LineBusModel> fastLineList) {
        this.fastLineList = fastLineList;
    }

    public boolean isResult() {
        return result;
    }

    public List<LineBusModel> getFastLineList() {
        return fastLineList;
    }
}
