/*
 * Stand-in for Google Play services Maps' BitmapDescriptor. The maps only work through Google Play
 * services on a device, which can't run here, so the app compiles and runs against these plain
 * stand-ins.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker image: the bitmap, and the drawable id when it came from a resource (0 otherwise). */
public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
