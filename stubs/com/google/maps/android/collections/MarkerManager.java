/*
 * Stand-in for the Maps SDK utility library's MarkerManager (maps-utils clustering). It is built on the Google
 * Play services maps, which can't run here, so it sits on the stand-in maps with the members the app
 * calls.
 */
package com.google.maps.android.collections;

import com.google.android.gms.maps.GoogleMap;

/** The app only holds on to the ClusterManager's MarkerManager, so it has no members of its own. */
public class MarkerManager {
    /**
     * The map is ignored here; the library keeps it.
     */
    public MarkerManager(GoogleMap map) {
    }
}
