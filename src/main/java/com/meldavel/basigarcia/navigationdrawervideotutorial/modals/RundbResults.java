/*
 * Holds one flat row of a vehicle's state, with driver, position and status kept as single fields.
 * Apart from id and gpstatus every value is a String, including speed, power, alertCount, lat and
 * lng, so callers parse them before doing arithmetic, and a blank or non-numeric string fails
 * there. The class only stores values. It can be filled all at once through the full constructor,
 * or field by field through the no-arg constructor and the setters.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class RundbResults {

    int id;
    String vehicleid;
    String vehnum;
    String gpsdate;
    String mode;
    String speed;
    String location;
    String ac;
    String power;
    /**
     * gpstatus is the only status held as an int; it reads 0 when not set.
     */
    int gpstatus;
    String drivername;
    String drivernum;
    String ignState;
    String modeTime;
    String alertCount;
    String poi;
    String lat;
    String lng;
    String Elock;

    /**
     * Arguments are assigned by position to nineteen fields, and seventeen of them are Strings.
     * Passing two Strings in swapped order therefore compiles and stores each value in the other's
     * field.
     */
    public RundbResults(int id, String vehicleid, String vehnum, String gpsdate, String mode, String speed, String location, String ac, String power, int gpstatus, String drivername, String drivernum, String ignState, String modeTime, String alertCount, String poi, String lat, String lng, String elock) {
        this.id = id;
        this.vehicleid = vehicleid;
        this.vehnum = vehnum;
        this.gpsdate = gpsdate;
        this.mode = mode;
        this.speed = speed;
        this.location = location;
        this.ac = ac;
        this.power = power;
        this.gpstatus = gpstatus;
        this.drivername = drivername;
        this.drivernum = drivernum;
        this.ignState = ignState;
        this.modeTime = modeTime;
        this.alertCount = alertCount;
        this.poi = poi;
        this.lat = lat;
        this.lng = lng;
        // The field is capitalised and the parameter is not, so no this is needed to tell them
        // apart.
        Elock = elock;
    }
    /**
     * Leaves id and gpstatus at 0 and every String field null until set.
     */
    public RundbResults() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVehicleid() {
        return vehicleid;
    }

    public void setVehicleid(String vehicleid) {
        this.vehicleid = vehicleid;
    }

    public String getVehnum() {
        return vehnum;
    }

    public void setVehnum(String vehnum) {
        this.vehnum = vehnum;
    }

    public String getGpsdate() {
        return gpsdate;
    }

    public void setGpsdate(String gpsdate) {
        this.gpsdate = gpsdate;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public int getGpstatus() {
        return gpstatus;
    }

    public void setGpstatus(int gpstatus) {
        this.gpstatus = gpstatus;
    }

    public String getDrivername() {
        return drivername;
    }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getDrivernum() {
        return drivernum;
    }

    public void setDrivernum(String drivernum) {
        this.drivernum = drivernum;
    }

    public String getIgnState() {
        return ignState;
    }

    public void setIgnState(String ignState) {
        this.ignState = ignState;
    }

    public String getModeTime() {
        return modeTime;
    }

    public void setModeTime(String modeTime) {
        this.modeTime = modeTime;
    }

    public String getAlertCount() {
        return alertCount;
    }

    public void setAlertCount(String alertCount) {
        this.alertCount = alertCount;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getElock() {
        return Elock;
    }

    public void setElock(String elock) {
        Elock = elock;
    }
}
