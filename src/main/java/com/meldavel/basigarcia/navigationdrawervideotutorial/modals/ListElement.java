/*
 * Groups one vehicle's alert records by alert kind, keyed by its lorry number and service id. Each
 * alert kind is its own list of SingleAlertBody entries with a getter and a setter, and nothing
 * here fills, filters or counts them. The lists have no initial value, so any kind that is never
 * set stays null rather than empty, and callers must check for null before iterating.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import java.util.List;

public class ListElement {

    /**
     * Public and snake_case, so it can be read or written directly as well as through getLorryNo
     * and setLorryNo; anything that binds by field name sees lorry_no, not LorryNo.
     */
    public String lorry_no;

    public String sys_service_id;

    /**
     * Sixteen alert lists follow, and none is initialised, so each starts null and stays null
     * until its setter runs.
     */
    private List<SingleAlertBody> contineousDrive ;

    private List<SingleAlertBody> harshBreak ;

    private List<SingleAlertBody> nightdrive ;

    private List<SingleAlertBody> transitdelay ;
    private List<SingleAlertBody> mainpower ;
    private List<SingleAlertBody> internalPower ;

    private List<SingleAlertBody> harshacc ;

    /**
     * overspeedKMT and overspeed are separate lists, and setting one leaves the other unchanged.
     */
    private List<SingleAlertBody> overspeedKMT ;



    private List<SingleAlertBody> unlockonmove ;

    private List<SingleAlertBody> freewheeling ;

    private List<SingleAlertBody> idle ;
    private List<SingleAlertBody> lowengineoilpressure ;

    private List<SingleAlertBody> highenginetemperature ;

    private List<SingleAlertBody> services ;

    private List<SingleAlertBody> overspeed ;

    private List<SingleAlertBody> panic ;



    /**
     * Getters return the stored list itself, not a copy, so adding to a returned list changes this
     * element.
     */
    public List<SingleAlertBody> getLowengineoilpressure() {
        return lowengineoilpressure;
    }

    public void setLowengineoilpressure(List<SingleAlertBody> lowengineoilpressure) {
        this.lowengineoilpressure = lowengineoilpressure;
    }

    public List<SingleAlertBody> getInternalPower() {
        return internalPower;
    }

    public void setInternalPower(List<SingleAlertBody> internalPower) {
        this.internalPower = internalPower;
    }

    public List<SingleAlertBody> getOverspeedKMT() {
        return overspeedKMT;
    }

    public void setOverspeedKMT(List<SingleAlertBody> overspeedKMT) {
        this.overspeedKMT = overspeedKMT;
    }

    public List<SingleAlertBody> getUnlockonmove() {
        return unlockonmove;
    }

    public void setUnlockonmove(List<SingleAlertBody> unlockonmove) {
        this.unlockonmove = unlockonmove;
    }

    public List<SingleAlertBody> getIdle() {
        return idle;
    }

    public void setIdle(List<SingleAlertBody> idle) {
        this.idle = idle;
    }

    public List<SingleAlertBody> getHighenginetemperature() {
        return highenginetemperature;
    }

    public void setHighenginetemperature(List<SingleAlertBody> highenginetemperature) {
        this.highenginetemperature = highenginetemperature;
    }

    public List<SingleAlertBody> getServices() {
        return services;
    }

    public void setServices(List<SingleAlertBody> services) {
        this.services = services;
    }

    public List<SingleAlertBody> getOverspeed() {
        return overspeed;
    }

    public void setOverspeed(List<SingleAlertBody> overspeed) {
        this.overspeed = overspeed;
    }

    public List<SingleAlertBody> getPanic() {
        return panic;
    }

    public void setPanic(List<SingleAlertBody> panic) {
        this.panic = panic;
    }



    public String getLorryNo() {
        return lorry_no;
    }

    /**
     * Stores its argument in lorry_no, which is the value getLorryNo returns.
     */
    public void setLorryNo(String drivingScore) {
        this.lorry_no = drivingScore;
    }

    public List<SingleAlertBody> getContineousDrive() {
        return contineousDrive;
    }

    public void setContineousDrive(List<SingleAlertBody> contineousDrive) {
        this.contineousDrive = contineousDrive;
    }

    public List<SingleAlertBody> getHarshBreak() {
        return harshBreak;
    }

    public void setHarshBreak(List<SingleAlertBody> harshBreak) {
        this.harshBreak = harshBreak;
    }

    public List<SingleAlertBody> getHarshacc() {
        return harshacc;
    }

    public void setHarshacc(List<SingleAlertBody> harshacc) {
        this.harshacc = harshacc;
    }

    public List<SingleAlertBody> getNightdrive() {
        return nightdrive;
    }

    public void setNightdrive(List<SingleAlertBody> nightdrive) {
        this.nightdrive = nightdrive;
    }

    /**
     * The accessor name differs in case and underscores from the field sys_service_id, but both
     * refer to the same public value.
     */
    public String getSysServiceid() {
        return sys_service_id;
    }

    public void setSysServiceid(String sysServiceid) {
        this.sys_service_id = sysServiceid;
    }

    public List<SingleAlertBody> getTransitdelay() {
        return transitdelay;
    }

    public void setTransitdelay(List<SingleAlertBody> transitdelay) {
        this.transitdelay = transitdelay;
    }


    public List<SingleAlertBody> getMainpower() {
        return mainpower;
    }

    public void setMainpower(List<SingleAlertBody> mainpower) {
        this.mainpower = mainpower;
    }

    /**
     * Last of the paired accessors: every alert list has one getter and one setter, and none of
     * them copies or validates the list.
     */
    public List<SingleAlertBody> getFreewheeling() {
        return freewheeling;
    }

    public void setFreewheeling(List<SingleAlertBody> freewheeling) {
        this.freewheeling = freewheeling;
    }
}
