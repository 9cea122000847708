/*
 * Stand-in for Google Play services' ConnectionResult. Google Play services only run on a device,
 * which can't here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.common;

/** The outcome of connecting to Google Play services; the stand-ins always succeed. */
public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
