/*
 * Models a journey reply for a time range: a list of todayjourneyResult entries plus the message,
 * the from and to times, and totals for distance, stoppage, running time and running distance, all
 * kept as text. Gson fills each field from the JSON key named in its SerializedName annotation,
 * and Expose marks it for Gson's exposed-only mode. The class only stores values and enforces no
 * rules of its own.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datejourneyy {
    /**
     * The empty-list default is replaced by the constructor argument, so the field is null
     * whenever null is passed in.
     */
    @SerializedName("data")
    @Expose
    private List<todayjourneyResult> data =new ArrayList<>();
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("fromTime")
    @Expose
    private String fromTime;
    @SerializedName("toTime")
    @Expose
    private String toTime;
    @SerializedName("totalDistance")
    @Expose
    private String totalDistance;
    /**
     * Durations and distances here are Strings as received, so any sum or comparison needs parsing
     * by the caller first.
     */
    @SerializedName("stoppageTime")
    @Expose
    private String stoppageTime;
    @SerializedName("runningTime")
    @Expose
    private String runningTime;
    @SerializedName("totalRunningDistanceKM")
    @Expose
    private String totalRunningDistanceKM;

    /**
     * Sets all eight values in this order, seven of them Strings, so swapping two still compiles.
     * No no-argument constructor is declared.
     */
    public Datejourneyy(List<todayjourneyResult> data, String message, String fromTime, String toTime, String totalDistance, String stoppageTime, String runningTime, String totalRunningDistanceKM) {
        this.data = data;
        this.message = message;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.totalDistance = totalDistance;
        this.stoppageTime = stoppageTime;
        this.runningTime = runningTime;
        this.totalRunningDistanceKM = totalRunningDistanceKM;
    }

    public List<todayjourneyResult> getData() {
        return data;
    }

    public void setData(List<todayjourneyResult> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getStoppageTime() {
        return stoppageTime;
    }

    public void setStoppageTime(String stoppageTime) {
        this.stoppageTime = stoppageTime;
    }

    public String getRunningTime() {
        return runningTime;
    }

    public void setRunningTime(String runningTime) {
        this.runningTime = runningTime;
    }

    public String getTotalRunningDistanceKM() {
        return totalRunningDistanceKM;
    }

    public void setTotalRunningDistanceKM(String totalRunningDistanceKM) {
        this.totalRunningDistanceKM = totalRunningDistanceKM;
    }
}
