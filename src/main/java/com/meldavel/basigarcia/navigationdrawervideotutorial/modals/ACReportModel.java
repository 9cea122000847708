/*
 * Holds one AC usage report as plain values: a list of todayjourneyResult entries plus summary
 * figures such as stoppage, idle distance, average speed, AC and non-AC time and the from and to
 * window. Counters are long and start at 0. Times and distances are kept as String and stay null
 * until set, and success starts as false. It has no logic of its own: callers fill it through the
 * setters and read it back through the getters.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import java.util.List;

public  class ACReportModel {

    private long totalNogps;
    /**
     * Held by reference. setData stores the caller's list as given, so later changes to that list
     * show through getData, and the field is null until set.
     */
    private List<todayjourneyResult> data;
    private String message;
    private long avgSpeedKMH;
    private long totalIdledistance;
    /**
     * Read and written through getACrunningTime and setACrunningTime, whose capital A differs from
     * the field's lower-case a.
     */
    private String aCrunningTime;
    private String totalNonACtime;
    private String totalDistance;
    private String fromTime;
    private String totalACRunningDistanceKM;
    private boolean success;
    private long totalStoppage;

    private String toTime;

    public String getACrunningTime() {
        return aCrunningTime;
    }

    public void setACrunningTime(String aCrunningTime) {
        this.aCrunningTime = aCrunningTime;
    }

    public long getTotalStoppage() {
        return totalStoppage;
    }

    public void setTotalStoppage(long totalStoppage) {
        this.totalStoppage = totalStoppage;
    }

    public List<todayjourneyResult> getData() {
        return data;
    }

    public void setData(List<todayjourneyResult> data) {
        this.data = data;
    }

    public long getTotalNogps() {
        return totalNogps;
    }

    public void setTotalNogps(long totalNogps) {
        this.totalNogps = totalNogps;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getAvgSpeedKMH() {
        return avgSpeedKMH;
    }

    public void setAvgSpeedKMH(long avgSpeedKMH) {
        this.avgSpeedKMH = avgSpeedKMH;
    }

    public long getTotalIdledistance() {
        return totalIdledistance;
    }

    public void setTotalIdledistance(long totalIdledistance) {
        this.totalIdledistance = totalIdledistance;
    }


    public String getTotalNonACtime() {
        return totalNonACtime;
    }

    public void setTotalNonACtime(String totalNonACtime) {
        this.totalNonACtime = totalNonACtime;
    }

    /**
     * Returns false until setSuccess is called, since that is the default of a boolean field.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getTotalACRunningDistanceKM() {
        return totalACRunningDistanceKM;
    }

    /**
     * Stores into totalACRunningDistanceKM even though the parameter is named
     * totalRunningDistanceKM. The value is kept as text and is not parsed.
     */
    public void setTotalACRunningDistanceKM(String totalRunningDistanceKM) {
        this.totalACRunningDistanceKM = totalRunningDistanceKM;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
