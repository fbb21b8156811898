/*
 * Robolectric tests for two screens that no navigation in the app opens: the host starts the app
 * normally and then launches each screen itself. Every test gets a fresh AppHost in setUp, which
 * tearDown closes, while one backend server serves the whole class. The map test uses this server
 * for map routes and checks the center markers and a drawn route. The search test checks that
 * exactly one visible search field shows before and after a city search opens the center picker.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.cytevik.customer.models.appointment.Center;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.center.CenterPickerActivity;
import com.cytevik.customer.screen.location.LocationSearchActivity;
import com.cytevik.customer.screen.queue.home.QueueHomeActivity;
import com.cytevik.serenityspa.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;

import static com.cytevik.customer.AccountJobsTest.shows;
import static com.cytevik.customer.AccountJobsTest.tap;
import static com.cytevik.customer.BookingJobsTest.locate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 61 and 62: screens that nothing in the app opens, started by the host after the app's start. */
@RunWith(RobolectricTestRunner.class)
public class OrphanJobsTest {

    private static BackendServer server;
    private AppHost host;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        host = new AppHost(server);
    }

    @After
    public void tearDown() {
        host.close();
    }

    @Test
    public void job61_theQueueMapShowsTheCentersAndARouteToATappedOne() {
        // Points map requests at the local server through a static field that nothing here resets,
        // so it stays set for later tests too.
        ApiClient.mapsBaseUrl = server.getBaseUrl() + "maps/api/";
        // Sets the device location that the map centres on and that the route starts from.
        locate(40.7128, -74.0060);
        host.start();
        FragmentActivity queue = host.launch(QueueHomeActivity.class, null);
        tap(queue, "Map");
        SupportMapFragment mapFragment = (SupportMapFragment) queue.getSupportFragmentManager()
                .findFragmentById(R.id.queue_container).getChildFragmentManager().findFragmentById(R.id.map);
        // A one-element array lets the async map callback hand the map back to the test.
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(m -> map[0] = m);
        // one marker per center, once the map has moved to the person's own place
        assertTrue(AppHost.waitFor(() -> map[0] != null && map[0].getCameraPosition().zoom == 13f
                && map[0].getMarkers().stream().filter(m -> m.getTag() != null).count() == 2, 5000));
        Marker harbor = map[0].getMarkers().stream().filter(m -> m.getTag() != null && "Serenity Spa Harbor".equals(((Center) m.getTag()).getName())).findFirst().get();
        // Tapping a center's marker asks for a route, which shows up as a single polyline.
        map[0].tap(harbor);
        assertTrue(AppHost.waitFor(() -> map[0].getPolylines().size() == 1, 5000));
        List<LatLng> route = map[0].getPolylines().get(0).getPoints();
        // The route starts at the located latitude and ends at the tapped center.
        assertEquals(40.7128, route.get(0).latitude, 1e-4);
        assertEquals(harbor.getPosition().latitude, route.get(route.size() - 1).latitude, 1e-4);
    }

    @Test
    public void job62_aSearchedCityOpensTheCenterPicker() {
        host.start();
        Activity search = host.launch(LocationSearchActivity.class, null);
        // Lets pending work finish so the view tree is complete before counting.
        AppHost.settle();
        assertEquals(1, searchFields(search.getWindow().getDecorView()));
        ((SearchView) search.findViewById(R.id.sv_location_search)).setQuery("brooklyn", true);
        Activity picker = host.follow(search);
        assertEquals(CenterPickerActivity.class, picker.getClass());
        assertTrue(shows(picker, "Harbor"));
        assertEquals(1, searchFields(picker.getWindow().getDecorView()));
    }

    /**
     * Counts visible SearchViews in a view tree by recursion; an unshown view adds nothing and its
     * children are skipped, so hidden search fields are never counted.
     */
    static int searchFields(View view) {
        int count = view.isShown() && view instanceof SearchView ? 1 : 0;
        for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += searchFields(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }
}
