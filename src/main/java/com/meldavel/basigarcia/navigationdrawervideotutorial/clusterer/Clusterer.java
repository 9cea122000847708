/*
 * Takes over the map's camera-idle and marker-click listeners and keeps, between redraws, a map
 * from each marker it drew to the cluster behind it. Each redraw removes those markers, projects
 * every item to screen dp, groups the items, and adds one marker per group. A single item gets its
 * options from the painting listener when one is set; a group gets a plain marker titled with its
 * size. Clicks on these markers reach the click listener as markerClicked for a single item or
 * clusterClicked for a group.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.clusterer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the items that lie within CLUSTER_RADIUS_DP of each other on the screen at the map's
 * current zoom and shows one marker per group. The grouping is redone whenever the camera comes to
 * rest and after items are added; it runs on the main looper after the current task, so the
 * listeners set right after construction already apply to the first drawing.
 */
public class Clusterer<T extends Clusterable> {

    /**
     * Compared with distances in projected dp. At zoom 10 the world is 256 × 1024 = 262144 dp
     * wide, so 50 dp spans about 360 × 50 / 262144 ≈ 0.069 degrees of longitude.
     */
    private static final float CLUSTER_RADIUS_DP = 50f;
    private static final double TILE_SIZE_DP = 256;
    private static final long FADE_DURATION_MS = 300;

    public interface ClustererClickListener<T extends Clusterable> {
        void markerClicked(T clusterable);

        void clusterClicked(Cluster<T> cluster);
    }

    private final GoogleMap googleMap;
    private final Handler handler;
    private final List<T> items = new ArrayList<>();
    /**
     * Rebuilt on every redraw; the click listener uses it to find the cluster behind a tapped
     * marker.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();

    private boolean animationEnabled;
    private MarkerAnimation markerAnimation;
    private ClustererClickListener<T> clustererListener;
    private OnPaintingClusterableMarkerListener<T> onPaintingMarkerListener;

    /**
     * A single instance lets removeCallbacks find and drop a pending refresh.
     */
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            updateMarkers();
        }
    };

    public Clusterer(Context context, GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Posting to the main looper keeps every marker change on the main thread, where the Maps
        // API requires it.
        this.handler = new Handler(context.getMainLooper());
        // A map holds one camera-idle listener, so setting another one elsewhere on this map
        // replaces this one and stops reclustering.
        googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                scheduleUpdate();
            }
        });
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Markers not drawn by this class give null and are passed over.
                Cluster<T> cluster = markers.get(marker);
                if (cluster != null && clustererListener != null) {
                    if (cluster.size() == 1) {
                        clustererListener.markerClicked(cluster.getItems().get(0));
                    } else {
                        clustererListener.clusterClicked(cluster);
                    }
                }
                // Returning false keeps the map's default behaviour of centring the marker and
                // opening its info window; that camera move then ends in onCameraIdle and a
                // redraw.
                return false;
            }
        });
    }

    public void addAll(List<T> clusterables) {
        // Items are appended without duplicate checks, so adding the same item twice draws it
        // twice.
        items.addAll(clusterables);
        scheduleUpdate();
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        // These setters take effect on the next redraw; markers already drawn are left as they
        // are.
        this.animationEnabled = animationEnabled;
    }

    public void setMarkerAnimation(MarkerAnimation markerAnimation) {
        this.markerAnimation = markerAnimation;
    }

    public void setClustererListener(ClustererClickListener<T> clustererListener) {
        this.clustererListener = clustererListener;
    }

    public void setOnPaintingMarkerListener(OnPaintingClusterableMarkerListener<T> onPaintingMarkerListener) {
        this.onPaintingMarkerListener = onPaintingMarkerListener;
    }

    private void scheduleUpdate() {
        // Dropping the pending refresh before posting turns several requests in one turn of the
        // main loop into a single redraw, for example two addAll calls in a row.
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    private void updateMarkers() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();

        // The zoom is read when the refresh runs, not when it was scheduled.
        for (Cluster<T> cluster : makeClusters(googleMap.getCameraPosition().zoom)) {
            Marker marker;
            if (cluster.size() == 1) {
                T item = cluster.getItems().get(0);
                // When a painting listener is set, the marker's position comes only from the
                // options it returns.
                MarkerOptions options = onPaintingMarkerListener != null
                        ? onPaintingMarkerListener.onCreateMarkerOptions(item)
                        : new MarkerOptions().position(item.getPosition());
                marker = googleMap.addMarker(options);
                if (onPaintingMarkerListener != null) {
                    onPaintingMarkerListener.onMarkerCreated(marker, item);
                }
            } else {
                // The group marker sits at the plain average of its items' coordinates: items at
                // (10, 20) and (12, 24) give (11, 22).
                marker = googleMap.addMarker(new MarkerOptions()
                        .position(cluster.getPosition())
                        .title(String.valueOf(cluster.size())));
            }
            markers.put(marker, cluster);
            // A fade runs only when it is enabled and an animation is set; otherwise the marker
            // keeps the look addMarker gave it.
            if (animationEnabled && markerAnimation != null) {
                fadeIn(marker);
            }
        }
    }

    /**
     * Greedy grouping: each item not yet taken starts a cluster that takes every other free item
     * within the radius of it, measured in screen dp at the given zoom.
     */
    private List<Cluster<T>> makeClusters(float zoom) {
        // World width in dp at this zoom: 256 at zoom 0 and 1024 at zoom 2.
        double worldSize = TILE_SIZE_DP * Math.pow(2, zoom);
        int count = items.size();
        double[] x = new double[count];
        double[] y = new double[count];
        for (int i = 0; i < count; i++) {
            LatLng position = items.get(i).getPosition();
            // Longitude maps linearly onto x: -180 gives 0, 0 gives half the world width and 180
            // gives the full width.
            x[i] = (position.longitude / 360 + 0.5) * worldSize;
            double sin = Math.sin(Math.toRadians(position.latitude));
            // Clamping keeps sin away from ±1, where the formula below would divide by zero or
            // take the log of zero at the poles.
            sin = Math.max(-0.9999, Math.min(0.9999, sin));
            // Web Mercator y: the equator lands at half the world height, and y shrinks towards
            // the north.
            y[i] = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
        }

        List<Cluster<T>> clusters = new ArrayList<>();
        boolean[] taken = new boolean[count];
        // Distances are measured from each seed item, not from the growing cluster, so results
        // depend on list order. With A, B and C on a line at 0, 40 and 80 dp, A takes B and C
        // stays alone, although it is only 40 dp from B.
        for (int i = 0; i < count; i++) {
            if (taken[i]) {
                continue;
            }
            Cluster<T> cluster = new Cluster<>();
            cluster.add(items.get(i));
            taken[i] = true;
            for (int j = i + 1; j < count; j++) {
                // Straight-line distance in dp; an item exactly 50 dp away still joins.
                if (!taken[j] && Math.hypot(x[j] - x[i], y[j] - y[i]) <= CLUSTER_RADIUS_DP) {
                    cluster.add(items.get(j));
                    taken[j] = true;
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private void fadeIn(final Marker marker) {
        // Alpha runs from 0 to 1 over FADE_DURATION_MS, and each animation frame hands the current
        // value to markerAnimation.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FADE_DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                markerAnimation.animateMarker(marker, (float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
