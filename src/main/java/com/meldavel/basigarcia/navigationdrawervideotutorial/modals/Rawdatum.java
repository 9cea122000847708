/*
 * Holds one raw telemetry sample for a vehicle: position, speed, heading, odometer, voltage, fuel
 * and temperature, journey status and distance, time strings, nearest point of interest, several
 * Tel-typed readings and a SysProcHost value. Every field is private and has a plain getter and
 * setter; nothing is derived or checked. Primitive fields start at 0 or 0.0 and object and string
 * fields at null, so an unset numeric reading cannot be told from a real zero.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class Rawdatum {

    private double gpsLatitude;
    private String location;

    /**
     * Speed, heading, voltage, fuel and odometer are whole numbers held in long, so the caller
     * must round a fractional reading before storing it; latitude, longitude and tel_temperature
     * are double.
     */
    private long gpsSpeed;
    private long sysMsgType;
    /**
     * Journey distance is a string while the odometer is a long, so the two cannot be added or
     * compared without parsing first.
     */
    private String jny_distance;
    private long gpsOrientation;
    private long telVoltage;
    private long telFuel;
    private double tel_temperature;

    private SysProcHost sysProcHost;
    private long telOdometer;
    private Tel telIgnition;
    private Tel telInput0;
    private Tel telInput1;

    /**
     * Four strings share one declaration. The two time fields are independent, so setting gpsTime
     * does not update gpstimeformatted.
     */
    private String gpstimeformatted, gpsTime, jny_status, nearestPoi;

    private Tel telPanic;
    private Tel telPoweralert;
    private long desMovementid;
    private long sysServiceid;


    /**
     * The longitude field is declared below its accessors. Declaration order has no effect on
     * access, so latitude and longitude still form a pair even though they are declared apart.
     */
    public double getGpsLongitude() {
        return gpsLongitude;
    }

    public void setGpsLongitude(double gpsLongitude) {
        this.gpsLongitude = gpsLongitude;
    }

    private double gpsLongitude;

    public String getNearestPoi() {
        return nearestPoi;
    }

    public void setNearestPoi(String nearestPoi) {
        this.nearestPoi = nearestPoi;
    }

    public String getJnyStatus() {
        return jny_status;
    }

    public void setJnyStatus(String jnyStatus) {
        this.jny_status = jnyStatus;
    }

    public long getTelVoltage() {
        return telVoltage;
    }

    public void setTelVoltage(long telVoltage) {
        this.telVoltage = telVoltage;
    }

    public String getGpsTime() {
        return gpsTime;
    }

    public void setGpsTime(String gpsTime) {
        this.gpsTime = gpsTime;
    }

    /**
     * Both accessors for this field are spelled with a lowercase d after get and set, and callers
     * must use this exact spelling.
     */
    public long getdesMovementid() {
        return desMovementid;
    }

    public void setdesMovementid(long desMovementid) {
        this.desMovementid = desMovementid;
    }

    public String getGpstimeformatted() {
        return gpstimeformatted;
    }

    public void setGpstimeformatted(String gpstimeformatted) {
        this.gpstimeformatted = gpstimeformatted;
    }


    public long getTelFuel() {
        return telFuel;
    }

    public void setTelFuel(long telFuel) {
        this.telFuel = telFuel;
    }

    public SysProcHost getSysProcHost() {
        return sysProcHost;
    }

    public void setSysProcHost(SysProcHost sysProcHost) {
        this.sysProcHost = sysProcHost;
    }

    public Tel getTelInput1() {
        return telInput1;
    }

    public void setTelInput1(Tel telInput1) {
        this.telInput1 = telInput1;
    }


    public Tel getTelInput0() {
        return telInput0;
    }

    public void setTelInput0(Tel telInput0) {
        this.telInput0 = telInput0;
    }

    public Tel getTelIgnition() {
        return telIgnition;
    }

    public void setTelIgnition(Tel telIgnition) {
        this.telIgnition = telIgnition;
    }

    /**
     * The accessor drops the underscore of tel_temperature; getJnyStatus and getJnyDistance
     * likewise read jny_status and jny_distance.
     */
    public double getTelTemperature() {
        return tel_temperature;
    }

    public void setTelTemperature(double telTemperature) {
        this.tel_temperature = telTemperature;
    }

    public String getJnyDistance() {
        return jny_distance;
    }

    public void setJnyDistance(String jnyDistance) {
        this.jny_distance = jnyDistance;
    }

    public long getSysMsgType() {
        return sysMsgType;
    }

    public void setSysMsgType(long sysMsgType) {
        this.sysMsgType = sysMsgType;
    }

    public long getGpsSpeed() {
        return gpsSpeed;
    }

    public void setGpsSpeed(long gpsSpeed) {
        this.gpsSpeed = gpsSpeed;
    }

    public long getGpsOrientation() {
        return gpsOrientation;
    }

    public void setGpsOrientation(long gpsOrientation) {
        this.gpsOrientation = gpsOrientation;
    }

    public long getTelOdometer() {
        return telOdometer;
    }

    public void setTelOdometer(long telOdometer) {
        this.telOdometer = telOdometer;
    }

    public double getGpsLatitude() {
        return gpsLatitude;
    }

    public void setGpsLatitude(double gpsLatitude) {
        this.gpsLatitude = gpsLatitude;
    }

    public long getSysServiceid() {
        return sysServiceid;
    }

    public void setSysServiceid(long sysServiceid) {
        this.sysServiceid = sysServiceid;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Tel getTelPoweralert() {
        return telPoweralert;
    }

    public void setTelPoweralert(Tel telPoweralert) {
        this.telPoweralert = telPoweralert;
    }

    public Tel getTelPanic() {
        return telPanic;
    }

    public void setTelPanic(Tel telPanic) {
        this.telPanic = telPanic;
    }


}
