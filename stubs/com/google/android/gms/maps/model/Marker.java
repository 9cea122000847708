/*
 * Stand-in for Google Play services Maps' Marker. The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/** A marker on a GoogleMap, made by GoogleMap.addMarker from its options. */
public final class Marker {
    private final GoogleMap map;
    private final String id;
    private final MarkerOptions options;
    private LatLng position;
    private String title;

    public Marker(GoogleMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.options = options;
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Ignored here, so the marker keeps no alpha; the real marker draws at this opacity.
     */
    public void setAlpha(float alpha) {
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }

    public float getRotation() {
        return options.getRotation();
    }

    /** Takes the marker off its map. */
    public void remove() {
        map.getMarkers().remove(this);
    }

    /**
     * Builds this marker's info window through the map's InfoWindowAdapter, getInfoWindow first, then
     * getInfoContents; there is no screen to show it on.
     */
    public void showInfoWindow() {
        GoogleMap.InfoWindowAdapter adapter = map.getInfoWindowAdapter();
        if (adapter != null && adapter.getInfoWindow(this) == null) {
            adapter.getInfoContents(this);
        }
    }

    public void hideInfoWindow() {
    }

    @Override
    public String toString() {
        return "Marker{" + id + " " + position + " title=" + title + "}";
    }
}
