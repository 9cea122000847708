/*
 * Stand-in for Google Play services Maps' JointType. The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps.model;

/** How polyline segments are joined. */
public final class JointType {
    public static final int ROUND = 2;

    private JointType() {
    }
}
