/*
 * Holds one journey summary decoded from JSON by Gson: a list of journey results under data, a
 * list of path points under patharry, the trip's time span, distances, stoppage and running time,
 * a message and the top speed. Each field's JSON key comes from its SerializedName annotation.
 * Expose keeps the field when Gson is built to drop fields without that annotation. The
 * constructor and setters only store what they receive; nothing is parsed, copied or checked.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Journeymodel {

    /**
     * The empty list is replaced by the constructor's argument, so an object built through the
     * constructor holds whatever list was passed, null included.
     */
    @SerializedName("data")
    @Expose
    private List<todayjourneyResult> data = new ArrayList<>();
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Times, distances and durations stay as the server's strings, so callers must parse them
     * before doing any arithmetic or comparison.
     */
    @SerializedName("fromTime")
    @Expose
    private String fromTime;
    @SerializedName("toTime")
    @Expose
    private String toTime;
    @SerializedName("totalDistance")
    @Expose
    private String totalDistance;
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
     * This is the only numeric field, and it is a primitive, so it can never be null: an absent
     * value reads as 0.0, which looks the same as a real zero.
     */
    @SerializedName("maxspeed")
    @Expose
    private double maxspeed;
    @SerializedName("patharry")
    @Expose
    private List<todayHistoryResult> patharry;

    /**
     * Arguments are assigned in declaration order. Both lists are stored by reference, so later
     * changes to a passed list show through getData and getPatharry.
     */
    public Journeymodel(List<todayjourneyResult> data, String message, String fromTime,
                        String toTime, String totalDistance, String stoppageTime,
                        String runningTime, String totalRunningDistanceKM, double maxspeed,
                        List<todayHistoryResult> patharry) {
        super();
        this.data = data;
        this.message = message;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.totalDistance = totalDistance;
        this.stoppageTime = stoppageTime;
        this.runningTime = runningTime;
        this.totalRunningDistanceKM = totalRunningDistanceKM;
        this.maxspeed = maxspeed;
        this.patharry = patharry;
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

    public double getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(double maxspeed) {
        this.maxspeed = maxspeed;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's path.
     */
    public List<todayHistoryResult> getPatharry() {
        return patharry;
    }

    public void setPatharry(List<todayHistoryResult> patharry) {
        this.patharry = patharry;
    }

}
