/*
 * Exercises ApiClient against a BackendServer, along with the static caches that screens read:
 * login and authorization, labels, countries and currencies, the time zone and recent searches.
 * Before every test, setUp points AppConstants at the server and clears both the token and the
 * held client, so no test sees another's session. Calls are made blocking with
 * toBlocking().first(). The one asynchronous load is awaited through AppHost.waitFor.
 */
package com.cytevik.customer;

import com.cytevik.customer.models.appointment.GuestDetailsResponse;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.customer.utils.CountryCache;
import com.cytevik.customer.utils.CurrencyCache;
import com.cytevik.customer.utils.CustomerApiCalls;
import com.cytevik.customer.utils.DateTimeUtils;
import com.cytevik.customer.utils.LabelUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.customer.utils.SessionCache;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Rules of the network layer and the session caches that every job rests on. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    private static BackendServer server;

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
        AppConstants.endPoint = server.getBaseUrl();
        AppConstants.setAuthToken(null);
        ApiClient.setClient(null);
    }

    @Test
    public void guestCallsCarryTheLoginTokenAsAuthorization() {
        // Login answers with a model either way; a null getError() means the credentials were
        // accepted.
        LoginResponseModel login = ApiClient.getInstance().login(AppConstants.GRANT_TYPE, "guest@example.com", "Relax123!",
                "serenityspa", "serenityspa-android", "local-app-secret", 1, true).toBlocking().first();
        assertNull(login.getError());

        try {
            // With no token set, the call must fail with HTTP 401. fail() throws an
            // AssertionError, which the HttpException catch does not swallow.
            ApiClient.getService().getGuestDetails(login.getUserId()).toBlocking().first();
            fail("a call without the token was answered");
        } catch (retrofit2.adapter.rxjava.HttpException refused) {
            assertEquals(401, refused.code());
        }

        // The header value is the token type, a space and the access token, for example "bearer"
        // followed by the token.
        AppConstants.setAuthToken(login.getTokenType() + " " + login.getAccessToken());
        GuestDetailsResponse details = ApiClient.getService().getGuestDetails(login.getUserId()).toBlocking().first();
        assertNull(details.getError());
        // The profile returned belongs to the account that signed in.
        assertEquals(login.getUserId(), details.getGuest().getId());
    }

    @Test
    public void wrongPasswordComesBackAsAnError() {
        LoginResponseModel login = ApiClient.getInstance().login(AppConstants.GRANT_TYPE, "guest@example.com", "wrong",
                "serenityspa", "serenityspa-android", "local-app-secret", 1, true).toBlocking().first();
        assertNotNull(login.getError());
        assertNull(login.getAccessToken());
    }

    @Test
    public void organisationLabelsReplaceTheDefaultsOnceLoaded() {
        // Labels are cleared first so the default "Therapist" shows; "Spa Therapist" replaces it
        // once loadCatalogLabels has stored the organisation's labels in SessionCache.
        SessionCache.peekInstance().setOrganisationLabels(null);
        assertEquals("Therapist", LabelUtils.getTherapistLabel());
        CustomerApiCalls.loadCatalogLabels();
        // The result of waitFor is not checked; if the labels never arrive within 5000 ms, the
        // next assertion fails instead.
        AppHost.waitFor(() -> SessionCache.peekInstance().getOrganisationLabels() != null, 5000);
        assertEquals("Spa Therapist", LabelUtils.getTherapistLabel());
    }

    @Test
    public void countriesAndCurrenciesAreFoundByTheirIds() {
        assertEquals("United States", CountryCache.findCountryById(225).getName());
        assertEquals("Canada", CountryCache.findCountryById(38).getName());
        // Unknown ids give null, for countries and currencies alike.
        assertNull(CountryCache.findCountryById(999));
        assertEquals("USD", CurrencyCache.findCurrencyById(1).getCode());
        assertNull(CurrencyCache.findCurrencyById(99));
    }

    @Test
    public void loginTimeZoneBecomesTheDefaultZone() {
        // The default time zone is shared by the whole JVM, so it is saved here and restored in
        // finally.
        TimeZone before = TimeZone.getDefault();
        try {
            PreferenceUtils.putString("time_zone", "Asia/Tokyo");
            // init reads the "time_zone" preference and makes it the default zone.
            DateTimeUtils.init();
            assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
            assertEquals("Mar 02", DateTimeUtils.formatDateOrToday("2020-03-02T10:00:00", "yyyy-MM-dd'T'HH:mm:ss", "MMM dd"));
            // Text that does not parse with the input pattern gives an empty string.
            assertEquals("", DateTimeUtils.formatDateOrToday("not a date", "yyyy-MM-dd'T'HH:mm:ss", "MMM dd"));
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void recentSearchesKeepTheFirstTwoUntilCleared() {
        SessionCache cache = SessionCache.peekInstance();
        // Trace: "" is not kept, Downtown and Harbor fill the two places, and Uptown is dropped
        // because the list is full. A null then empties the list.
        cache.addRecentSearch("");
        cache.addRecentSearch("Downtown");
        cache.addRecentSearch("Harbor");
        cache.addRecentSearch("Uptown");
        assertEquals(2, cache.getRecentSearches().size());
        assertTrue(cache.getRecentSearches().contains("Downtown") && cache.getRecentSearches().contains("Harbor"));
        cache.addRecentSearch(null);
        assertTrue(cache.getRecentSearches().isEmpty());
    }
}
