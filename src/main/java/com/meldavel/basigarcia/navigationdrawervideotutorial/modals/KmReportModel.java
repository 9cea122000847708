/*
 * Mutable holder for one kilometre report row: a distance, a date and a vehicle number, all kept
 * as unparsed strings and null until set.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class KmReportModel {

    String km, dateof, vehicleNum;

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getDateof() {
        return dateof;
    }

    public void setDateof(String dateof) {
        this.dateof = dateof;
    }

    public String getVehicleNum() {
        return vehicleNum;
    }

    public void setVehicleNum(String vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
}
