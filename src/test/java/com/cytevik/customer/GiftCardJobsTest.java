/*
 * Drives the gift-card screens end to end under Robolectric against one backend server shared by
 * the class, with a fresh AppHost built before and closed after each test. The helpers chain
 * together: selection walks from home to the details of a card of one amount, pay fills the
 * recipient form and follows the Pay tap into PaymentActivity, and returnResult hands the payment
 * or contact screen's result back to the gift-card screen. Delivery is checked through the
 * server's outbox, whose entries are read as "recipient: text" strings.
 */
package com.cytevik.customer;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.giftcard.ContactDisplayActivity;
import com.cytevik.customer.screen.giftcard.GiftCardActivity;
import com.cytevik.customer.screen.payment.PaymentActivity;
import com.cytevik.serenityspa.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

import static com.cytevik.customer.AccountJobsTest.accountRow;
import static com.cytevik.customer.AccountJobsTest.home;
import static com.cytevik.customer.AccountJobsTest.returnResult;
import static com.cytevik.customer.AccountJobsTest.shows;
import static com.cytevik.customer.AccountJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 48–51 (buy a gift card, a recipient from contacts, my gift cards, resend one) and the purchase rules. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardJobsTest {

    /**
     * Started once with port 0 for every test in the class, so whatever it records, such as the
     * outbox, builds up across tests; checks therefore look for one recipient's mail rather than
     * counting entries.
     */
    private static BackendServer server;
    /**
     * Rebuilt in setUp, so each test gets a new app host while sharing the server.
     */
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

    /** The phone's contacts (a device's store; Robolectric has none). */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded; it keeps no storage to open.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, selection and sort order and returns the same two rows each time, so
         * the search filtering in job49 must happen on the screen, not in this query.
         */
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The cursor takes whatever columns the caller asks for, and each row supplies a name
            // then an e-mail, so a query must request exactly two columns in that order or addRow
            // throws on the length mismatch.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{"Ann Lee", "ann@example.com"});
            c.addRow(new Object[]{"Sam Friend", "sam@example.com"});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows
         * changed.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    /** From home's gift-card tile to the details of one card of the given amount. */
    Activity selection(String amount) {
        Activity home = home(host);
        tap(home, "Buy a gift card");
        // The class check makes the helper fail at once if the tile led anywhere but the gift-card
        // screen, before an amount row is tapped.
        Activity gc = host.follow(home);
        assertEquals(GiftCardActivity.class, gc.getClass());
        // The amount must match a row's whole visible text, e.g. "$150.00".
        tap(gc, amount);
        assertTrue(shows(gc, "Gift card details"));
        return gc;
    }

    /** Fills the recipient, continues to the preview and taps Pay. */
    Activity pay(Activity gc, String email) {
        ((EditText) gc.findViewById(R.id.et_gc_recipient_name)).setText("Sam Friend");
        ((EditText) gc.findViewById(R.id.et_gc_recipient_email)).setText(email);
        ((EditText) gc.findViewById(R.id.et_gc_message)).setText("Enjoy!");
        // The preview's summary line joins the recipient's name, the e-mail and the signed-in
        // sender, so the next check fails if any field was not carried over.
        tap(gc, "Continue");
        assertTrue(shows(gc, "for Sam Friend (" + email + ") from Grace Hill"));
        tap(gc, "Pay");
        Activity pay = host.follow(gc);
        assertEquals(PaymentActivity.class, pay.getClass());
        return pay;
    }

    boolean mailed(String to) {
        // Matches by prefix, so the result is true for any gift-card mail to that address whatever
        // its amount or message, and false for a copy, whose text after the colon begins with
        // "Copy:".
        return server.outbox().stream().anyMatch(m -> m.startsWith(to + ": You have received gift card"));
    }

    @Test
    public void job48_buyAGiftCardWithASavedCard() {
        Activity gc = selection("$150.00");
        Activity pay = pay(gc, "sam@example.com");
        // The invoice on the payment screen must carry the chosen card amount.
        assertEquals("$150.00", ((TextView) pay.findViewById(R.id.payment_invoice_amount)).getText().toString());
        tap(pay, "Visa ending with 4242");
        pay.findViewById(R.id.payButton).performClick();
        // Payment completes asynchronously; the test waits up to 8 seconds for the payment screen
        // to finish before passing its result back.
        assertTrue(AppHost.waitFor(pay::isFinishing, 8000));
        returnResult(gc, pay);
        assertTrue(shows(gc, "Your gift card is on its way to sam@example.com."));
        // The mail writes the amount in plain number form ("150.0") rather than the "$150.00"
        // display form, so the suffix check uses that; the whole outbox is the failure message.
        assertTrue(server.outbox().toString(), server.outbox().stream().anyMatch(m -> m.startsWith("sam@example.com: You have received") && m.endsWith("worth $150.0: Enjoy!")));
        tap(gc, "Done");
        assertTrue(gc.isFinishing());
    }

    @Test
    public void job49_theRecipientComesFromTheContacts() {
        // The provider is registered under the contacts authority and the read permission granted
        // before the screen opens, since the picker reads contacts through that authority.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Activity gc = selection("$50.00");
        tap(gc, "Pick from contacts");
        Activity contacts = host.follow(gc);
        assertEquals(ContactDisplayActivity.class, contacts.getClass());
        ((SearchView) contacts.findViewById(R.id.search_view)).setQuery("sam", false);
        AppHost.settle();
        assertFalse(AppHost.visibleTexts(contacts).contains("Ann Lee"));
        tap(contacts, "Sam Friend");
        tap(contacts, "Done");
        returnResult(gc, contacts);
        assertEquals("Sam Friend", ((TextView) gc.findViewById(R.id.et_gc_recipient_name)).getText().toString());
        assertEquals("sam@example.com", ((TextView) gc.findViewById(R.id.et_gc_recipient_email)).getText().toString());
    }

    @Test
    public void job50_myGiftCardsAndTheirDetails() {
        // These cards and the GC-1001 and INV901 ids come from the server's data, not from a
        // purchase made in this test.
        Activity cards = accountRow(host, "Gift cards");
        assertTrue(shows(cards, "friend@example.com") && shows(cards, "75.00"));
        tap(cards, "View details");
        assertTrue(shows(cards, "Gift card details") && shows(cards, "GC-1001") && shows(cards, "INV901") && shows(cards, "50.00"));
    }

    @Test
    public void job51_resendAGiftCardWithACopy() {
        Activity cards = accountRow(host, "Gift cards");
        tap(cards, "View details");
        tap(cards, "Resend e-mail");
        tap(cards, "Send me a copy");
        ((EditText) cards.findViewById(R.id.send_copy_email)).setText("grace@");
        cards.findViewById(R.id.resend_button).performClick();
        // An address without a domain is refused on the screen; the test then corrects it and
        // resends.
        assertTrue(shows(cards, "Please enter a valid e-mail address."));
        ((EditText) cards.findViewById(R.id.send_copy_email)).setText("grace@example.com");
        cards.findViewById(R.id.resend_button).performClick();
        assertTrue(shows(cards, "The gift card e-mail has been sent."));
        assertTrue(mailed("friend@example.com"));
        // The resend reaches the original recipient, and a separate copy with its own text goes to
        // the entered address.
        assertTrue(server.outbox().contains("grace@example.com: Copy: gift card GC-1001 was sent to friend@example.com"));
    }

    @Test
    public void aCustomAmountAboveTheTemplateMaximumIsRefused() {
        Activity home = home(host);
        tap(home, "Buy a gift card");
        Activity gc = host.follow(home);
        tap(gc, "Custom amount");
        // Custom amount opens a dialog rather than a screen, so it is reached through
        // ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_amount_text)).setText("501");
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(shows(gc, "The most you can enter is 500."));
        // 501 is one over the limit of 500: the error shows and the dialog stays open so the value
        // can be changed.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.custom_amount_text)).setText("120");
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // 120 is accepted and shown formatted as "$120.00".
        assertTrue(shows(gc, "Gift card details") && shows(gc, "$120.00"));
        // A second custom amount after going back is the one that is shown.
        gc.onBackPressed();
        // settle lets the back navigation finish before Custom amount is tapped again.
        AppHost.settle();
        tap(gc, "Custom amount");
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.custom_amount_text)).setText("80");
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        // The check on the joined visible texts ensures the earlier "$120.00" no longer appears in
        // the details.
        assertTrue(shows(gc, "$80.00") && !AppHost.visibleTexts(gc).toString().contains("$120.00"));
    }

    @Test
    public void giftCardMailGoesOutOnlyAfterPaymentAndAnAbandonedInvoiceIsCancelled() {
        Activity gc = selection("$50.00");
        Activity pay = pay(gc, "later@example.com");
        // The invoice id is read from the payment screen's intent before leaving it, so the server
        // can be asked about it directly later.
        String invoiceId = pay.getIntent().getStringExtra("invoice_id");
        pay.onBackPressed();
        returnResult(gc, pay);
        // Backing out of payment returns to the review step, and no mail may have gone out yet.
        assertTrue(shows(gc, "Review gift card"));
        assertFalse(mailed("later@example.com"));
        // Leaving the review for the details screen abandons the invoice.
        gc.onBackPressed();
        assertTrue(shows(gc, "Gift card details"));
        // Cancellation is asynchronous, so the test polls for up to 5 seconds until a direct
        // request to send that invoice's mail fails with the closed-invoice error.
        assertTrue(AppHost.waitFor(() -> "This invoice is closed.".equals(
                ApiClient.getApiService().sendGiftCardMail(invoiceId).blockingFirst().getError().getMessage()), 5000));
        // Even after that direct send attempt, no mail reaches the recipient.
        assertFalse(mailed("later@example.com"));
    }
}
