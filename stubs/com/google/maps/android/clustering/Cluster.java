/*
 * Stand-in for the Maps SDK utility library's Cluster (maps-utils clustering). It is built on the Google
 * Play services maps, which can't run here, so it sits on the stand-in maps with the members the app
 * calls.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.List;

/** Items that share one spot on the map. */
public final class Cluster<T extends ClusterItem> {
    private final LatLng position;
    private final List<T> items;

    public Cluster(LatLng position, List<T> items) {
        this.position = position;
        this.items = items;
    }

    public LatLng getPosition() {
        return position;
    }

    public Collection<T> getItems() {
        return items;
    }

    public int getSize() {
        return items.size();
    }
}
