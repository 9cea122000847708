/*
 * Stand-in for the Maps SDK utility library's ClusterManager (maps-utils clustering). It is built on the Google
 * Play services maps, which can't run here, so it sits on the stand-in maps with the members the app
 * calls.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.collections.MarkerManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the items; cluster() groups them, items at the same position in one cluster, and hands the
 * clusters to the renderer, which puts the markers on the map at once. Used as the map's camera-idle
 * listener it reclusters, and as its marker-click listener it calls the item or cluster listener.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    private final MarkerManager markerManager;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, GoogleMap map) {
        markerManager = new MarkerManager(map);
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    /** Markers appear without animation here, so this changes nothing. */
    public void setAnimation(boolean animate) {
    }

    public boolean addItem(T item) {
        return items.add(item);
    }

    public boolean addItems(Collection<T> items) {
        return this.items.addAll(items);
    }

    public void clearItems() {
        items.clear();
    }

    /** The items kept, in the order added (for tests). */
    public List<T> getItems() {
        return items;
    }

    public void cluster() {
        // Only identical positions share a cluster; the real manager also groups nearby items,
        // depending on the zoom.
        Map<LatLng, List<T>> byPosition = new LinkedHashMap<>();
        for (T item : items) {
            List<T> atPosition = byPosition.get(item.getPosition());
            if (atPosition == null) {
                atPosition = new ArrayList<>();
                byPosition.put(item.getPosition(), atPosition);
            }
            atPosition.add(item);
        }
        List<Cluster<T>> clusters = new ArrayList<>();
        for (Map.Entry<LatLng, List<T>> entry : byPosition.entrySet()) {
            clusters.add(new Cluster<>(entry.getKey(), entry.getValue()));
        }
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onCameraIdle() {
        // Reclusters on every idle; the real manager skips this when only the target moved and its
        // algorithm does not ask for it.
        cluster();
    }

    /** Calls the item or cluster listener for a marker the renderer made; false for other markers. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        T item = renderer.getClusterItem(marker);
        if (item != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick(item);
        }
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
        }
        return false;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        this.onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        this.onClusterItemClickListener = listener;
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
