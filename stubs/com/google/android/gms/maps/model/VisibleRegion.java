/*
 * Stand-in for Google Play services Maps' VisibleRegion. The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps.model;

/** The part of the world the camera shows. */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    /**
     * Only the bounds here; the real class also has the four corner points.
     */
    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
