/*
 * Holds one live status reply: a message String plus a single livelist.list object. That object
 * carries readings and points to a livelist.latLngDtl with position, address and driver contact.
 * Nothing is validated, so unset numbers read 0 or 0.0 and unset Strings or nested objects read
 * null. Readers must null-check getList() and then getLatLngDtl() before going deeper.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class livelist {

    String message;
    /**
     * Despite its name, this holds one object of the nested list class, not a collection.
     */
    private com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist.list list;

/**
 * Shares its simple name with elocksearchdata.latLngDtl but is an unrelated class, so the two
 * cannot be assigned to each other.
 */
public static class latLngDtl{

    double lat;
    double lng;
    /**
     * A separate text field that setting lat or lng does not update, nor the other way round.
     */
    String latlong;
    String addr;
    String city;
    String gpstime;
    /**
     * Driver name and number sit here beside the position, whereas elocksearchdata keeps them in
     * its own drivers class.
     */
    String driverName;
    String driverNumber;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getLatlong() {
        return latlong;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGpstime() {
        return gpstime;
    }

    public void setGpstime(String gpstime) {
        this.gpstime = gpstime;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }
}



    /**
     * Its latLngDtl field is declared below the accessors that use it, which Java allows because
     * field names resolve across the whole class.
     */
    public static class list {


        double speed;

        String ignState;
        double fuel;
        String mode;


        String modeTime;
        int gpsStatus;
        double main_powervoltage;
        String aconoff;

        public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist.latLngDtl getLatLngDtl() {
            return latLngDtl;
        }

        public void setLatLngDtl(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist.latLngDtl latLngDtl) {
            this.latLngDtl = latLngDtl;
        }

        private com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist.latLngDtl latLngDtl;

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public String getIgnState() {
            return ignState;
        }

        public void setIgnState(String ignState) {
            this.ignState = ignState;
        }

        public double getFuel() {
            return fuel;
        }

        public void setFuel(double fuel) {
            this.fuel = fuel;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getModeTime() {
            return modeTime;
        }

        public void setModeTime(String modeTime) {
            this.modeTime = modeTime;
        }

        public int getGpsStatus() {
            return gpsStatus;
        }

        public void setGpsStatus(int gpsStatus) {
            this.gpsStatus = gpsStatus;
        }

        public double getMain_powervoltage() {
            return main_powervoltage;
        }

        public void setMain_powervoltage(double main_powervoltage) {
            this.main_powervoltage = main_powervoltage;
        }

        public String getAconoff() {
            return aconoff;
        }

        public void setAconoff(String aconoff) {
            this.aconoff = aconoff;
        }

        /**
         * A String here, unlike elocksearchdata's long vId, so comparing the two needs an explicit
         * conversion.
         */
        String vehid;

        public String getVehid() {
            return vehid;
        }

        public void setVehid(String vehid) {
            this.vehid = vehid;
        }

        public String getVeh_reg() {
            return veh_reg;
        }

        public void setVeh_reg(String veh_reg) {
            this.veh_reg = veh_reg;
        }

        String veh_reg;




    }

    /**
     * Stores both arguments as given, so a null list is accepted and later returned by getList().
     */
    public livelist(String message, com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist.list list) {
        this.message = message;
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist.list getList() {
        return list;
    }

    public void setList(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.livelist.list list) {
        this.list = list;
    }
}
