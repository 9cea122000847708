package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

/**
 * One point of a travelled path; field names are the JSON keys.
 */
public class todayHistoryResult {

    /**
     * These are primitive doubles, so a missing lat, lng, speed or distance reads as 0.0 and looks
     * like a real value.
     */
    double lat;
    double lng;
    String location;
    String datetime;
    double speed;
    double distance;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public String getDatetime() {
        return datetime;
    }

    public double getSpeed() {
        return speed;
    }

    public double getDistance() {
        return distance;
    }
}
