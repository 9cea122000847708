/*
 * Holds one journey row as an int id plus twelve String values: distances, stoppage and running
 * times, start and end locations, time bounds, passed time bounds and a mode. The full constructor
 * sets all thirteen at once. The empty constructor leaves id at 0 and every String null, for the
 * setters to fill one by one. All fields are package-private, so classes in this package can also
 * reach them directly.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class JourdbResults {
    int id;
    String totaldis;
    String totsltime;
    String startlocation;
    String endLocation;
    String fromtime;
    String totime;
    /**
     * passedfromtime and passedtomtome are separate from fromtime and totime. Each pair is set and
     * read through its own accessors, and nothing here keeps the two pairs in step.
     */
    String passedfromtime;
    String passedtomtome;
    String totaldisjour;
    String stppagetime;
    String mode;
    String runningtime;

    /**
     * Twelve of the thirteen parameters are Strings, so a swapped pair still compiles and lands in
     * the wrong field. For example, passing stppagetime before totaldisjour would store the
     * stoppage time as the journey distance.
     */
    public JourdbResults(int id, String totaldis, String totsltime, String startlocation, String endLocation, String fromtime, String totime, String passedfromtime, String passedtomtome, String totaldisjour, String stppagetime, String mode, String runningtime) {
        this.id = id;
        this.totaldis = totaldis;
        this.totsltime = totsltime;
        this.startlocation = startlocation;
        this.endLocation = endLocation;
        this.fromtime = fromtime;
        this.totime = totime;
        this.passedfromtime = passedfromtime;
        this.passedtomtome = passedtomtome;
        this.totaldisjour = totaldisjour;
        this.stppagetime = stppagetime;
        this.mode = mode;
        this.runningtime = runningtime;
    }

    /**
     * Allows building a row step by step: id starts at 0 and each String stays null until its
     * setter runs.
     */
    public JourdbResults() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTotaldis() {
        return totaldis;
    }

    public void setTotaldis(String totaldis) {
        this.totaldis = totaldis;
    }

    public String getTotsltime() {
        return totsltime;
    }

    public void setTotsltime(String totsltime) {
        this.totsltime = totsltime;
    }

    public String getStartlocation() {
        return startlocation;
    }

    public void setStartlocation(String startlocation) {
        this.startlocation = startlocation;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getFromtime() {
        return fromtime;
    }

    public void setFromtime(String fromtime) {
        this.fromtime = fromtime;
    }

    public String getTotime() {
        return totime;
    }

    public void setTotime(String totime) {
        this.totime = totime;
    }

    public String getPassedfromtime() {
        return passedfromtime;
    }

    public void setPassedfromtime(String passedfromtime) {
        this.passedfromtime = passedfromtime;
    }

    /**
     * Named after the field passedtomtome as it stands, so callers must use this exact spelling.
     */
    public String getPassedtomtome() {
        return passedtomtome;
    }

    public void setPassedtomtome(String passedtomtome) {
        this.passedtomtome = passedtomtome;
    }

    public String getTotaldisjour() {
        return totaldisjour;
    }

    public void setTotaldisjour(String totaldisjour) {
        this.totaldisjour = totaldisjour;
    }

    public String getStppagetime() {
        return stppagetime;
    }

    public void setStppagetime(String stppagetime) {
        this.stppagetime = stppagetime;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRunningtime() {
        return runningtime;
    }

    public void setRunningtime(String runningtime) {
        this.runningtime = runningtime;
    }
}
