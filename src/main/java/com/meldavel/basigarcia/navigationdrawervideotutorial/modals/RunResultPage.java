/*
 * A reduced vehicle-status row holding fourteen of the fields found in RunResult, all Strings. It
 * is built empty or with a fourteen-argument constructor and then read through plain getters and
 * setters. Nothing is parsed, derived or validated, and an empty instance returns null from every
 * getter.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class RunResultPage {
    String id;
    String gps_time;
    String last_update;
    String veh_reg;
    String timeDiff;
    String icon;
    String veh_destination;
    String gps_speed;
    String latitude;
    String longitude;
    String orientation;
    String status;
    String location;
    String ac;

    /**
     * Every field stays null until its setter runs.
     */
    public RunResultPage() {
    }

    /**
     * The parameter order differs from RunResult's constructor: last_update is third and timeDiff
     * fifth here, and location comes before ac. Values copied from a RunResult by position would
     * therefore land in the wrong fields, and because all parameters are Strings, such a mix-up
     * still compiles.
     */
    public RunResultPage(String id, String gps_time, String last_update, String veh_reg, String timeDiff, String icon, String veh_destination, String gps_speed, String latitude, String longitude, String orientation, String status, String location, String ac) {
        this.id = id;
        this.gps_time = gps_time;
        this.last_update = last_update;
        this.veh_reg = veh_reg;
        this.timeDiff = timeDiff;
        this.icon = icon;
        this.veh_destination = veh_destination;
        this.gps_speed = gps_speed;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orientation = orientation;
        this.status = status;
        this.location = location;
        this.ac = ac;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGps_time() {
        return gps_time;
    }

    public void setGps_time(String gps_time) {
        this.gps_time = gps_time;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getVeh_reg() {
        return veh_reg;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getVeh_destination() {
        return veh_destination;
    }

    public void setVeh_destination(String veh_destination) {
        this.veh_destination = veh_destination;
    }

    /**
     * Speed and coordinates are text and must be parsed before use; null or non-numeric text makes
     * a parse such as Double.parseDouble throw.
     */
    public String getGps_speed() {
        return gps_speed;
    }

    public void setGps_speed(String gps_speed) {
        this.gps_speed = gps_speed;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Last accessor pair; as with the others, the value is stored and returned unchanged.
     */
    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }
}
