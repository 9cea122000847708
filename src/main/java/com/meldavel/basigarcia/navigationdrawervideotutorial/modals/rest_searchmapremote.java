/*
 * Holds one record of 38 values, 37 of them Strings and statuss an int. The single constructor
 * fills every value at once, and paired getters and setters then read or replace one value at a
 * time. No method computes or checks anything: each getter returns the field as last stored and
 * each setter overwrites it. Null or empty text therefore passes through untouched, and keeping
 * values consistent with each other is left to the code that builds or changes the record.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

/**
 * Because the 38-argument constructor is declared, Java supplies no no-argument constructor, so
 * every instance created in code must pass all 38 values.
 */
public class rest_searchmapremote {

    /**
     * The fields have no access modifier, so code in the same package can read or write them
     * directly and bypass the setters. None carries a serialization annotation, so any name-based
     * mapping sees the exact field names, including capitalized ones such as Speed, Location,
     * Source and Party.
     */
    String Speed;
    String VehicleNumber;
    String lastUpdate;
    String lat;
    String lang;
    String distance;
    String running_hr;
    String idlehour;
    String Location;
    String gps_fix;
    String timeDiff;
    String tel_voltage;
    String poweronoff;
    String aconoff;
    String ignition;
    String  driverName;
    String driverNo;
    String status;
    String is_temp;
    String icon;
    String temp;
    String route;
    String Source;
    String destination;
    String Party;
    String si_name2;
    String gpslat;
    String gpslong;
    String poistatus;
    String controllpowerstatus;
    String controllock;
    String gatelock;
    String lockstatuscompany;
    String lockstatus;
    String remotestatus;
    String mobilenum;
    /**
     * statuss is the only primitive field, so it can never hold null, and a caller with no value
     * must still pass some int, for example 0.
     */
    int statuss;
    String message;

    /**
     * Arguments are positional and 37 of them are String, so passing two in the wrong order, for
     * example lat and lang swapped, still compiles and stores each value under the other's name.
     * The parameter order matches the field declaration order.
     */
    public rest_searchmapremote(String speed, String vehicleNumber, String lastUpdate, String lat, String lang, String distance, String running_hr, String idlehour, String location, String gps_fix, String timeDiff, String tel_voltage, String poweronoff, String aconoff, String ignition, String driverName, String driverNo, String status, String is_temp, String icon, String temp, String route, String source, String destination, String party, String si_name2, String gpslat, String gpslong, String poistatus, String controllpowerstatus, String controllock, String gatelock, String lockstatuscompany, String lockstatus, String remotestatus, String mobilenum, int statuss, String message) {
        // No this. is needed here because the field Speed and the parameter speed differ in case,
        // and Java names are case-sensitive; the same holds for VehicleNumber, Location, Source
        // and Party.
        Speed = speed;
        VehicleNumber = vehicleNumber;
        // Where the field and the parameter share a name, this. is required; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.lastUpdate = lastUpdate;
        this.lat = lat;
        this.lang = lang;
        this.distance = distance;
        this.running_hr = running_hr;
        this.idlehour = idlehour;
        Location = location;
        this.gps_fix = gps_fix;
        this.timeDiff = timeDiff;
        this.tel_voltage = tel_voltage;
        this.poweronoff = poweronoff;
        this.aconoff = aconoff;
        this.ignition = ignition;
        this.driverName = driverName;
        this.driverNo = driverNo;
        this.status = status;
        this.is_temp = is_temp;
        this.icon = icon;
        this.temp = temp;
        this.route = route;
        Source = source;
        this.destination = destination;
        Party = party;
        this.si_name2 = si_name2;
        this.gpslat = gpslat;
        this.gpslong = gpslong;
        this.poistatus = poistatus;
        this.controllpowerstatus = controllpowerstatus;
        this.controllock = controllock;
        this.gatelock = gatelock;
        this.lockstatuscompany = lockstatuscompany;
        this.lockstatus = lockstatus;
        this.remotestatus = remotestatus;
        this.mobilenum = mobilenum;
        this.statuss = statuss;
        this.message = message;
    }

