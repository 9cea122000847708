package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

/**
 * One vehicle's km over four days, as shown in a row of the km report.
 */
public class KmMultidayModel {

    /**
     * All five values are stored as given, with no parsing or check, so a missing day stays null
     * and is shown as such.
     */
    String vehicle, day1, day2, day3, day4;

    public KmMultidayModel(String vehicle, String day1, String day2, String day3, String day4) {
        this.vehicle = vehicle;
        this.day1 = day1;
        this.day2 = day2;
        this.day3 = day3;
        this.day4 = day4;
    }

    public String getVehicle() {
        return vehicle;
    }

    public String getDay1() {
        return day1;
    }

    public String getDay2() {
        return day2;
    }

    public String getDay3() {
        return day3;
    }

    public String getDay4() {
        return day4;
    }
}
