/*
 * Stand-in for Google Play services Maps' Projection. The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * The visible part of the world for a camera position. The stand-in map has no screen size, so it
 * shows 360 / 2^zoom degrees of latitude and of longitude around the camera target.
 */
public final class Projection {
    private final CameraPosition camera;

    Projection(CameraPosition camera) {
        this.camera = camera;
    }

    public VisibleRegion getVisibleRegion() {
        double half = 180.0 / Math.pow(2.0, camera.zoom);
        LatLng target = camera.target;
        if (half >= 180.0) {
            return new VisibleRegion(new LatLngBounds(new LatLng(-90.0, -180.0), new LatLng(90.0, Math.nextDown(180.0))));
        }
        LatLng southwest = new LatLng(target.latitude - half, target.longitude - half);
        LatLng northeast = new LatLng(target.latitude + half, target.longitude + half);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }
}
