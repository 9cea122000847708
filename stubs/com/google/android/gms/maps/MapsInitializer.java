/*
 * Stand-in for Google Play services Maps' MapsInitializer. The maps only work through Google Play services on a
 * device, which can't run here, so the app compiles and runs against these plain stand-ins.
 */
package com.google.android.gms.maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Readies BitmapDescriptorFactory; always succeeds here. */
    public static int initialize(Context context) {
        BitmapDescriptorFactory.initialize(context);
        // Fixed SUCCESS here; the real initializer can report a failure code.
        return ConnectionResult.SUCCESS;
    }
}
