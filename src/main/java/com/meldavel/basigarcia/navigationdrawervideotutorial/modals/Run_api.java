package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

/**
 * Response of the running.php, alllist.php and idlelist.php calls, which nothing calls; no member
 * is read.
 */
public class Run_api {
}
