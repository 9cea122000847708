/*
 * Stand-in for Google Play services Maps' BitmapDescriptorFactory. The maps only work through Google
 * Play services on a device, which can't run here, so the app compiles and runs against these plain
 * stand-ins.
 */
package com.google.android.gms.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Makes marker images. As with the real factory, the maps must be initialised first (MapsInitializer,
 * a MapView or a SupportMapFragment); that gives the context whose resources fromResource decodes.
 */
public final class BitmapDescriptorFactory {
    private static Context context;

    private BitmapDescriptorFactory() {
    }

    /** Called by MapsInitializer, MapView and SupportMapFragment. */
    public static void initialize(Context context) {
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    /** Decodes the drawable now, so an id that is no image fails here instead of drawing nothing. */
    public static BitmapDescriptor fromResource(int resourceId) {
        if (context == null) {
            throw new IllegalStateException("BitmapDescriptorFactory is not initialized");
        }
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
        if (bitmap == null) {
            throw new IllegalArgumentException("Failed to decode image. The provided image must be a Bitmap: "
                    + context.getResources().getResourceName(resourceId));
        }
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // The bitmap is ignored and kept nowhere, unlike the real factory, which draws it.
        return new BitmapDescriptor(0);
    }
}
