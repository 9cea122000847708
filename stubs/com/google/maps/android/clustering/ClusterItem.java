/*
 * Stand-in for the Maps SDK utility library's ClusterItem (maps-utils clustering). It is built on the Google
 * Play services maps, which can't run here, so it sits on the stand-in maps with the members the app
 * calls.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/** One thing to put on the map; ClusterManager groups these into clusters. */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