    /**
     * Each getter hands back the stored String reference, and since String is immutable a caller
     * cannot change this object's state through it.
     */
    public String getSpeed() {
        return Speed;
    }

    /**
     * Each setter replaces the value with no check, so null, empty text or text that is not a
     * number is stored as given.
     */
    public void setSpeed(String speed) {
        Speed = speed;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRunning_hr() {
        return running_hr;
    }

    public void setRunning_hr(String running_hr) {
        this.running_hr = running_hr;
    }

    public String getIdlehour() {
        return idlehour;
    }

    public void setIdlehour(String idlehour) {
        this.idlehour = idlehour;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getGps_fix() {
        return gps_fix;
    }

    public void setGps_fix(String gps_fix) {
        this.gps_fix = gps_fix;
    }

    public String getTimeDiff() {
        return timeDiff;
    }

    public void setTimeDiff(String timeDiff) {
        this.timeDiff = timeDiff;
    }

    public String getTel_voltage() {
        return tel_voltage;
    }

    public void setTel_voltage(String tel_voltage) {
        this.tel_voltage = tel_voltage;
    }

    public String getPoweronoff() {
        return poweronoff;
    }

    public void setPoweronoff(String poweronoff) {
        this.poweronoff = poweronoff;
    }

    public String getAconoff() {
        return aconoff;
    }

    public void setAconoff(String aconoff) {
        this.aconoff = aconoff;
    }

    public String getIgnition() {
        return ignition;
    }

    public void setIgnition(String ignition) {
        this.ignition = ignition;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_temp() {
        return is_temp;
    }

    public void setIs_temp(String is_temp) {
        this.is_temp = is_temp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String source) {
        Source = source;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getParty() {
        return Party;
    }

    public void setParty(String party) {
        Party = party;
    }

    public String getSi_name2() {
        return si_name2;
    }

    public void setSi_name2(String si_name2) {
        this.si_name2 = si_name2;
    }

    /**
     * gpslat and gpslong are kept apart from lat and lang. Nothing here copies one pair into the
     * other, so each pair holds only what its own constructor arguments or setters supplied.
     */
    public String getGpslat() {
        return gpslat;
    }

    public void setGpslat(String gpslat) {
        this.gpslat = gpslat;
    }

    public String getGpslong() {
        return gpslong;
    }

    public void setGpslong(String gpslong) {
        this.gpslong = gpslong;
    }

    public String getPoistatus() {
        return poistatus;
    }

    public void setPoistatus(String poistatus) {
        this.poistatus = poistatus;
    }

    public String getControllpowerstatus() {
        return controllpowerstatus;
    }

    public void setControllpowerstatus(String controllpowerstatus) {
        this.controllpowerstatus = controllpowerstatus;
    }

    public String getControllock() {
        return controllock;
    }

    public void setControllock(String controllock) {
        this.controllock = controllock;
    }

    public String getGatelock() {
        return gatelock;
    }

    public void setGatelock(String gatelock) {
        this.gatelock = gatelock;
    }

    public String getLockstatuscompany() {
        return lockstatuscompany;
    }

    public void setLockstatuscompany(String lockstatuscompany) {
        this.lockstatuscompany = lockstatuscompany;
    }

    public String getLockstatus() {
        return lockstatus;
    }

    public void setLockstatus(String lockstatus) {
        this.lockstatus = lockstatus;
    }

    public String getRemotestatus() {
        return remotestatus;
    }

    public void setRemotestatus(String remotestatus) {
        this.remotestatus = remotestatus;
    }

    public String getMobilenum() {
        return mobilenum;
    }

    public void setMobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

    /**
     * Returns the int from the constructor or from the last setStatuss call; unlike the other
     * getters, it can never return null.
     */
    public int getStatuss() {
        return statuss;
    }

    public void setStatuss(int statuss) {
        this.statuss = statuss;
    }

    public String getMessage() {
        return message;
    }

    /**
     * message is the last field, so in the constructor it is the final argument, directly after
     * the int statuss.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
