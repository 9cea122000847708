/*
 * Carries one nearby-vehicle record: timestamp, coordinates, movement and service ids,
 * registration, distance and speed, all held as strings and null until their setters run.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class NearbyResponse {

    /**
     * The field name is capitalised, so setDatetime can assign it without this: the lowercase
     * parameter datetime is a different identifier.
     */
    String Datetime;
    /**
     * Coordinates, distance and speed stay as text, so callers must parse them, for example with
     * Double.parseDouble, before plotting or comparing; a null or non-numeric value throws at that
     * point.
     */
    String gps_latitude,gps_longitude;
    String des_movement_id;
    String sys_service_id;
    String veh_reg;
    String distance,gps_speed;

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public String getGps_latitude() {
        return gps_latitude;
    }

    public void setGps_latitude(String gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public String getGps_longitude() {
        return gps_longitude;
    }

    public void setGps_longitude(String gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    public String getDes_movement_id() {
        return des_movement_id;
    }

    public void setDes_movement_id(String des_movement_id) {
        this.des_movement_id = des_movement_id;
    }

    public String getSys_service_id() {
        return sys_service_id;
    }

    public void setSys_service_id(String sys_service_id) {
        this.sys_service_id = sys_service_id;
    }

    public String getVeh_reg() {
        return veh_reg;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGps_speed() {
        return gps_speed;
    }

    public void setGps_speed(String gps_speed) {
        this.gps_speed = gps_speed;
    }
}
