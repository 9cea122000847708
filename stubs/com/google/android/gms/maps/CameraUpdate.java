/*
 * Stand-in for Google Play services Maps' CameraUpdate. The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move made by CameraUpdateFactory: a new target, and a new zoom unless zoom is null. */
public final class CameraUpdate {
    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * A move that shows the whole box: centred on it, at the highest zoom (up to 21) that fits it with
     * a tenth to spare (standing in for the padding).
     */
    static CameraUpdate showing(LatLngBounds bounds) {
        double east = bounds.northeast.longitude;
        if (bounds.southwest.longitude > east) {
            east += 360.0;
        }
        double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, east - bounds.southwest.longitude);
        float zoom = span <= 0 ? 21f : (float) Math.min(21.0, Math.log(360.0 / (span * 1.1)) / Math.log(2.0));
        return new CameraUpdate(bounds.getCenter(), zoom);
    }

    CameraPosition applyTo(CameraPosition current) {
        return new CameraPosition(target, zoom != null ? zoom : current.zoom);
    }
}
