/*
 * Stand-in for Google Play services' FusedLocationProviderApi. Google Play services only run on a
 * device, which can't here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/** Hands on the device's location as android.location.LocationManager last knew it. */
public final class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    /**
     * Posts one onLocationChanged on the main looper with the last known GPS fix, or the network fix
     * when there is no GPS fix; nothing when neither is known.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager locationManager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        new Handler(Looper.getMainLooper()).post(() -> {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
