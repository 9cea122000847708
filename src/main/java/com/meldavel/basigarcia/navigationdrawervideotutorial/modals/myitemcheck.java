/*
 * Stores a latt and longi pair of doubles and two Strings, vehreg and vehid, all changeable
 * through setters.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class myitemcheck {

    public myitemcheck(double latt, double longi, String vehreg, String vehid) {
        this.latt = latt;
        this.longi = longi;
        this.vehreg = vehreg;
        this.vehid = vehid;
    }

    /**
     * Leaves latt and longi at 0.0 and both Strings null, so a caller that reads before setting
     * gets those defaults.
     */
    public myitemcheck() {
    }

    /**
     * These fields follow the constructors that assign them, which Java permits.
     */
    double latt;
        double longi;
        String vehreg;
        String vehid;

    public double getLatt() {
        return latt;
    }

    public void setLatt(double latt) {
        this.latt = latt;
    }

    public double getLongi() {
        return longi;
    }

    public void setLongi(double longi) {
        this.longi = longi;
    }

    public String getVehreg() {
        return vehreg;
    }

    public void setVehreg(String vehreg) {
        this.vehreg = vehreg;
    }

    public String getVehid() {
        return vehid;
    }

    public void setVehid(String vehid) {
        this.vehid = vehid;
    }
}
