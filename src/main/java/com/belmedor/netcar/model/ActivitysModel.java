/*
 * Carries a trip's start and end station names plus optional scenic name, image and details, all
 * as plain mutable strings. Every field is public and also has a getter and setter, so code may
 * write fields directly without going through the setters; neither path validates or trims
 * anything.
 */
package com.belmedor.netcar.model;

public class ActivitysModel {
    public String startStationName;

    public String endStationName;

    public String scenicImg;

    public String scenicName;

    public String scenicDetails;

    /**
     * Sets only the two station names; scenicName, scenicImg and scenicDetails stay null until a
     * setter or a direct field write fills them.
     */
    public ActivitysModel(String startStationName, String endStationName) {
        this.startStationName = startStationName;
        this.endStationName = endStationName;
    }

    public String getEndStationName() {
        return endStationName;
    }

    public String getScenicDetails() {
        return scenicDetails;
    }

    public String getScenicImg() {
        return scenicImg;
    }

    public String getScenicName() {
        return scenicName;
    }

    public String getStartStationName() {
        return startStationName;
    }

    public void setEndStationName(String endStationName) {
        this.endStationName = endStationName;
    }

    public void setScenicDetails(String scenicDetails) {
        this.scenicDetails = scenicDetails;
    }

    public void setScenicImg(String scenicImg) {
        this.scenicImg = scenicImg;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public void setStartStationName(String startStationName) {
        this.startStationName = startStationName;
    }

    /**
     * The argument order differs from the two-argument constructor: the three scenic values come
     * first, then the start and end station names.
     */
    public ActivitysModel(String scenicName, String scenicImg, String scenicDetails, String startStationName, String endStationName) {
        this.scenicName = scenicName;
        this.scenicImg = scenicImg;
        this.scenicDetails = scenicDetails;
        this.startStationName = startStationName;
        this.endStationName = endStationName;
    }
}
