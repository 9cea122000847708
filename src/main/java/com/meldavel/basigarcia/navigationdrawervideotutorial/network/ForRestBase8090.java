package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

/**
 * Service for the e-lock OTP call (trackingdashboard/elockOtp).
 * The same server root as {@link ForRestBase}; createService is inherited.
 */
public class ForRestBase8090 extends ForRestBase {
}
