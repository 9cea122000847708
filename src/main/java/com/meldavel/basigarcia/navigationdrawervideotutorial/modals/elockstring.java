/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class elockstring {

}
