/*
 * Holds one entry of nearbyvehicle's list: a time String, latitude and longitude, an int
 * sys_service_id, registration, phone and driver name Strings, and distance and speed doubles. All
 * values pass through the constructor or setters unchanged and nothing is computed here. distance
 * is whatever the producer supplied, with no unit or range fixed by this class.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class nearbylist {

    /**
     * The field name Datetime is capitalized behind getDatetime and setDatetime, and the lowercase
     * parameter is what lets the unqualified assignment reach it.
     */
    String Datetime;
    double gps_latitude;
    double gps_longitude;
    /**
     * An int here, while mapVehicleBody keeps sys_service_id as a String, so moving a value
     * between the two needs conversion.
     */
    int sys_service_id;
    String veh_reg;
    String veh_phone_number;
    String veh_driver_name;
    double distance;
    double gps_speed;

    /**
     * Nine positional arguments with neighbouring doubles (latitude and longitude, distance and
     * speed) and Strings. Swapping two of the same type compiles and silently stores them in the
     * wrong fields.
     */
    public nearbylist(String datetime, double gps_latitude, double gps_longitude, int sys_service_id, String veh_reg, String veh_phone_number, String veh_driver_name, double distance, double gps_speed) {
        Datetime = datetime;
        this.gps_latitude = gps_latitude;
        this.gps_longitude = gps_longitude;
        this.sys_service_id = sys_service_id;
        this.veh_reg = veh_reg;
        this.veh_phone_number = veh_phone_number;
        this.veh_driver_name = veh_driver_name;
        this.distance = distance;
        this.gps_speed = gps_speed;
    }

    public String getDatetime() {
        return Datetime;
    }

    public void setDatetime(String datetime) {
        Datetime = datetime;
    }

    public double getGps_latitude() {
        return gps_latitude;
    }

    public void setGps_latitude(double gps_latitude) {
        this.gps_latitude = gps_latitude;
    }

    public double getGps_longitude() {
        return gps_longitude;
    }

    public void setGps_longitude(double gps_longitude) {
        this.gps_longitude = gps_longitude;
    }

    public int getSys_service_id() {
        return sys_service_id;
    }

    public void setSys_service_id(int sys_service_id) {
        this.sys_service_id = sys_service_id;
    }

    public String getVeh_reg() {
        return veh_reg;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
    }

    public String getVeh_phone_number() {
        return veh_phone_number;
    }

    public void setVeh_phone_number(String veh_phone_number) {
        this.veh_phone_number = veh_phone_number;
    }

    public String getVeh_driver_name() {
        return veh_driver_name;
    }

    public void setVeh_driver_name(String veh_driver_name) {
        this.veh_driver_name = veh_driver_name;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getGps_speed() {
        return gps_speed;
    }

    public void setGps_speed(double gps_speed) {
        this.gps_speed = gps_speed;
    }
}
