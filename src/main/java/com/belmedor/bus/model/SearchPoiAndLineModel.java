/*
 * Groups search results into three lists of the same PoisBean type, lines, pois and stations; the
 * element type alone does not tell which list a bean came from, so callers must keep that context.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class SearchPoiAndLineModel implements Serializable {
    public List<PoisBean> lines;
    public List<PoisBean> pois;
    public List<PoisBean> stations;

    public List<PoisBean> getLines() {
        return lines;
    }

    public void setLines(List<PoisBean> lines) {
        this.lines = lines;
    }

    public List<PoisBean> getPois() {
        return pois;
    }

    public void setPois(List<PoisBean> pois) {
        this.pois = pois;
    }

    public List<PoisBean> getStations() {
        return stations;
    }

    public void setStations(List<PoisBean> stations) {
        this.stations = stations;
    }
}
