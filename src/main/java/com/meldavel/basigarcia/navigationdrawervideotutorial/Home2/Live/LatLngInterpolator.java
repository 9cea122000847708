/*
 * Computes the point a given fraction of the way from one coordinate to another, moving linearly
 * in latitude and longitude. Linear uses the raw longitude difference, while LinearFixed first
 * wraps it so the path crosses the 180th meridian when that way is shorter.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import com.google.android.gms.maps.model.LatLng;

public interface LatLngInterpolator {
    public LatLng interpolate(float fraction, LatLng a, LatLng b);

    class Linear implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            try {
                // Fraction 0 yields a and 1 yields b; from latitude 10 to 20 at fraction 0.25 this
                // gives 12.5.
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lng = (b.longitude - a.longitude) * fraction + a.longitude;
                return new LatLng(lat, lng);
            } catch (Exception e) {
                e.printStackTrace();
                return new LatLng(0.0, 0.0);
            }
        }
    }

    class LinearFixed implements LatLngInterpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            try {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                // Take the shortest path across the 180th meridian.
                if (Math.abs(lngDelta) > 180) {
                    // From longitude 170 to -170 the delta of -340 becomes 20, so halfway lands at
                    // 180 rather than 0.
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                double lng = lngDelta * fraction + a.longitude;
                return new LatLng(lat, lng);
            } catch (Exception e) {
                e.printStackTrace();
                return new LatLng(0.0, 0.0);
            }
        }
    }

}
