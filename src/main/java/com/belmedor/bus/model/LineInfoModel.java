/*
 * Describes one line: its number, end stations, icinfo and payment fields, speed, smoothness and
 * comfort ratings, a point list, the stations and the off-line stretches. Each StationListBean
 * links a station to one LineRoadModel and to two lists of StationBusModel, and a list of stations
 * can be sorted by stationDistance. OffLineStationBean marks a stretch by int start and end label
 * numbers; nothing here checks them against the stations' labelNo values. Every accessor reads or
 * writes one field with no checks.
 */
package com.belmedor.bus.model;

import java.io.Serializable;
import java.util.List;

public class LineInfoModel implements Serializable {
    /**
     * An int flag; the class stores it without restricting its range.
     */
    public int isUpDown;
    public String lineNo;
    public String firstStation;
    public String lastStation;
    /**
     * icinfo, speed, smooth and paymentStatus are strings, while comfortStatus, speedStatus and
     * smoothStatus are ints, so a text value and its status code are stored and set independently.
     */
    public String icinfo;
    public String speed;
    public String smooth;
    public String paymentStatus;
    public int comfortStatus;
    public int speedStatus;
    public int smoothStatus;
    /**
     * Three separate PayTypeModel slots, each null until set; they share an instance only if the
     * caller passes the same one.
     */
    public PayTypeModel wxpay;
    public PayTypeModel alipay;
    public PayTypeModel ylpay;
    /**
     * Null until set; each getter below returns the list stored here, so changes made through it
     * are seen by every holder of this bean.
     */
    public List<PointPreListBean> pointPreList;
    public List<StationListBean> stationList;
    public List<OffLineStationBean> offLineList;

    /**
     * Marks a stretch between startLabelNo and endLabelNo; the class does not require start to be
     * less than or equal to end.
     */
    public static class OffLineStationBean implements Serializable{
        public int startLabelNo;
        public int endLabelNo;
        /**
         * Same names and String types as the matching fields of StationListBean, but the two are
         * separate copies and setting one does not update the other.
         */
        public String offLineString;
        public String offBusType;

        public int getEndLabelNo() {
            return endLabelNo;
        }

        public String getOffBusType() {
            return offBusType;
        }

        public String getOffLineString() {
            return offLineString;
        }

        public int getStartLabelNo() {
            return startLabelNo;
        }

        public void setEndLabelNo(int endLabelNo) {
            this.endLabelNo = endLabelNo;
        }

        public void setOffBusType(String offBusType) {
            this.offBusType = offBusType;
        }

        public void setOffLineString(String offLineString) {
            this.offLineString = offLineString;
        }

        public void setStartLabelNo(int startLabelNo) {
            this.startLabelNo = startLabelNo;
        }
    }

    /**
     * comfortStatus, speedStatus and smoothStatus each stay 0 until their setter runs or the field
     * is assigned directly.
     */
    public int getComfortStatus() {
        return comfortStatus;
    }

