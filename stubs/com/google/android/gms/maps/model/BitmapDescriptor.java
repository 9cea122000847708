/*
 * Stand-in for Google Play services Maps' BitmapDescriptor. The maps only work through Google Play
 * services on a device, which can't run here, so the app compiles and runs against these plain
 * stand-ins.
 */
package com.google.android.gms.maps.model;

/** A marker image: the drawable id when it came from a resource (0 otherwise). */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
