package com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer;

import com.google.android.gms.maps.model.LatLng;

/**
 * Anything with a place on the map that {@link Clusterer} can group.
 */
public interface Clusterable {
    /**
     * Read on every regrouping, so a moved item shows at its new place after the next refresh.
     */
    LatLng getPosition();
}
