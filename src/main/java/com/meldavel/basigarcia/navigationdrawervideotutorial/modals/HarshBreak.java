/*
 * Describes one exception event on a vehicle trip: its type, speed, start and end times,
 * coordinates, locations, duration, distance and final journey status. Speed is a long that starts
 * at 0; every other value is a String that stays null until set. Each field has one getter and one
 * setter. AlertListElement uses this class as the element type of eight of its alert lists.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public   class HarshBreak {

    private String exception_type;
    private String journeyStatusfinal;
    private long speed;
    /**
     * Coordinates are stored as text, so callers must parse them before any arithmetic or map use.
     */
    private String startLong;
    private String startlat;
    /**
     * Reached through getkm and setkm, whose lower-case name differs from the field's upper case.
     */
    private String KM;
    /**
     * Package-private, unlike its private neighbours, so classes in this package can also read or
     * set it directly.
     */
    String startlocation;
    private String duration;
    private String starttime;
    private String endlocation;
    private String vehicle_no;
    private String endtime;
    private String endlat;
    private String endLong;

    public String getStartlocation() {
        return startlocation;
    }

    public void setStartlocation(String startlocation) {
        this.startlocation = startlocation;
    }

    public String getException_type() {
        return exception_type;
    }

    public void setException_type(String exception_type) {
        this.exception_type = exception_type;
    }

    public String getStartlat() {
        return startlat;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    public String getkm() {
        return KM;
    }

    public void setkm(String km) {
        this.KM = km;
    }

    public String getJourneyStatusfinal() {
        return journeyStatusfinal;
    }

    public void setJourneyStatusfinal(String journeyStatusfinal) {
        this.journeyStatusfinal = journeyStatusfinal;
    }

    public String getEndlocation() {
        return endlocation;
    }

    public void setEndlocation(String endlocation) {
        this.endlocation = endlocation;
    }


    /**
     * Returns vehicle_no. The accessor name uses camel case while the field keeps the underscore.
     */
    public String getVehicleNo() {
        return vehicle_no;
    }

    public void setVehicleNo(String vehicle_no) {
        this.vehicle_no = vehicle_no;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getStartLong() {
        return startLong;
    }

    public void setStartLong(String startLong) {
        this.startLong = startLong;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndlat() {
        return endlat;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public String getEndLong() {
        return endLong;
    }

    public void setEndLong(String endLong) {
        this.endLong = endLong;
    }

}
