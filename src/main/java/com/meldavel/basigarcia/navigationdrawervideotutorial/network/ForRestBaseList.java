package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

/**
 * Service for the journey list calls (getpathwithDateDaignostic, GetItineraryvehIdBDateNwSt).
 * The same server root as {@link ForRestBase}; createService is inherited.
 */
public class ForRestBaseList extends ForRestBase {
}
