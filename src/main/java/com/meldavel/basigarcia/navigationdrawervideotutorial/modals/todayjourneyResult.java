/*
 * Plain holder for one journey segment: start and end coordinates, start and end times with
 * separate match strings, start and end places, and total time, total distance and mode. Each
 * field has a getter and a setter that stores the value as given, with no checks. The coordinate
 * doubles read 0.0 until set, and every text field starts as null. Nothing links the paired from
 * and to values, so each setter changes only its own field.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public  class todayjourneyResult {
    /**
     * The end longitude is named toLong, but the start's is fromLng. Any code that maps these
     * fields by name must use each name exactly as written.
     */
    private double toLong;
    private  String totalTime;
    private double fromLat;
    private double fromLng;
    private String mode;
    private double toLat;
    /**
     * toTimetoMatch is stored apart from toTime, and fromTimetoMatch apart from fromTime. Setting
     * one of a pair leaves the other unchanged.
     */
    private String toTimetoMatch;
    private String startLocation;
    private String fromTime;
    private String fromTimetoMatch;
    /**
     * Total distance and total time are held as text. They must be parsed before they can be
     * compared or added.
     */
    private String totalDistance;
    private String endLocation;
    private String toTime;

    public double getToLong() {
        return toLong;
    }

    public void setToLong(double toLong) {
        this.toLong = toLong;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public double getFromLat() {
        return fromLat;
    }

    public void setFromLat(double fromLat) {
        this.fromLat = fromLat;
    }

    public double getFromLng() {
        return fromLng;
    }

    public void setFromLng(double fromLng) {
        this.fromLng = fromLng;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public double getToLat() {
        return toLat;
    }

    public void setToLat(double toLat) {
        this.toLat = toLat;
    }

    public String getToTimetoMatch() {
        return toTimetoMatch;
    }

    public void setToTimetoMatch(String toTimetoMatch) {
        this.toTimetoMatch = toTimetoMatch;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getFromTimetoMatch() {
        return fromTimetoMatch;
    }

    public void setFromTimetoMatch(String fromTimetoMatch) {
        this.fromTimetoMatch = fromTimetoMatch;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }
}
