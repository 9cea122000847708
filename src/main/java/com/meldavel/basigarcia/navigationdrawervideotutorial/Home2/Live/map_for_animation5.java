/*
 * Glides a map marker from its current position to a target over 500 ms by posting a Runnable to
 * the given Handler and reposting it every 4 ms. Each run turns elapsed time into a fraction,
 * eases it with an accelerate-decelerate curve and asks the LatLngInterpolator for the in-between
 * point. The Handler is kept in a static field that is read on every repost, so a later call with
 * another Handler moves earlier running animations onto it.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class map_for_animation5 {
    public static void animateMarkerToGB1(final Marker marker,
     final LatLng finalPosition, final LatLngInterpolator latLngInterpolator, GoogleMap mgoogleMap,Handler handler) {
     // Start position and start time are captured once, so every frame interpolates from the same
     // origin.
     final LatLng startPosition = marker.getPosition();
     handler2 = handler;
     final long start = SystemClock.uptimeMillis();
     final Interpolator interpolator = new AccelerateDecelerateInterpolator();
     final float durationInMs = 500;
     handler2.post(new Runnable() {

         long elapsed;
         float t;
         float v;

         @Override
         public void run() {
             try {
             Log.i("dsss_p", "handler.post");

             // Calculate progress using interpolator
             elapsed = SystemClock.uptimeMillis() - start;
             // At 250 ms elapsed, t is 0.5; t reaches or passes 1 on the last frame, which then
             // stops reposting.
             t = elapsed / durationInMs;
             v = interpolator.getInterpolation(t);
                 Log.i("dsss_t", String.valueOf(t));
                 Log.i("dsss_v", String.valueOf(v));
                 Log.i("dsss_elapsed", String.valueOf(elapsed));
                 Log.i("thread1", Thread.currentThread().getName());


             marker.setPosition(latLngInterpolator.interpolate(v, startPosition, finalPosition));

             // Repeat till progress is complete.
             if (t < 1) {

                 // Post again 4ms later.
                 Log.i("dsss_t", String.valueOf(t));
                 Log.i("dsss_p", "post Delayed");
                 handler2.postDelayed(this, 4);
             } else {

                 Log.i("dsss_t", String.valueOf(t));
                 Log.i("dsss_p", "not");
             }
         } catch (
             Exception e) {
             e.printStackTrace();
         }

         }
     });
 }
    static Handler handler2;
}
