package com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Items that lie close together on the screen at the current zoom, shown as one marker at their
 * mean position.
 */
public class Cluster<T extends Clusterable> {

    private final List<T> items = new ArrayList<>();

    /**
     * Package-private, so only Clusterer fills a cluster.
     */
    void add(T item) {
        items.add(item);
    }

    public List<T> getItems() {
        return items;
    }

    public int size() {
        return items.size();
    }

    public LatLng getPosition() {
        double lat = 0;
        double lng = 0;
        for (T item : items) {
            lat += item.getPosition().latitude;
            lng += item.getPosition().longitude;
        }
        // A plain average of latitude and longitude. makeClusters always adds at least one item,
        // so size is never zero here.
        return new LatLng(lat / items.size(), lng / items.size());
    }
}
