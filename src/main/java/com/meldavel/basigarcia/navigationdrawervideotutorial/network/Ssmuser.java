package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

/**
 * Service for the share-URL PHP call (Shareurldatasave.php).
 * The same server root as {@link ForRestBase}; createService is inherited.
 */
public class Ssmuser extends ForRestBase {
}
