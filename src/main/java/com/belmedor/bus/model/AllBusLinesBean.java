/*
 * Holds one titled, keyed group of bus lines, each line a LinesBean with its end stations, first
 * and last times, name and number. All fields are public, so callers may set them directly or
 * through the setters, and each getter returns the stored reference unchanged, including the list
 * itself.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class AllBusLinesBean implements Serializable {

    public String key;
    public String title;
    /**
     * Null until set; the getter hands back this same list, so adding to it through the getter
     * changes the bean.
     */
    public List<LinesBean> lines;

    public String getKey() {
        return key;
    }

    public List<LinesBean> getLines() {
        return lines;
    }

    public String getTitle() {
        return title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLines(List<LinesBean> lines) {
        this.lines = lines;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each entry keeps its times as strings, so no format is checked here and nothing compares
     * firstTime with lastTime.
     */
    public static class LinesBean implements Serializable {
        /**
         * Starts at 2 for every new instance rather than 0; only setType or a direct field
         * assignment changes it.
         */
        public int type = 2;
        public String firstStation;
        public String firstTime;
        public String lastStation;
        public String lastTime;
        public String lineName;
        public String lineNo;

        public String getFirstStation() {
            return firstStation;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getLastStation() {
            return lastStation;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getLineName() {
            return lineName;
        }

        public String getLineNo() {
            return lineNo;
        }

        public int getType() {
            return type;
        }

        public void setFirstStation(String firstStation) {
            this.firstStation = firstStation;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public void setLastStation(String lastStation) {
            this.lastStation = lastStation;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setLineName(String lineName) {
            this.lineName = lineName;
        }

        public void setLineNo(String lineNo) {
            this.lineNo = lineNo;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
