/*
 * Holds one vehicle's record as a tree of plain mutable objects. The outer object carries
 * identifier and text fields and points to a drivers object and a gpsDtl object. The gpsDtl object
 * in turn points to an elocksearchdata.latLngDtl, which itself can point to a latLngDtl from
 * RunResultnew, a separate type with the same simple name. Every class here only stores and
 * returns values with no checks, so nulls and zeros pass through untouched, and callers must
 * null-check each nested level before reading it.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class elocksearchdata {

    /**
     * Primitive long, so an object that never gets a value for it reads 0 rather than null.
     */
    long vId;
    String vehReg;
    String imei;
    String simnumber;
    String commandtype;
    String transporterVendor;
    String controllermergeId;
    private drivers drivers;
    private gpsDtl gpsDtl;
    String vehicleState;

    /**
     * Assigns all ten arguments in order with no validation. Several Strings sit next to each
     * other, so swapping two of them compiles and silently stores the wrong values. The fields
     * drivers and gpsDtl share names with their nested classes, and Java tells type from field by
     * context either way.
     */
    public elocksearchdata(long vId, String vehReg, String imei, String simnumber, String commandtype, String transporterVendor, String controllermergeId, com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata.drivers drivers, com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata.gpsDtl gpsDtl, String vehicleState) {
        this.vId = vId;
        this.vehReg = vehReg;
        this.imei = imei;
        this.simnumber = simnumber;
        this.commandtype = commandtype;
        this.transporterVendor = transporterVendor;
        this.controllermergeId = controllermergeId;
        this.drivers = drivers;
        this.gpsDtl = gpsDtl;
        this.vehicleState = vehicleState;
    }

    public long getvId() {
        return vId;
    }

    public void setvId(long vId) {
        this.vId = vId;
    }

    public String getVehReg() {
        return vehReg;
    }

    public void setVehReg(String vehReg) {
        this.vehReg = vehReg;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSimnumber() {
        return simnumber;
    }

    public void setSimnumber(String simnumber) {
        this.simnumber = simnumber;
    }

    public String getCommandtype() {
        return commandtype;
    }

    public void setCommandtype(String commandtype) {
        this.commandtype = commandtype;
    }

    public String getTransporterVendor() {
        return transporterVendor;
    }

    public void setTransporterVendor(String transporterVendor) {
        this.transporterVendor = transporterVendor;
    }

    public String getControllermergeId() {
        return controllermergeId;
    }

    public void setControllermergeId(String controllermergeId) {
        this.controllermergeId = controllermergeId;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this object.
     */
    public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata.drivers getDrivers() {
        return drivers;
    }

    public void setDrivers(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata.drivers drivers) {
        this.drivers = drivers;
    }

    public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata.gpsDtl getGpsDtl() {
        return gpsDtl;
    }

    public void setGpsDtl(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata.gpsDtl gpsDtl) {
        this.gpsDtl = gpsDtl;
    }

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }


    /**
     * Held by gpsDtl. lat and lng are doubles that default to 0.0, while latlong keeps a separate
     * text form that nothing here keeps in step with them.
     */
    public static class latLngDtl{
        double lat;
        double lng;
        String latlong;
        String addr;
        String poi;
        String gpstime;

        /**
         * Typed as RunResultnew.latLngDtl, not this class, so an instance of this class cannot be
         * assigned here, and the two must be converted field by field if mixed.
         */
        private RunResultnew.latLngDtl latLngDtl;

        public RunResultnew.latLngDtl getLatLngDtl() {
            return latLngDtl;
        }

        public void setLatLngDtl(RunResultnew.latLngDtl latLngDtl) {
            this.latLngDtl = latLngDtl;
        }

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

        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getGpstime() {
            return gpstime;
        }

        public void setGpstime(String gpstime) {
            this.gpstime = gpstime;
        }
    }


    /**
     * Both Strings stay null until their setters run, since no constructor sets them.
     */
    public static class drivers{
        String driverName;
        String phoneNumber;

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }

    /**
     * Numeric fields default to 0 or 0.0 when never set, so a missing reading cannot be told apart
     * from a real zero.
     */
    public static class gpsDtl{



        double speed;

        String ignState;
        double fuel;
        String acState;
        /**
         * The field name starts with a capital E while the accessors are getElock and setElock, so
         * any code that looks fields up by name must use Elock as written.
         */
        String Elock;
        String ElockDataTime;
        double temperature;
        int immoblizeStatus;

        /**
         * Typed as this outer class's latLngDtl, unlike the field inside latLngDtl, which uses
         * RunResultnew's.
         */
        private elocksearchdata.latLngDtl latLngDtl;

        public elocksearchdata.latLngDtl getLatLngDtl() {
            return latLngDtl;
        }

        public void setLatLngDtl(elocksearchdata.latLngDtl latLngDtl) {
            this.latLngDtl = latLngDtl;
        }






        public String getIgnState() {
            return ignState;
        }

        public void setIgnState(String ignState) {
            this.ignState = ignState;
        }

        public double getSpeed() {
            return speed;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }



        public double getFuel() {
            return fuel;
        }

        public void setFuel(double fuel) {
            this.fuel = fuel;
        }

        public String getAcState() {
            return acState;
        }

        public void setAcState(String acState) {
            this.acState = acState;
        }

        public String getElock() {
            return Elock;
        }

        /**
         * The parameter is lowercase elock, so assigning to Elock needs no this prefix. Renaming
         * the parameter to Elock would turn this into a self-assignment that leaves the field
         * unchanged.
         */
        public void setElock(String elock) {
            Elock = elock;
        }

        public String getElockDataTime() {
            return ElockDataTime;
        }

        public void setElockDataTime(String elockDataTime) {
            ElockDataTime = elockDataTime;
        }

        public double getTemperature() {
            return temperature;
        }

        public void setTemperature(double temperature) {
            this.temperature = temperature;
        }

        public int getImmoblizeStatus() {
            return immoblizeStatus;
        }

        public void setImmoblizeStatus(int immoblizeStatus) {
            this.immoblizeStatus = immoblizeStatus;
        }

        /**
         * Declared mid-class, which Java ignores, so these behave like the fields above and
         * default to 0, 0.0 or null.
         */
        double main_powervoltage;
        String mode;
        String modeTime;
        int gpsStatus;
        /**
         * jny_distance is held as a String, not a number, so callers must parse it before doing
         * arithmetic with it.
         */
        String jny_distance;

        public double getMain_powervoltage() {
            return main_powervoltage;
        }

        public void setMain_powervoltage(double main_powervoltage) {
            this.main_powervoltage = main_powervoltage;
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

        public String getJny_distance() {
            return jny_distance;
        }

        public void setJny_distance(String jny_distance) {
            this.jny_distance = jny_distance;
        }


        /**
         * Declared last but reached only through the accessors below, and it defaults to 0 like
         * the other ints.
         */
        int gateDoor;

        public int getGateDoor() {
            return gateDoor;
        }

        public void setGateDoor(int gateDoor) {
            this.gateDoor = gateDoor;
        }
    }
}
