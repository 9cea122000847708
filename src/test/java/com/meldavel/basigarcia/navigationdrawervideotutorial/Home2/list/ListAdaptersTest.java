/*
 * Checks seven RecyclerView pagination adapters with the same script, using reflection because
 * they share a constructor shape but no common type. Each adapter is hosted in a bare Activity,
 * filled with the server's fleet and laid out by hand. The test then checks row text, the e-lock
 * icon, registration filtering and the click callback. The listener is a dynamic proxy that
 * records every call, so the test depends on no particular listener interface.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Backend;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.RunResultnew;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import trackingserver.TrackingServer;

/** The pagination adapters nothing in the app creates: each one as a list screen would host it. */
@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private TrackingServer server;

    @Before
    public void startServer() {
        server = Backend.start();
    }

    @After
    public void close() {
        server.stop();
    }

    @Test
    public void everyAdapterBindsRowsFiltersByRegistrationAndHandsOnTheTappedVehicle() throws Exception {
        // The fleet is fetched once and shared by every adapter. The server returns five vehicles
        // in a fixed order.
        List<RunResultnew> fleet = ForRestBase.createService(forinterface.class).getlistALL("2101", "101", "1", "0", "").execute().body().getList();
        Class<?>[] adapters = {AllAdapter.class, AlertAdapter.class, IdleAdapter.class, NWAdapter.class,
                PaginationAdapter.class, PoiAdapter.class, StopAdapter.class};
        for (Class<?> type : adapters) {
            // A new host per adapter keeps views from the previous adapter out of the hierarchy.
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            RecyclerView recycler = new RecyclerView(host);
            recycler.setLayoutManager(new LinearLayoutManager(host));
            host.setContentView(recycler);
            List<Object> tapped = new ArrayList<>();
            // Takes the first public constructor, which requires that each adapter declares
            // exactly one or declares the wanted one first.
            Constructor<?> make = type.getConstructors()[0];
            // The listener is the tenth constructor parameter, index 9, matching the argument
            // order passed to newInstance below.
            Class<?> listenerType = make.getParameterTypes()[9];
            // Records the method name followed by the registration of the first argument. Whatever
            // callback the adapter invokes ends up in tapped.
            Object listener = Proxy.newProxyInstance(listenerType.getClassLoader(), new Class<?>[]{listenerType},
                    (proxy, method, args) -> tapped.add(method.getName() + " " + ((RunResultnew) args[0]).getVehReg()));
            // A copy per adapter, so filtering one adapter cannot shrink the list the next adapter
            // receives.
            List<RunResultnew> rows = new ArrayList<>(fleet);
            RecyclerView.Adapter<?> adapter = (RecyclerView.Adapter<?>) make.newInstance(rows, new ArrayList<>(), rows, rows,
                    "1", "1", "1", "1", (Context) host, listener);
            recycler.setAdapter(adapter);
            // RecyclerView creates view holders only during measure and layout, so without this
            // findViewHolderForAdapterPosition would return null.
            layOut(recycler);
            assertEquals(type.getSimpleName(), 5, adapter.getItemCount());
            View first = recycler.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(type.getSimpleName(), "MH12AB1234", ((TextView) first.findViewById(R.id.textView3)).getText().toString());
            assertEquals(type.getSimpleName(), "Shirwal, Satara", ((TextView) first.findViewById(R.id.locationhome2)).getText().toString());
            // MH43GH3456's e-lock is locked (AC state "On"): the closed lock, as on the e-lock screen
            ImageView lock = recycler.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.elockimage);
            assertEquals(type.getSimpleName(), R.drawable.ic_lock_closed, shadowOf(lock.getDrawable()).getCreatedFromResId());

            ((Filterable) adapter).getFilter().filter("cd56");
            // The filter result changes the adapter's data, so the rows are laid out again before
            // the new view holder is read.
            layOut(recycler);
            assertEquals(type.getSimpleName(), 1, adapter.getItemCount());
            View match = recycler.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(type.getSimpleName(), "MH14CD5678", ((TextView) match.findViewById(R.id.textView3)).getText().toString());
            match.findViewById(R.id.cardview).performClick();
            // Exactly one callback is expected, for the tapped vehicle. A second call or a
            // different method name fails the comparison.
            assertEquals(type.getSimpleName(), List.of("onContactSelected MH14CD5678"), tapped);
        }
    }

    private static void layOut(RecyclerView recycler) {
        // A fixed 1080 by 4000 exact size is tall enough that all five rows, including row 3 read
        // for the lock icon, get view holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
    }
}
