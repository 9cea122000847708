/*
 * Groups the alerts for one vehicle by kind, each kind in its own list, next to the numeric
 * lorryNo and sysServiceid. Eight kinds are typed HarshBreak and can be read field by field:
 * overspeed, overspeedKMT, harsh braking, harsh acceleration, continuous drive, main power,
 * freewheeling and unlock on move. The other eight are List<Object>, so callers must cast or
 * inspect their elements. Every list is null until its setter runs, and the two ids start at 0.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import java.util.List;

public  class AlertListElement {

    /**
     * A List<Object> accepts elements of any type, so reading them needs a cast or an instanceof
     * check. The same applies to each Object-typed list here.
     */
    private List<Object> lowengineoilpressure;
    private List<Object> internalPower;
    /**
     * Shares the HarshBreak element type with the other typed alert lists, so one piece of code
     * that reads HarshBreak can serve any of them.
     */
    private List<HarshBreak> overspeedKMT;
    private List<HarshBreak> unlockonmove;
    private List<Object> idle;
    private List<Object> highenginetemperature;
    private List<Object> services;
    private List<HarshBreak> overspeed;
    private List<Object> panic;
    /**
     * A primitive long, so a value with leading zeros or letters cannot be kept as given. It reads
     * 0, not null, until set.
     */
    private long lorryNo;
    private List<HarshBreak> contineousDrive;
    private List<HarshBreak> harshBreak;
    private List<HarshBreak> harshacc;
    private List<Object> nightdrive;
    /**
     * Also a primitive long, so an unset id reads as 0 rather than null.
     */
    private long sysServiceid;
    private List<Object> transitdelay;
    private List<HarshBreak> mainpower;
    private List<HarshBreak> freewheeling;

    public List<Object> getLowengineoilpressure() {
        return lowengineoilpressure;
    }

    /**
     * Each setter here stores the list passed in, not a copy, so later changes to that list are
     * visible through the matching getter.
     */
    public void setLowengineoilpressure(List<Object> lowengineoilpressure) {
        this.lowengineoilpressure = lowengineoilpressure;
    }

    public List<Object> getInternalPower() {
        return internalPower;
    }

    public void setInternalPower(List<Object> internalPower) {
        this.internalPower = internalPower;
    }

    public List<HarshBreak> getOverspeedKMT() {
        return overspeedKMT;
    }

    public void setOverspeedKMT(List<HarshBreak> overspeedKMT) {
        this.overspeedKMT = overspeedKMT;
    }

    public List<HarshBreak> getUnlockonmove() {
        return unlockonmove;
    }

    public void setUnlockonmove(List<HarshBreak> unlockonmove) {
        this.unlockonmove = unlockonmove;
    }

    public List<Object> getIdle() {
        return idle;
    }

    public void setIdle(List<Object> idle) {
        this.idle = idle;
    }

    public List<Object> getHighenginetemperature() {
        return highenginetemperature;
    }

    public void setHighenginetemperature(List<Object> highenginetemperature) {
        this.highenginetemperature = highenginetemperature;
    }


    public List<Object> getServices() {
        return services;
    }

    public void setServices(List<Object> services) {
        this.services = services;
    }

    public List<HarshBreak> getOverspeed() {
        return overspeed;
    }

    public void setOverspeed(List<HarshBreak> overspeed) {
        this.overspeed = overspeed;
    }

    public List<Object> getPanic() {
        return panic;
    }

    public void setPanic(List<Object> panic) {
        this.panic = panic;
    }

    public long getLorryNo() {
        return lorryNo;
    }

    public void setLorryNo(long lorryNo) {
        this.lorryNo = lorryNo;
    }

    public List<HarshBreak> getContineousDrive() {
        return contineousDrive;
    }

    public void setContineousDrive(List<HarshBreak> contineousDrive) {
        this.contineousDrive = contineousDrive;
    }

    public List<HarshBreak> getHarshBreak() {
        return harshBreak;
    }

    public void setHarshBreak(List<HarshBreak> harshBreak) {
        this.harshBreak = harshBreak;
    }

    public List<HarshBreak> getHarshacc() {
        return harshacc;
    }

    public void setHarshacc(List<HarshBreak> harshacc) {
        this.harshacc = harshacc;
    }

    public List<Object> getNightdrive() {
        return nightdrive;
    }

    public void setNightdrive(List<Object> nightdrive) {
        this.nightdrive = nightdrive;
    }

    public long getSysServiceid() {
        return sysServiceid;
    }

    public void setSysServiceid(long sysServiceid) {
        this.sysServiceid = sysServiceid;
    }

    public List<Object> getTransitdelay() {
        return transitdelay;
    }

    public void setTransitdelay(List<Object> transitdelay) {
        this.transitdelay = transitdelay;
    }

    public List<HarshBreak> getMainpower() {
        return mainpower;
    }

    public void setMainpower(List<HarshBreak> mainpower) {
        this.mainpower = mainpower;
    }

    public List<HarshBreak> getFreewheeling() {
        return freewheeling;
    }

    public void setFreewheeling(List<HarshBreak> freewheeling) {
        this.freewheeling = freewheeling;
    }

}
