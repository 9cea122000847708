package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

/**
 * Service for the immobilizer PHP calls (imb.php, imbelock.php, imbresponce.php).
 * The same server root as {@link ForRestBase}; createService is inherited.
 */
public class ForRestBasee extends ForRestBase {
}
