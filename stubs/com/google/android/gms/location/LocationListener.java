/*
 * Stand-in for Google Play services' fused-location LocationListener. Google Play services only run
 * on a device, which can't here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
