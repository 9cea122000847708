/*
 * Holds one vehicle's row for a running-status view: id, registration, GPS time, speed, position
 * and heading, status and icon, AC, temperature, fuel and power flags, trip source and
 * destination, repair, last update and time difference, and driver and party details. Every value
 * is a String, so nothing is parsed or converted here and callers must parse numbers and times
 * themselves. It can be built empty and filled through setters, or built in one step with the
 * 29-argument constructor.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class RunResult {
    String id;
    String gps_time;
    String veh_reg;
    String icon;
    String veh_destination;
    String gps_speed;
    String latitude;
    String longitude;
    String orientation;
    String status;
    String ac;
    String is_temp;
    String location;
    String temp;
    /**
     * The field name is capitalised, so the constructor and setDuty assign it without this: their
     * parameter duty is a different identifier.
     */
    String Duty;
    String gps;
    String fuel;
    /**
     * Spelled mainower, as are getMainower and setMainower, and callers must use this spelling.
     */
    String mainower;
    String trip_status;
    String status_time;
    String source;
    String destination;
    String repair;
    String last_update;
    String timeDiff;
    String probableDestination;
    /**
     * These three fields share one declaration and are also the last three constructor arguments,
     * in this order.
     */
    String driver_name,party_name,driver_no;

    /**
     * All 29 parameters are Strings, so an argument passed in the wrong position still compiles
     * and silently lands in the wrong field. The order is id, gps_time, veh_reg, icon,
     * veh_destination, gps_speed, latitude, longitude, orientation, status, ac, is_temp, location,
     * temp, duty, gps, fuel, mainower, trip_status, status_time, source, destination, repair,
     * last_update, timeDiff, probableDestination, driver_name, party_name, driver_no.
     */
    public RunResult(String id, String gps_time, String veh_reg, String icon, String veh_destination, String gps_speed, String latitude, String longitude, String orientation, String status, String ac, String is_temp, String location, String temp, String duty, String gps, String fuel, String mainower, String trip_status, String status_time, String source, String destination, String repair, String last_update, String timeDiff, String probableDestination,String driver_name,String party_name,String driver_no) {
        this.id = id;
        this.gps_time = gps_time;
        this.veh_reg = veh_reg;
        this.icon = icon;
        this.veh_destination = veh_destination;
        this.gps_speed = gps_speed;
        this.latitude = latitude;
        this.longitude = longitude;
        this.orientation = orientation;
        this.status = status;
        this.ac = ac;
        this.is_temp = is_temp;
        this.location = location;
        this.temp = temp;
        Duty = duty;
        this.gps = gps;
        this.fuel = fuel;
        this.mainower = mainower;
        this.trip_status = trip_status;
        this.status_time = status_time;
        this.source = source;
        this.destination = destination;
        this.repair = repair;
        this.last_update = last_update;
        this.timeDiff = timeDiff;
        this.probableDestination = probableDestination;
        this.driver_name=driver_name;
        this.party_name=party_name;
        this.driver_no=driver_no;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter runs and display code
     * must guard every value.
     */
    public RunResult() {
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

    public String getVeh_reg() {
        return veh_reg;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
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
     * Speed, latitude and longitude are text and must be parsed before use, for example with
     * Double.parseDouble(getLatitude()), which throws on null or non-numeric text.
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

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(String is_temp) {
        this.is_temp = is_temp;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getDuty() {
        return Duty;
    }

    public void setDuty(String duty) {
        Duty = duty;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    public String getMainower() {
        return mainower;
    }

    public void setMainower(String mainower) {
        this.mainower = mainower;
    }

    public String getTrip_status() {
        return trip_status;
    }

    public void setTrip_status(String trip_status) {
        this.trip_status = trip_status;
    }

    public String getStatus_time() {
        return status_time;
    }

    public void setStatus_time(String status_time) {
        this.status_time = status_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getRepair() {
        return repair;
    }

    public void setRepair(String repair) {
        this.repair = repair;
    }

    /**
     * last_update, gps_time, status_time and timeDiff are separate strings, so changing one leaves
     * the others untouched and callers must keep them consistent.
     */
    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getProbableDestination() {
        return probableDestination;
    }

    public void setProbableDestination(String probableDestination) {
        this.probableDestination = probableDestination;
    }


    /**
     * The driver and party accessors come last; like every other accessor here, they store or
     * return the value unchanged.
     */
    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }
    public String getDriver_no() {
        return driver_no;
    }

    public void setDriver_no(String driver_no) {
        this.driver_no = driver_no;
    }
}
