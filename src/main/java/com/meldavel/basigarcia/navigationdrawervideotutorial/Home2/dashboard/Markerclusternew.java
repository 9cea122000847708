package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

/**
 * Shows a map centred on a fixed point; no markers or clustering are set up here.
 */
public class Markerclusternew extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_markerclusternew);

        // Get the SupportMapFragment and request notification when the map is ready to be used
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // This cast and call assume the layout holds a SupportMapFragment with id map; otherwise
        // mapFragment is null and this line throws.
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Store a reference to the created map
        mMap = googleMap;
        // Move the camera to a specific location
        LatLng sydney = new LatLng(-34, 151);
        // Zoom level 10 shows an area about city-wide around the given coordinate.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10));
    }
}
