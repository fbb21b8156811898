/*
 * Runs the booking screens end to end against a local backend, acting as a person would: tapping
 * views, waiting for text to appear and handing results between screens by hand. The BackendServer
 * is started once for the whole class, while each test gets a fresh AppHost that setUp creates and
 * tearDown closes, so bookings and clock shifts live on a server every test shares. The helpers
 * build the path one step at a time: cart signs in and ticks services, centers opens the center
 * list, details opens one center, and reserveFirst or reserveFirstTime reach a loaded price
 * review. The shadowed application only records the activities the app starts, so next() takes the
 * recorded intent and launches it through the host, and result() delivers a finished screen's
 * answer to its caller. Nearly every wait polls AppHost.waitFor with a timeout, and a condition
 * that never holds serves as a fixed pause.
 */
package com.cytevik.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.location.Location;
import android.location.LocationManager;
import android.provider.CalendarContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.AvailableTimeRequestModel;
import com.cytevik.customer.models.appointment.OpenSlot;
import com.cytevik.customer.models.appointment.Guest;
import com.cytevik.customer.models.login.RegisterGuestRequest;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.addon.AddonSelectionActivity;
import com.cytevik.customer.screen.cancellation.CancellationActivity;
import com.cytevik.customer.screen.common.AddNoteActivity;
import com.cytevik.customer.screen.confirm.ConfirmAppointmentActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.location.LocationPermissionActivity;
import com.cytevik.customer.screen.location.LocationPickerActivity;
import com.cytevik.customer.screen.login.LoginActivity;
import com.cytevik.customer.screen.review.ReviewPriceActivity;
import com.cytevik.customer.screen.service.ServiceSelectionActivity;
import com.cytevik.customer.screen.service.adapter.ServiceCategoryPagerAdapter;
import com.cytevik.customer.screen.therapist.TherapistPickerActivity;
import com.cytevik.customer.screen.therapist.TherapistSelectionActivity;
import com.cytevik.customer.screen.timeslot.TimeSlotActivity;
import com.cytevik.customer.screen.webview.WebViewActivity;
import com.cytevik.customer.utils.AppUtils;
import com.cytevik.customer.utils.PreferenceUtils;
import com.cytevik.serenityspa.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 20–33 (and job 14's pending slot): the booking flow from a home category to the confirmation, and the rules it rests on.
 * The screen is a common phone's (360x740 dp): the time-slot grid shares its screen with the day pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingJobsTest.ShadowGifInfoHandle.class, instrumentedPackages = "pl.droidsonroids.gif", qualifiers = "w360dp-h740dp")
public class BookingJobsTest {

    /**
     * The confirmation's animated check decodes its GIF natively, which Robolectric lacks: here the
     * decoder holds one blank frame, so the drawable runs its own code around it.
     */
    @Implements(className = "pl.droidsonroids.gif.GifInfoHandle")
    public static class ShadowGifInfoHandle {
        /**
         * An empty static initializer stops the class from running its own load-time setup.
         */
        @Implementation
        protected static void __staticInitializer__() {
        }

        /**
         * Nothing is read from the descriptor, so any GIF asset opens without decoding.
         */
        @Implementation
        protected void __constructor__(AssetFileDescriptor descriptor) {
        }

        /**
         * Width and height of 1 give the drawable a non-empty frame to size itself by.
         */
        @Implementation
        protected int getWidth() {
            return 1;
        }

        @Implementation
        protected int getHeight() {
            return 1;
        }
    }

    /**
     * Created once and never restarted, so state one test leaves on it can still be there for the
     * next.
     */
    private static BackendServer server;
    private AppHost host;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test of the class.
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // A new host per test, so screens and preferences start over each time.
        host = new AppHost(server);
        // Committed synchronously, so the flag is stored before host.start() opens the first
        // screen.
        AppHost.prefs().edit().putBoolean("is_autopay_tutorial_shown", true).commit();
    }

    @After
    public void tearDown() {
        // Runs after every test, including failed ones, so the next test's host starts clean.
        host.close();
    }

    // ---- jobs ----

    @Test
    public void job14_aSignedOutGuestSignsInAndThePickedTimeIsReserved() {
        // This path never calls host.signIn, unlike cart(), so the time-slot screen offers its
        // sign-in button.
        Activity home = host.start();
        tap(await(home.findViewById(R.id.recyclerview_services), "Body Treatments"));
        Activity selection = next(ServiceSelectionActivity.class);
        tap(await(page(selection), "Sea Salt Body Scrub"));
        tap(details(selection, centers(selection), "Downtown").findViewById(R.id.center_find_slot_others));
        Activity times = next(TimeSlotActivity.class);
        // A time is picked before signing in; the test checks that it is still the one reserved
        // afterwards.
        tap(firstTime(times));
        tap(times.findViewById(R.id.timeslot_signin));
        Activity login = next(LoginActivity.class);
        LoginJobsTest.signIn(login, AppHost.GUEST_PASSWORD);
        // Handing the login result back to the time-slot screen is what makes it go on to the
        // review.
        result(times, login);
        Activity review = loaded(next(ReviewPriceActivity.class));
        assertTrue(texts(review).toString(), texts(review).contains("Sea Salt Body Scrub"));
    }

    @Test
    public void job20_cartCollectsServicesAndVariants() {
        // A single ticked service shows 1 on the cart badge.
        Activity selection = cart("Massage", "Deep Tissue Massage");
        assertEquals("1", text(selection, R.id.card_item_btn));
        // Tapping the service shows its variants; the variant row is the one that adds to the
        // cart, so the badge reads 2.
        tap(await(page(selection), "Swedish Massage"));
        tap(await(page(selection), "Swedish Massage 90 min"));
        assertEquals("2", text(selection, R.id.card_item_btn));

        tap(selection.findViewById(R.id.opencart));
        // The cart is a dialog fragment tagged service_dialog, found through the fragment manager.
        View cart = sheet(selection, "service_dialog");
        assertTrue(texts(cart).toString(), texts(cart).contains("Swedish Massage 90 min"));
        // The delete icon in the Deep Tissue row asks for confirmation, and the dialog's positive
        // button removes the item.
        tap(inRow(cart, "Deep Tissue Massage", R.id.item_service_del_iv));
        tap(dialogButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("1", text(selection, R.id.card_item_btn));
        // the open cart comes back after a rotation, with what it holds
        View rotated = sheet(host.recreate(selection), "service_dialog");
        assertTrue(texts(rotated).toString(), texts(rotated).contains("Swedish Massage 90 min"));
    }

    @Test
    public void job21_suggestedAddOnJoinsTheVisit() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View details = details(selection, centers(selection), "Downtown");
        // The suggested add-on row in the center's details opens the add-on screen.
        tap(details.findViewById(R.id.rl_suggested_addon));
        Activity addons = next(AddonSelectionActivity.class);
        pick(addons.findViewById(R.id.addon_list), "Hot Stones");
        tap(addons.findViewById(R.id.addon_done));
        result(selection, addons);

        // The details sheet is fetched again by its tag after the add-on screen returns, instead
        // of reusing the view held earlier.
        Activity review = reserveFirst(selection, sheet(selection, "center_bottom_Sheet_details"));
        // $110 + $20 hot stones, 8% tax and 2% environmental fee
        assertEquals("$143.00", text(review, R.id.reviewprice_bal_txt));
    }

    @Test
    public void job22_allowedLocationIsUsedForTheCenterList() {
        // Done is tapped before any location is set, so the app first asks for the location
        // permission.
        Activity selection = cart("Massage", "Deep Tissue Massage");
        tap(selection.findViewById(R.id.doneBtnTxt));
        Activity ask = next(LocationPermissionActivity.class);
        tap(ask.findViewById(R.id.btn_turn_on));
        // The shadow records the permission request instead of showing a system dialog.
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // the person allows it, and the device knows where it is
        locate(40.6950, -73.9900);
        // Calling the callback directly stands in for the person pressing Allow.
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppHost.waitFor(ask::isFinishing, 5000));
        // The granted fix is saved to preferences; 40.6950 must match to within 1e-6.
        assertEquals(40.6950, PreferenceUtils.getDouble("latitude", 0), 1e-6);

        result(selection, ask);
        // Once the permission screen's result is delivered, the center list sheet opens and lists
        // both centers.
        View list = sheet(selection, "center_bottom_Sheet_list");
        await(list, "Downtown");
        await(list, "Harbor");
    }

    @Test
    public void job23_searchedPlaceOrdersCentersByDistance() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View list = centers(selection);
        ((android.widget.SearchView) list.findViewById(R.id.searchcenter)).setQuery("Brooklyn", false);
        Activity picker = next(LocationPickerActivity.class);
        // The picker's own search bar starts with the query carried over from the center list.
        assertEquals("Brooklyn", ((android.support.v7.widget.SearchView) picker.findViewById(R.id.toolbar_searchbar)).getQuery().toString());
        // the place search needs a geocoding service; the person picks the current location instead
        locate(40.7080, -74.0100);
        tap(picker.findViewById(R.id.location_current_txt));
        // Choosing the current location finishes the picker at once, with no wait needed.
        assertTrue(picker.isFinishing());
        result(selection, picker);

        // texts() walks the views in screen order, so comparing indexes compares the order of the
        // list.
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.indexOf("Downtown") < shown.indexOf("Harbor"));
        // The chosen place's name, as saved under place_name, also appears in the list.
        assertTrue(shown.toString(), shown.toString().contains(PreferenceUtils.getString("place_name", "?")));
    }

    @Test
    public void job24_chosenCenterShowsItsNextFreeTimes() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View details = details(selection, centers(selection), "Harbor");
        // The details sheet shows the center's address line.
        assertTrue(texts(details).toString(), texts(details).contains("Brooklyn, Brooklyn"));
        // The Harbor card lists three upcoming free times.
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.center_timeslot_rv)).getAdapter().getItemCount());

        // Show-others goes back from the details to the center list sheet.
        tap(details.findViewById(R.id.center_show_others));
        await(sheet(selection, "center_bottom_Sheet_list"), "Downtown");
    }

    @Test
    public void job25_favouriteCenterComesFirst() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View list = centers(selection);
        List<String> before = texts(list);
        // With no favourite set, Harbor is listed ahead of Downtown for this location.
        assertTrue(before.indexOf("Harbor") < before.indexOf("Downtown"));
        // inRow finds the favourite star inside the Downtown row, not the first star on the sheet.
        tap(inRow(list, "Downtown", R.id.center_fav));

        View details = details(selection, list, "Downtown");
        // The details sheet's own star reflects the favourite set in the list.
        assertTrue(details.findViewById(R.id.center_details_fav).isSelected());
        tap(details.findViewById(R.id.center_show_others));
        View again = sheet(selection, "center_bottom_Sheet_list");
        await(again, "Harbor");
        List<String> after = texts(again);
        // After the favourite is set, the reopened list puts Downtown first.
        assertTrue(after.toString(), after.indexOf("Downtown") < after.indexOf("Harbor"));
    }

    @Test
    public void job26_therapistChosenPerServiceIsBooked() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View details = details(selection, centers(selection), "Downtown");
        tap(details.findViewById(R.id.rl_preferred_therapist));
        Activity picker = next(TherapistPickerActivity.class);
        // The picker lists one row per service in the cart; tapping a service opens its therapist
        // list.
        tap(await(picker.findViewById(R.id.therapist_recyclerview), "Deep Tissue Massage"));
        Activity choose = next(TherapistSelectionActivity.class);
        // Rows are matched by prefix, so the therapist's full row text need not be known.
        pick(choose.findViewById(R.id.therapist_list), "James");
        result(picker, choose);
        // Once chosen, the therapist shows against the service in its shortened form.
        await(picker.findViewById(R.id.therapist_recyclerview), "James R.");

        // Booking from the picker opens the time-slot screen rather than the center's card.
        tap(picker.findViewById(R.id.therpist_service_book));
        Activity review = reserveFirstTime(next(TimeSlotActivity.class));
        assertTrue(texts(review).toString(), texts(review).contains("James R."));
    }

    @Test
    public void job27_pickedTimeIsReserved() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View details = details(selection, centers(selection), "Downtown");
        tap(details.findViewById(R.id.center_find_slot_others));
        Activity times = next(TimeSlotActivity.class);
        // the times are headed by their part of the day, and none ends at midnight, after the therapists' hours
        RecyclerView grid = times.findViewById(R.id.timeslotRecyclerView);
        // Waits until the grid has its first time, so the scrolling below starts from a loaded
        // list.
        firstTime(times);
        List<String> seen = new ArrayList<>(texts(grid));
        // Scrolling by half a screen at a time lets every row be seen at least once; repeats in
        // the list don't matter for the check.
        while (grid.canScrollVertically(1)) {
            grid.scrollBy(0, grid.getHeight() / 2);
            seen.addAll(texts(grid));
        }
        assertTrue(seen.toString(), (seen.contains("Afternoon") || seen.contains("Evening")) && !seen.contains("11:00 PM"));
        // Scrolling back to the top means firstTime finds the earliest slot again.
        grid.scrollToPosition(0);
        TextView first = firstTime(times);
        String time = first.getText().toString();
        tap(first);
        Activity review = loaded(next(ReviewPriceActivity.class));
        // The review shows the time without a leading zero and may differ in case, e.g. "09:00 AM"
        // is expected as "9:00 AM…".
        assertTrue(text(review, R.id.reviewservice_time) + " vs " + time, text(review, R.id.reviewservice_time).toUpperCase().startsWith(time.replaceAll("^0", "")));
    }

    @Test
    public void job28_reviewedPriceIsBooked() {
        Activity review = reviewDeepTissue();
        // $110, 8% tax and 2% environmental fee at Downtown
        assertEquals("$8.80", text(review, R.id.reviewprice_tax_txt));
        assertEquals("$2.20", text(review, R.id.reviewprice_env_fee_txt));
        assertEquals("$121.00", text(review, R.id.reviewprice_bal_txt));
        // The count is read before booking, so earlier bookings on the shared server don't change
        // the result.
        int before = upcoming().size();

        tap(review.findViewById(R.id.reviewprice_book_lyt));
        next(ConfirmAppointmentActivity.class);
        // Booking adds exactly one appointment to the guest's upcoming list.
        assertEquals(before + 1, upcoming().size());
    }

    @Test
    public void job29_promoCodeLowersTheTotal() {
        Activity review = reviewDeepTissue();
        ((EditText) review.findViewById(R.id.applyEditText)).setText("WELCOME10");
        tap(review.findViewById(R.id.apply_promocode));
        // WELCOME10 takes 10% off $110, i.e. $11.00; tax and fee then apply to $99: 99 × 1.10 =
        // $108.90.
        assertTrue(AppHost.waitFor(() -> text(review, R.id.reviewprice_bal_txt).equals("$108.90"), 5000));
        assertEquals("$11.00", text(review, R.id.reviewprice_discount_txt));
        // The discount line appears only once a code has been accepted.
        assertTrue(review.findViewById(R.id.promo_inner_lyt).isShown());
    }

    @Test
    public void job30_noteIsKeptWithTheBooking() {
        Activity review = reviewDeepTissue();
        // The toolbar menu item is triggered as if the person picked it.
        menu(review, R.id.action_addnote);
        Activity note = next(AddNoteActivity.class);
        ((EditText) note.findViewById(R.id.addnote_edttxt)).setText("Please use unscented oil.");
        menu(note, R.id.action_save);
        result(review, note);
        // Once a note is saved, the menu item is retitled to the view-note string.
        assertEquals(review.getString(R.string.view_note), toolbarItem(review, R.id.action_addnote).getTitle().toString());

        menu(review, R.id.action_addnote);
        // Reopening the note screen shows the saved text in its field.
        assertEquals("Please use unscented oil.", ((EditText) next(AddNoteActivity.class).findViewById(R.id.addnote_edttxt)).getText().toString());
    }

    @Test
    public void job31_cancellationPolicyOfTheCenterIsShown() {
        Activity review = reviewDeepTissue();
        tap(review.findViewById(R.id.reviewprice_cancellation_policy));
        Activity policy = next(CancellationActivity.class);
        // The policy shown is the center's own wording, matched exactly.
        await(policy.getWindow().getDecorView(), "Cancel up to 24 hours ahead at no charge; later cancellations are charged 50%.");
    }

    @Test
    public void job32_cardSavedOnTheHostedPageLetsTheGuestBook() throws Exception {
        // A new guest has no card on file, so booking goes to the hosted payment page instead of
        // straight to confirmation.
        registerCardlessGuest();
        Activity selection = cart("Massage", "Deep Tissue Massage");
        Activity review = reserveFirst(selection, details(selection, centers(selection), "Harbor"));
        tap(review.findViewById(R.id.reviewprice_book_lyt));
        Activity web = next(WebViewActivity.class);
        WebView page = web.findViewById(R.id.webViewPayment);
        // The page loads after the screen opens, so the test waits for its URL.
        assertTrue(AppHost.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 5000));
        // the guest fills in the hosted page; its script posts the card and hands the answer to the bridge
        String answer = post(shadowOf(page).getLastLoadedUrl(), "name=Ada+Byron&number=4242424242424242&expiry=12%2F30&cvc=123");
        // The bridge is the object the app registered under the name "Android"; reflection calls
        // postMessage as the page's script would.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        bridge.getClass().getMethod("postMessage", String.class).invoke(bridge, answer);
        // The payment screen closes itself once the bridge has taken the answer.
        assertTrue(AppHost.waitFor(web::isFinishing, 3000));

        result(review, web);
        next(ConfirmAppointmentActivity.class);
        // The new guest had no bookings, so exactly one is now upcoming.
        assertEquals(1, upcoming().size());
    }

    @Test
    public void job33_confirmationLeadsToCalendarAndHome() {
        // Two services are ticked, the second through its 60-minute variant.
        Activity selection = cart("Massage", "Deep Tissue Massage", "Swedish Massage", "Swedish Massage 60 min");
        Activity review = reserveFirst(selection, details(selection, centers(selection), "Downtown"));
        tap(review.findViewById(R.id.reviewprice_book_lyt));
        Activity confirm = next(ConfirmAppointmentActivity.class);
        await(confirm.getWindow().getDecorView(), "Serenity Spa Downtown");
        // a variant is named as the review names it
        await(confirm.findViewById(R.id.confirm_service_recyclerview), "Swedish Massage 60 min");
        // The date line ends with the booked services joined by ", " in cart order.
        assertTrue(text(confirm, R.id.center_date_txt).endsWith(", Deep Tissue Massage, Swedish Massage 60 min"));
        // $110 + $90, 8% tax and 2% environmental fee
        assertEquals("$220.00", text(confirm, R.id.confirm_service_pay_price_txt));

        // The calendar permission is granted first, so the tap goes straight to the calendar
        // intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        tap(confirm.findViewById(R.id.addtoCal_rl));
        // The calendar event is an edit intent titled with the first service.
        Intent event = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertEquals("Deep Tissue Massage", event.getStringExtra(CalendarContract.Events.TITLE));

        tap(confirm.findViewById(R.id.btn_home));
        // Going home finishes the confirmation and opens the home screen.
        assertTrue(confirm.isFinishing());
        next(HomeActivity.class);
    }

    // ---- rules ----

    @Test
    public void aMandatoryAddOnMustBeChosenAndCentersWithoutTheServiceAreLeftOut() {
        Activity selection = cart("Facials", "Signature Facial");
        // This test taps Done itself rather than using centers(), so the location is set here.
        locate(40.6950, -73.9900);
        tap(selection.findViewById(R.id.doneBtnTxt));
        Activity addons = next(AddonSelectionActivity.class);
        // Done without the mandatory add-on leaves the add-on screen open.
        tap(addons.findViewById(R.id.addon_done));
        assertFalse(addons.isFinishing());
        pick(addons.findViewById(R.id.addon_list), "Skin Analysis");
        tap(addons.findViewById(R.id.addon_done));
        result(selection, addons);

        View list = sheet(selection, "center_bottom_Sheet_list");
        await(list, "Downtown");
        // Harbor doesn't offer the facial, so it is left out of the list.
        assertFalse(texts(list).contains("Harbor"));
        Activity review = reserveFirst(selection, details(selection, list, "Downtown"));
        // $95 + $10 skin analysis, 8% tax and 2% environmental fee
        assertEquals("$115.50", text(review, R.id.reviewprice_bal_txt));
    }

    @Test
    public void aTakenTimeIsRefusedAndNoLongerOffered() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View details = details(selection, centers(selection), "Downtown");
        // The first time on the Downtown card; the label read next is its sibling in the same row.
        TextView first = firstSlot(details);
        String time = ((TextView) ((View) first.getParent()).findViewById(R.id.item_timeslot_time)).getText().toString();
        // other bookings take that time with every therapist who could do it, until the server refuses
        AvailableTimeRequestModel request = AppUtils.buildAvailableTimeRequest();
        request.setRequiredSlotsCount(1); // the first open time, on whichever day it falls, as the card shows it
        // Blocks on the first response and takes its first open slot, the one the card shows
        // first.
        OpenSlot slot = ApiClient.getInstance().getAvailableTime(request).toBlocking().first().getOpenSlots().get(0);
        int taken = 0;
        // Each accepted reservation takes the slot with one more therapist; the loop stops at the
        // first refusal or after five tries.
        while (taken < 5 && ApiClient.getInstance().reserveSlot(AppUtils.buildReserveSlotRequest(selection, request, slot, false)).toBlocking().first().getError() == null) {
            taken++;
        }
        // At least one booking went through and the server refused within five, so the slot is now
        // full.
        assertTrue(taken > 0 && taken < 5);

        // The card still shows the stale time, and tapping it must be refused.
        tap(first);
        assertTrue(AppHost.waitFor(() -> "This time is no longer available. Please choose another time.".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Nothing is started within a second, so no review screen follows the refusal.
        assertFalse(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 1000));
        tap(details.findViewById(R.id.center_show_others));
        View again = details(selection, sheet(selection, "center_bottom_Sheet_list"), "Downtown");
        // The reopened details sheet no longer offers the taken time.
        assertFalse(texts(again).toString(), texts(again).contains(time));
    }

    @Test
    public void aHoldEndsWhenTheGuestLeavesOrItRunsOut() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        View details = details(selection, centers(selection), "Downtown");
        // The whole first row of the card is recorded, so day and time are compared together
        // later.
        String first = texts((View) firstSlot(details).getParent()).toString();
        Activity review = reserveFirst(selection, details);
        // Leaving the review releases the hold on the reserved time.
        review.onBackPressed();
        assertTrue(AppHost.waitFor(review::isFinishing, 5000));

        View again = details(selection, centers(selection), "Downtown");
        // The same first time is offered again, which shows the hold was released.
        assertEquals(first, texts((View) firstSlot(again).getParent()).toString());
        Activity held = reserveFirst(selection, again);
        server.shiftClock(11); // the server holds a reserved time for 10 minutes
        // The shift is undone in finally because the server is shared by every later test.
        try {
            int before = upcoming().size();
            tap(held.findViewById(R.id.reviewprice_book_lyt));
            // Past the hold, the server refuses the booking and no screen opens.
            assertFalse(AppHost.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 2000));
            assertEquals(before, upcoming().size());
            // Idling the main looper by 11 minutes lets the app's own timer for the hold run out
            // too.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(11));
            tap(held.findViewById(R.id.reviewprice_book_lyt));
            // The expiry dialog's OK button closes the review.
            tap(await(held.getWindow().getDecorView(), held.getString(R.string.ok_lable)));
            assertTrue(held.isFinishing());
        } finally {
            server.shiftClock(-11);
        }
    }

    @Test
    public void promoCodesAreCheckedBeforeTheyCount() {
        Activity review = reviewDeepTissue();
        ((EditText) review.findViewById(R.id.applyEditText)).setText("NOSUCHCODE");
        tap(review.findViewById(R.id.apply_promocode));
        // An unknown code gives the invalid-code message and changes nothing.
        await(review.getWindow().getDecorView(), review.getString(R.string.invalid_promo_code_lable));
        assertEquals("$121.00", text(review, R.id.reviewprice_bal_txt));
        // The total stays at $121.00 and the discount line stays hidden.
        assertFalse(review.findViewById(R.id.promo_inner_lyt).isShown());

        ((EditText) review.findViewById(R.id.applyEditText)).setText("");
        tap(review.findViewById(R.id.apply_promocode));
        // An empty field gives a different prompt than an unknown code.
        await(review.getWindow().getDecorView(), review.getString(R.string.plz_promo_code));
    }

    // ---- the way through the app ----

    /** Signed in, from the app's start: home, a category tapped, and the named services ticked. */
    private Activity cart(String category, String... services) {
        // Skips signing in when a token is already stored, so a guest signed in earlier, as in
        // job32, stays signed in.
        if (!AppHost.prefs().contains("access_token")) host.signIn();
        Activity home = host.start();
        tap(await(home.findViewById(R.id.recyclerview_services), category));
        Activity selection = next(ServiceSelectionActivity.class);
        // Names are tapped in order on the current tab; a variant must follow its service so its
        // row is already shown.
        for (String service : services) tap(await(page(selection), service));
        return selection;
    }

    /** Done in the cart, with the device located: the sheet listing the centers. */
    private View centers(Activity selection) {
        // The location is set before Done, so the list opens without asking for permission.
        locate(40.6950, -73.9900);
        tap(selection.findViewById(R.id.doneBtnTxt));
        View list = sheet(selection, "center_bottom_Sheet_list");
        // Downtown's row is the sign that the list has loaded.
        await(list, "Downtown");
        return list;
    }

    /** A center tapped in the list: its details sheet, once its free times are shown. */
    private View details(Activity selection, View list, String center) {
        tap(await(list, center));
        View details = sheet(selection, "center_bottom_Sheet_details");
        // Waits for the free times, so callers can read the card at once.
        firstSlot(details);
        return details;
    }

    /** The first free time of the details sheet tapped: the price review, loaded. */
    private Activity reserveFirst(Activity selection, View details) {
        tap(firstSlot(details));
        return loaded(next(ReviewPriceActivity.class));
    }

    /** The first time of the time-slot screen tapped: the price review, loaded. */
    private Activity reserveFirstTime(Activity times) {
        tap(firstTime(times));
        return loaded(next(ReviewPriceActivity.class));
    }

    /**
     * Deep Tissue at Downtown, shared by the tests that check the $110 review.
     */
    private Activity reviewDeepTissue() {
        Activity selection = cart("Massage", "Deep Tissue Massage");
        return reserveFirst(selection, details(selection, centers(selection), "Downtown"));
    }

    private static Activity loaded(Activity review) {
        // The book button is enabled only once the review has loaded, so it serves as the signal;
        // the assertion message lists the screen's texts.
        assertTrue("review not loaded: " + texts(review), AppHost.waitFor(() -> review.findViewById(R.id.reviewprice_book_lyt).isEnabled(), 8000));
        return review;
    }

    private static TextView firstSlot(View details) {
        RecyclerView slots = details.findViewById(R.id.center_timeslot_rv);
        assertTrue("no free times", AppHost.waitFor(() -> slots.getChildCount() > 0, 5000));
        // The day label of the first row; tap() climbs from it to the row that listens for clicks.
        return slots.getChildAt(0).findViewById(R.id.item_timeslot_day);
    }

    private static TextView firstTime(Activity times) {
        RecyclerView grid = times.findViewById(R.id.timeslotRecyclerView);
        // findViewById returns the first match in tree order, i.e. the first time in the grid.
        assertTrue("no free times", AppHost.waitFor(() -> grid.findViewById(R.id.txtTime) != null, 8000));
        return grid.findViewById(R.id.txtTime);
    }

    /** The guest's upcoming appointments as the server lists them. */
    private static List<Appointment> upcoming() {
        // Blocks on the first response, so the count is the server's at that moment.
        return ApiClient.getService().getUpcomingAppointments(0, 20).toBlocking().first().getAppointments();
    }

    /** A new guest, without a card on file, signed in as the login screen leaves a guest. */
    private void registerCardlessGuest() {
        // The session signs in before registering, then switches to the new guest once the server
        // accepts it.
        host.signIn();
        Guest guest = new Guest();
        guest.setFirstName("Ada");
        guest.setLastName("Byron");
        guest.setEmail("ada@example.com");
        guest.setUserName("ada@example.com");
        guest.setPassword(AppHost.GUEST_PASSWORD);
        RegisterGuestRequest request = new RegisterGuestRequest();
        request.setGuest(guest);
        // Registration skips the one-time code step.
        request.setIgnoreOtp(true);
        assertNull(ApiClient.getInstance().registerGuest(request).toBlocking().first().getError());
        host.signIn("ada@example.com", AppHost.GUEST_PASSWORD);
    }

    /**
     * Posts the form as the hosted page would and returns the response body as the bridge answer.
     */
    private static String post(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // The \A delimiter matches only the start of input, so next() returns the whole body.
        try (java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    // ---- acting as a person ----

    /** The next screen the app opens, which must be of the given type. */
    private Activity next(Class<? extends Activity> type) {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is handled
        // once.
        assertTrue("no screen opened", AppHost.waitFor(() -> (intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000));
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // The host launches the recorded intent, since the shadow itself starts nothing.
        Activity opened = host.open(intent[0]);
        // Gives the new screen time to start its first work before the test acts on it.
        AppHost.waitFor(() -> false, 300);
        return opened;
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    private static void result(Activity caller, Activity finished) {
        // The finished screen's result code and data are read from its shadow after it finishes.
        assertTrue(AppHost.waitFor(finished::isFinishing, 5000));
        // receiveResult matches the finished screen's intent to the caller's request, so the
        // caller gets the request code it used.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.waitFor(() -> false, 300);
    }

    /** The device lets the app use its location and knows where it is. */
    static void locate(double latitude, double longitude) {
        // The permission is granted first, so the app may read the fix set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time, so it reads as a fresh location.
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is enabled as well, so the app can use the last known location set below.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Clicks the view, or the nearest ancestor that listens for clicks, as a finger would. */
    private static void tap(View view) {
        View v = view;
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // The view itself must be shown, even though the click goes to an ancestor.
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("nothing listens for a tap on " + view, v.hasOnClickListeners());
        v.performClick();
        // Each tap pauses 300 ms so the app can react before the next step.
        AppHost.waitFor(() -> false, 300);
    }

    /** Taps the row of a list that starts with the given text. */
    private static void pick(ListView list, String prefix) {
        // Waits until a row with that prefix is shown, since list rows may load late.
        assertTrue("no row " + prefix, AppHost.waitFor(() -> find(list, prefix, true) != null, 5000));
        TextView row = find(list, prefix, true);
        int position = list.getPositionForView(row);
        // performItemClick calls the list's item listener with the row's position and id, as a
        // real tap would.
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        AppHost.waitFor(() -> false, 300);
    }

    private static void menu(Activity activity, int itemId) {
        // Fails unless the toolbar menu handled the item.
        assertTrue(((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(itemId, 0));
        AppHost.waitFor(() -> false, 300);
    }

    private static android.view.MenuItem toolbarItem(Activity activity, int itemId) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(itemId);
    }

    private static View dialogButton(int which) {
        // The latest dialog shown is taken to be the app's AlertDialog.
        return ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(which);
    }

    // ---- reading the screen ----

    /** Waits for a shown text view under root with exactly the given text. */
    private static TextView await(View root, String text) {
        // Waits up to five seconds; on failure the message lists what the view does show.
        assertTrue("no view shows " + text + " in " + texts(root), AppHost.waitFor(() -> find(root, text, false) != null, 5000));
        return find(root, text, false);
    }

    private static TextView find(View view, String text, boolean prefix) {
        // A hidden view is skipped together with everything under it.
        if (!view.isShown()) return null;
        if (view instanceof TextView) {
            String shown = ((TextView) view).getText().toString();
            // Rows are matched by prefix, everything else by the whole text.
            if (prefix ? shown.startsWith(text) : shown.equals(text)) return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, prefix);
                // Depth-first in child order, so the first match on screen wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(Activity activity) {
        // AppHost collects the activity's visible texts.
        return AppHost.visibleTexts(activity);
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Hidden views and their children add nothing.
        if (!view.isShown()) return;
        // Empty text views are left out, so the list holds only what a person could read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The view with the given id in the same row as the given text. */
    private static View inRow(View root, String text, int id) {
        View row = await(root, text);
        while (row.findViewById(id) == null) row = (View) row.getParent();
        return row.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        // Assumes the id belongs to a TextView in the activity.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The service list of the category tab on screen. */
    private static View page(Activity selection) {
        ViewPager pager = selection.findViewById(R.id.service_selection_viewpager);
        // The adapter keeps one fragment per category tab; the current tab's fragment view is the
        // list on screen.
        return ((ServiceCategoryPagerAdapter) pager.getAdapter()).fragments.get(pager.getCurrentItem()).getView();
    }

    /** The window of a dialog (sheet) the activity shows under the tag. */
    private static View sheet(Activity activity, String tag) {
        DialogFragment[] f = new DialogFragment[1];
        // Waits until the fragment is added under the tag and its dialog is showing.
        assertTrue("no sheet " + tag, AppHost.waitFor(() -> (f[0] = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)) != null
                && f[0].getDialog() != null && f[0].getDialog().isShowing(), 5000));
        // The decor view covers the whole sheet, so searches reach every view in it.
        return f[0].getDialog().getWindow().getDecorView();
    }
}
