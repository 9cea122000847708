/*
 * Carries five Strings, including lat, lng and radius as text, so callers must format numbers
 * before building it. It has no accessors.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class poiBody {

    String poi;
    String radius;
    String lat;
    String lng;
    String userid;

    public poiBody(String poi, String radius, String lat, String lng, String userid) {
        this.poi = poi;
        this.radius = radius;
        this.lat = lat;
        this.lng = lng;
        this.userid = userid;
    }
}
