package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

/**
 * A telemetry input object inside Rawdatum (telIgnition, telInput0, ...); none of its values are
 * read.
 */
public class Tel {
}
