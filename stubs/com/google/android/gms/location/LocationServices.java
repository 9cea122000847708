/*
 * Stand-in for Google Play services' LocationServices. Google Play services only run on a device,
 * which can't here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api API = new Api();
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
