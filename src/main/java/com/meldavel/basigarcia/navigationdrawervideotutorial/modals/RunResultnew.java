/*
 * Holds one vehicle's live record as a tree of plain holders. The outer object keeps identity and
 * state strings and points to a driver, a GPS detail and an e-lock detail; the GPS detail points
 * to a position record, and the e-lock detail points to an Unhealthy payload. Each class here only
 * stores what its constructor or setters give it, except Unhealthy, which turns its integer list
 * into bytes and reads a health label from the first one. Each nested part is null until set, so a
 * reader must check every level before walking down the tree.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import java.util.List;

public class RunResultnew {

    int vId;
    String vehReg;
    String transporterVendor;
    String controllermergeId;
    private drivers drivers;
    private gpsDtl gpsDtl;
    private ELOCKInfo ELOCKInfo;
    String vehicleState;

    /**
     * Arguments are stored as given, nested objects included, with no copying or null checks.
     * vehReg, transporterVendor and controllermergeId are three adjacent Strings, so passing them
     * in swapped order still compiles.
     */
    public RunResultnew(int vId, String vehReg, String transporterVendor, String controllermergeId, com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.drivers drivers, com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.gpsDtl gpsDtl, com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.ELOCKInfo eLOCKInfo, String vehicleState) {
        this.vId = vId;
        this.vehReg = vehReg;
        this.transporterVendor = transporterVendor;
        this.controllermergeId = controllermergeId;
        this.drivers = drivers;
        this.gpsDtl = gpsDtl;
        this.ELOCKInfo = eLOCKInfo;
        this.vehicleState = vehicleState;
    }

    /**
     * Leaves vId at 0 and every reference, including the three nested parts, null until a setter
     * fills it.
     */
    public RunResultnew() {

    }

    public int getvId() {
        return vId;
    }

    public void setvId(int vId) {
        this.vId = vId;
    }

    public String getVehReg() {
        return vehReg;
    }

    public void setVehReg(String vehReg) {
        this.vehReg = vehReg;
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

    public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.drivers getDrivers() {
        return drivers;
    }

    public void setDrivers(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.drivers drivers) {
        this.drivers = drivers;
    }

    public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.gpsDtl getGpsDtl() {
        return gpsDtl;
    }

    public void setGpsDtl(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.gpsDtl gpsDtl) {
        this.gpsDtl = gpsDtl;
    }

    public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.ELOCKInfo getELOCKInfo() {
        return ELOCKInfo;
    }

    public void setELOCKInfo(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.ELOCKInfo ELOCKInfo) {
        this.ELOCKInfo = ELOCKInfo;
    }

    public String getVehicleState() {
        return vehicleState;
    }

    public void setVehicleState(String vehicleState) {
        this.vehicleState = vehicleState;
    }


    public static class drivers {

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

    public static class gpsDtl {

        String ignState;
        /**
         * speed, fuel and temperature are primitives that read 0.0 when never set, so an absent
         * value cannot be told from a real zero; main_powervoltage below is a boxed Double and can
         * be null instead.
         */
        double speed;
        double fuel;
        String acState;
        String Elock;
        String ElockDataTime;
        double temperature;
        String mode;
        String modeTime;
        int gpsStatus;
        int immoblizeStatus;

        /**
         * Position for this reading, null until setLatLngDtl is called.
         */
        private com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.latLngDtl latLngDtl;
        /**
         * Boxed, so getMain_powervoltage can return null, and unboxing that into a double throws
         * NullPointerException.
         */
        Double main_powervoltage;
        int notworkingHrs;
        String ismainpoerconnected;

        public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.latLngDtl getLatLngDtl() {
            return latLngDtl;
        }

        public void setLatLngDtl(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.latLngDtl latLngDtl) {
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

        public void setElock(String elock) {
            // The parameter is lower-case and the field is not, so the field is assigned without
            // this; setElockDataTime works the same way.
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

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public String getModeTime() {
            return modeTime;
        }

        public int getImmoblizeStatus() {
            return immoblizeStatus;
        }

        public void setImmoblizeStatus(int immoblizeStatus) {
            this.immoblizeStatus = immoblizeStatus;
        }

        public void setModeTime(String modeTime) {
            this.modeTime = modeTime;
        }

        public Double getMain_powervoltage() {
            return main_powervoltage;
        }

        public void setMain_powervoltage(Double main_powervoltage) {
            this.main_powervoltage = main_powervoltage;
        }

        public int getGpsStatus() {
            return gpsStatus;
        }

        public void setGpsStatus(int gpsStatus) {
            this.gpsStatus = gpsStatus;
        }

        public int getNotworkingHrs() {
            return notworkingHrs;
        }

        public void setNotworkingHrs(int notworkingHrs) {
            this.notworkingHrs = notworkingHrs;
        }

        public String getIsmainpoerconnected() {
            return ismainpoerconnected;
        }

        public void setIsmainpoerconnected(String ismainpoerconnected) {
            this.ismainpoerconnected = ismainpoerconnected;
        }

    }

    /**
     * Keeps numeric lat and lng next to their text forms latlong, addr and poi. Each is stored on
     * its own, so setting lat or lng does not update latlong.
     */
    public static class latLngDtl {

        double lat;
        double lng;
        String latlong;
        String addr;
        String poi;
        String gpstime;

        /**
         * A field of this same type, so records can nest; a chain ends at the first null, and any
         * walk down it must stop there.
         */
        private com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.latLngDtl latLngDtl;

        public com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.latLngDtl getLatLngDtl() {
            return latLngDtl;
        }

        public void setLatLngDtl(com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew.latLngDtl latLngDtl) {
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
     * Unlike latLngDtl, coordinates here are Strings, so callers must parse them before doing
     * arithmetic, and a non-numeric value fails at that parse.
     */
    public static class ELOCKInfo {

        String lat;
        String lng;
        String latlong;
        String addr;
        String poi;
        String gpstime;
        int gps_fix;
        /**
         * Field and type share the name Unhealthy; it is null until setUnhealthy is called.
         */
        RunResultnew.Unhealthy Unhealthy;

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

        public int getGps_fix() {
            return gps_fix;
        }

        public void setGps_fix(int gps_fix) {
            this.gps_fix = gps_fix;
        }

        public Unhealthy getUnhealthy() {
            return Unhealthy;
        }

        public void setUnhealthy(Unhealthy unhealthy) {
            Unhealthy = unhealthy;
        }
    }

    /**
     * Holds a type label and a list of integers. Only the first value decides the label that
     * getHealthStatus returns.
     */
    public static class Unhealthy {

        private String type;
        private List<Integer> data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<Integer> getData() {
            return data;
        }

        public void setData(List<Integer> data) {
            this.data = data;
        }

        // Convert the data list to a byte array
        public byte[] getDataAsByteArray() {
            // A missing list yields null rather than an empty array; getHealthStatus treats both
            // the same.
            if (data == null) {
                return null;
            }
            // An empty list yields an empty array.
            byte[] byteArray = new byte[data.size()];
            for (int i = 0; i < data.size(); i++) {
                // The cast keeps only the low 8 bits, so 200 becomes -56 and 256 becomes 0; a null
                // element makes intValue throw NullPointerException.
                byteArray[i] = (byte) data.get(i).intValue(); // Convert Integer to byte
            }
            return byteArray;
        }
        public String getHealthStatus() {
            byte[] bytes = getDataAsByteArray();
            // Both a null list and an empty list end here.
            if (bytes == null || bytes.length == 0) {
                return "Unknown";
            }
            // The first byte holds the status
            byte status = bytes[0];
            // Any non-zero first byte counts as unhealthy. For example, data [0, 7] gives Healthy
            // and [3] gives Unhealthy, while [256] also gives Healthy because its byte is 0.
            return status == 0 ? "Healthy" : "Unhealthy";
        }
    }
}
