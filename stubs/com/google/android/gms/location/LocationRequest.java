/*
 * Stand-in for Google Play services' LocationRequest. Google Play services only run on a device,
 * which can't here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.location;

/** How often and how precisely location updates are wanted (the stand-in sends one fix, whatever is asked). */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public LocationRequest setInterval(long millis) {
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }
}
