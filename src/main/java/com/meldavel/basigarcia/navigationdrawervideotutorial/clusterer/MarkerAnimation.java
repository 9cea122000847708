package com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer;

import com.google.android.gms.maps.model.Marker;

/**
 * Applies one frame of a new marker's fade in: alpha runs from 0 to 1.
 */
public interface MarkerAnimation {
    /**
     * Called once per animation frame. The last frame passes 1.
     */
    void animateMarker(Marker marker, float alpha);
}
