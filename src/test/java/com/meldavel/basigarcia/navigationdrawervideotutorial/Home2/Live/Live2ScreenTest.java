package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import trackingserver.TrackingServer;

@RunWith(RobolectricTestRunner.class)
public class Live2ScreenTest {

    private TrackingServer server;
    private Live2Screen screen;

    @Before
    public void signIn() {
        server = Backend.start();
        Backend.signIn(server, "9876543210");
    }

    @After
    public void close() {
        server.stop();
    }

    private Live2Screen open(String vehid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Live2Screen.class)
                .putExtra("vechid", vehid).putExtra("lat", "").putExtra("lng", "")
                .putExtra("dname", "").putExtra("dnum", "").putExtra("vechnum", "");
        screen = Robolectric.buildActivity(Live2Screen.class, intent).setup().get();
        return screen;
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private GoogleMap map() {
        return ((MapView) screen.findViewById(R.id.mapView2)).getGoogleMap();
    }

    @Test
    public void openShowsVehicleAndPlacesMarker() {
        open("5001");
        Backend.await(() -> text(R.id.btmsheetnew).equals("MH12AB1234"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.await(() -> map() != null && !map().getMarkers().isEmpty());
        assertTrue(text(R.id.speedorgps).startsWith("Updated at: "));
        assertEquals("Ravi Kumar", text(R.id.driver));
    }
}
