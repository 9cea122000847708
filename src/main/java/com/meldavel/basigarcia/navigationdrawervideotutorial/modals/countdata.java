package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

/**
 * Vehicle count for one mode (ALL, RUNNING, IDLE, STOPPAGE, NOT WORKING, POI).
 */
public class countdata {

    String mode;
    /**
     * The field names are the JSON keys. An absent count reads as 0.
     */
    int count;

    public String getMode() {
        return mode;
    }

    public int getCount() {
        return count;
    }
}
