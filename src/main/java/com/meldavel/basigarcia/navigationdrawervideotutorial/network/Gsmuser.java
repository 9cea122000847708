package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

/**
 * Service for the SMS command PHP calls (gsm_findcommand.php, gsm_msgsend.php).
 * The same server root as {@link ForRestBase}; createService is inherited.
 */
public class Gsmuser extends ForRestBase {
}
