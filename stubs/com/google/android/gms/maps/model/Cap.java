/*
 * Stand-in for Google Play services Maps' Cap (a polyline end). The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps.model;

/** The shape drawn at a polyline end; the subclasses name the shapes. */
public abstract class Cap {
}