    public void setComfortStatus(int comfortStatus) {
        this.comfortStatus = comfortStatus;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSmooth() {
        return smooth;
    }

    public void setSmooth(String smooth) {
        this.smooth = smooth;
    }

    public int getSpeedStatus() {
        return speedStatus;
    }

    public void setSpeedStatus(int speedStatus) {
        this.speedStatus = speedStatus;
    }

    public int getSmoothStatus() {
        return smoothStatus;
    }

    public void setSmoothStatus(int smoothStatus) {
        this.smoothStatus = smoothStatus;
    }

    public int getIsUpDown() {
        return isUpDown;
    }

    public void setIsUpDown(int isUpDown) {
        this.isUpDown = isUpDown;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Returns null when no off-line stretches were set, rather than an empty list.
     */
    public List<OffLineStationBean> getOffLineList() {
        return offLineList;
    }

    public void setOffLineList(List<OffLineStationBean> offLineList) {
        this.offLineList = offLineList;
    }

    public PayTypeModel getWxpay() {
        return wxpay;
    }

    public void setWxpay(PayTypeModel wxpay) {
        this.wxpay = wxpay;
    }

    public PayTypeModel getAlipay() {
        return alipay;
    }

    public void setAlipay(PayTypeModel alipay) {
        this.alipay = alipay;
    }

    public PayTypeModel getYlpay() {
        return ylpay;
    }

    public void setYlpay(PayTypeModel ylpay) {
        this.ylpay = ylpay;
    }

    public String getIcinfo() {
        return icinfo;
    }

    public void setIcinfo(String icinfo) {
        this.icinfo = icinfo;
    }

    public String getFirstStation() {
        return firstStation;
    }

    public void setFirstStation(String firstStation) {
        this.firstStation = firstStation;
    }

    public String getLastStation() {
        return lastStation;
    }

    public void setLastStation(String lastStation) {
        this.lastStation = lastStation;
    }

    public List<PointPreListBean> getPointPreList() {
        return pointPreList;
    }

    public void setPointPreList(List<PointPreListBean> pointPreList) {
        this.pointPreList = pointPreList;
    }

    public String getLineNo() {
        return lineNo;
    }

    public void setLineNo(String lineNo) {
        this.lineNo = lineNo;
    }

    public List<StationListBean> getStationList() {
        return stationList;
    }

    public void setStationList(List<StationListBean> stationList) {
        this.stationList = stationList;
    }

    /**
     * A title, key and content triple, the shared type of the wxpay, alipay and ylpay fields.
     */
    public static class PayTypeModel implements Serializable {
        public String title;
        public String key;
        public String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * One entry of pointPreList: an int pointNo with pointLng and pointLat as doubles; nothing
     * here sorts the list by pointNo or checks that the numbers are unique.
     */
    public static class PointPreListBean implements Serializable {
        public int pointNo;
        /**
         * Both coordinates default to 0.0, so a point never set still reads as a pair of zeros.
         */
        public double pointLng;
        public double pointLat;

        public int getPointNo() {
            return pointNo;
        }

        public void setPointNo(int pointNo) {
            this.pointNo = pointNo;
        }

        public double getPointLng() {
            return pointLng;
        }

        public void setPointLng(double pointLng) {
            this.pointLng = pointLng;
        }

        public double getPointLat() {
            return pointLat;
        }

        public void setPointLat(double pointLat) {
            this.pointLat = pointLat;
        }
    }

    /**
     * One station on the line; Comparable lets a list of these be sorted by stationDistance
     * through compareTo below, while distance, labelNo and every other field play no part in the
     * order.
     */
    public static class StationListBean implements Serializable, Comparable<StationListBean> {
        /**
         * stationDistance drives sorting; distance is a separate value that compareTo ignores, so
         * setting only distance leaves the sort order unchanged.
         */
        public double stationDistance;
        public double distance;
        /**
         * An int label number, like LineRoadModel.labelNo, StationBusModel.labelNo and the start
         * and end numbers of OffLineStationBean; no code here ties these values together.
         */
        public int labelNo;
        public int stationId;
        public String firstBusTime;
        public String stationName;
        public StationTypeModel stationType;
        public double lat;
        public double lng;
        /**
         * Holds one LineRoadModel for this station, not a list, so only one speed and label number
         * are linked per station.
         */
        public LineRoadModel lineRoadMode;
        public String offBusType;
        public String offLineString;
        /**
         * outStationBusList and onStationBusList are separate lists of StationBusModel, each null
         * until set, and a bus may sit in either, both or neither since nothing here checks.
         */
        public List<StationBusModel> outStationBusList;
        public List<StationBusModel> onStationBusList;

        public double getStationDistance() {
            return stationDistance;
        }

        public void setStationDistance(double stationDistance) {
            this.stationDistance = stationDistance;
        }

        public String getOffLineString() {
            return offLineString;
        }

        public void setOffLineString(String offLineString) {
            this.offLineString = offLineString;
        }

        public String getOffBusType() {
            return offBusType;
        }

        public void setOffBusType(String offBusType) {
            this.offBusType = offBusType;
        }

        public String getFirstBusTime() {
            return firstBusTime;
        }

        public void setFirstBusTime(String firstBusTime) {
            this.firstBusTime = firstBusTime;
        }

        public LineRoadModel getLineRoadMode() {
            return lineRoadMode;
        }

        public void setLineRoadMode(LineRoadModel lineRoadMode) {
            this.lineRoadMode = lineRoadMode;
        }

        public List<StationBusModel> getOutStationBusList() {
            return outStationBusList;
        }

        public void setOutStationBusList(List<StationBusModel> outStationBusList) {
            this.outStationBusList = outStationBusList;
        }

        public List<StationBusModel> getOnStationBusList() {
            return onStationBusList;
        }

        public void setOnStationBusList(List<StationBusModel> onStationBusList) {
            this.onStationBusList = onStationBusList;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public int getLabelNo() {
            return labelNo;
        }

        public void setLabelNo(int labelNo) {
            this.labelNo = labelNo;
        }

        public int getStationId() {
            return stationId;
        }

        public void setStationId(int stationId) {
            this.stationId = stationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public StationTypeModel getStationType() {
            return stationType;
        }

        public void setStationType(StationTypeModel stationType) {
            this.stationType = stationType;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        // Orders stations by distance, using Double.compare
        @Override
        public int compareTo(StationListBean o) {
            // Example: 10.7 vs 10.2 gives a positive result, and 3.0 vs 12.5 a negative one.
            // NaN sorts after every other value. Collections.sort is stable, so tied stations
            // keep their earlier order.
            return Double.compare(this.getStationDistance(), o.getStationDistance());
        }
    }
}
