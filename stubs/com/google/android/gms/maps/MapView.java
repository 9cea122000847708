/*
 * Stand-in for Google Play services Maps' MapView. The maps only work through Google Play services on
 * a device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/** An empty view that owns one stand-in GoogleMap and hands it to getMapAsync on the main looper. */
public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BitmapDescriptorFactory.initialize(context);
    }

    /**
     * In this stub these lifecycle calls do nothing, while the Play services MapView needs them
     * forwarded by its host before it shows a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** The map this view hands out (for tests). */
    public GoogleMap getGoogleMap() {
        return map;
    }
}
