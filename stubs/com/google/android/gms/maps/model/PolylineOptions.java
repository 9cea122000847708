/*
 * Stand-in for Google Play services Maps' PolylineOptions. The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/** What a polyline is made from; GoogleMap.addPolyline copies these into the Polyline. */
public final class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color = 0xff000000;

    public PolylineOptions add(LatLng... points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> points) {
        for (LatLng point : points) {
            this.points.add(point);
        }
        return this;
    }

    /**
     * Ignored here, like geodesic, caps and joint type; the real options keep them all.
     */
    public PolylineOptions width(float width) {
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesic) {
        return this;
    }

    public PolylineOptions startCap(Cap startCap) {
        return this;
    }

    public PolylineOptions endCap(Cap endCap) {
        return this;
    }

    public PolylineOptions jointType(int jointType) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
