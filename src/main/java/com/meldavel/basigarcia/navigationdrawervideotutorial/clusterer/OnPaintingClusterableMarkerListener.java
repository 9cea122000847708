package com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Lets the caller style the marker of a single, unclustered item and see it once it is on the map.
 */
public interface OnPaintingClusterableMarkerListener<T extends Clusterable> {
    /**
     * Used only for single-item clusters. Larger clusters get a default marker titled with their
     * size.
     */
    MarkerOptions onCreateMarkerOptions(T clusterable);

    /**
     * Called right after that item's marker is on the map.
     */
    void onMarkerCreated(Marker marker, T clusterable);
}
