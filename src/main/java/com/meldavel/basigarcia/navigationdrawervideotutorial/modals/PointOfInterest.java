package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer.Clusterable;
import com.google.android.gms.maps.model.LatLng;

/**
 * A named place on the map that the clusterer can group: a vehicle's position, its registration
 * as the name and its GPS time as the description.
 */
public class PointOfInterest implements Clusterable {

    private LatLng position;
    private String name;
    private String description;

    public PointOfInterest(LatLng position, String name, String description) {
        this.position = position;
        this.name = name;
        this.description = description;
    }

    /**
     * The clusterer groups points by this position. It is set only in the constructor and has no
     * setter, so a vehicle that moves needs a new object.
     */
    @Override
    public LatLng getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
