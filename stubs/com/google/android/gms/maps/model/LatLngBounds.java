/*
 * Stand-in for Google Play services Maps' LatLngBounds. The maps only work through Google Play
 * services on a device, which can't run here, so the app compiles and runs against these plain
 * stand-ins.
 */
package com.google.android.gms.maps.model;

/** A latitude/longitude box; a box whose west edge is east of its east edge crosses the 180th meridian. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // No check that the north edge is north of the south edge; the real constructor throws
        // when it is not.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        boolean inLatitude = southwest.latitude <= point.latitude && point.latitude <= northeast.latitude;
        boolean inLongitude;
        if (southwest.longitude <= northeast.longitude) {
            inLongitude = southwest.longitude <= point.longitude && point.longitude <= northeast.longitude;
        } else {
            inLongitude = southwest.longitude <= point.longitude || point.longitude <= northeast.longitude;
        }
        return inLatitude && inLongitude;
    }

    public LatLng getCenter() {
        double east = northeast.longitude;
        if (southwest.longitude > east) {
            east += 360.0;
        }
        return new LatLng((southwest.latitude + northeast.latitude) / 2.0, (southwest.longitude + east) / 2.0);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /** Grows a box around every included point (plain min/max, no meridian crossing). */
    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.POSITIVE_INFINITY;
        private double east = Double.NEGATIVE_INFINITY;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            west = Math.min(west, point.longitude);
            east = Math.max(east, point.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (south > north) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
