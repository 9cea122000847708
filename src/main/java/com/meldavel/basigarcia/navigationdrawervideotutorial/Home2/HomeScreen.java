package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2;

/**
 * Earlier home screen. Only its nested task type is still named, as the type of
 * HomeSmoothScreen's conctTask field.
 */
public class HomeScreen {

    /**
     * It has no members, so naming it as a type adds no behaviour.
     */
    public static class ProcessDiceInBackground {
    }
}
