/*
 * Robolectric tests for self-pay checkout: membership credit, tip choices, payment by saved card
 * or by new card through the hosted page, and autopay set-up. The server starts once with a seed
 * of ended self-pay visits, one per test, plus a Silver membership with credit left, so each test
 * pays its own invoice on the shared server. Every test starts signed in through a fresh host.
 * Navigation helpers such as checkout and autopay reach the screens, and invoice and closed read
 * the server's view of the result directly through the API.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cytevik.customer.models.appointment.Appointment;
import com.cytevik.customer.models.appointment.CheckoutRequestModel;
import com.cytevik.customer.models.appointment.Invoice;
import com.cytevik.customer.models.appointment.Payment;
import com.cytevik.customer.models.enums.PaymentMode;
import com.cytevik.customer.models.payment.AutoPayGetResponse;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.feedback.FeedbackActivity;
import com.cytevik.customer.screen.payment.PaymentAddressActivity;
import com.cytevik.customer.screen.webview.WebFragment;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.serenityspa.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static com.cytevik.customer.AppointmentJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 44–47: self-pay checkout with membership credit, tips, paying by card, autopay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h4000dp", shadows = AppointmentJobsTest.NoGifDecoder.class, instrumentedPackages = "pl.droidsonroids.gif")
public class PayJobsTest {

    private static BackendServer server;
    private AppHost host;

    @BeforeClass
    public static void startServer() throws Exception {
        // Beside the seed's grp-today ($88 due): ended self-pay visits, one per test, and a small membership.
        server = startWith("[{id:'grp-pay-tip',center:'center-downtown',guest:'guest-grace',status:'SELF_PAY',startOffsetMinutes:-200,services:[{service:'svc-swedish-60',therapist:'th-anna'}]},"
                + "{id:'grp-pay-card',center:'center-downtown',guest:'guest-grace',status:'SELF_PAY',startOffsetMinutes:-320,services:[{service:'svc-swedish-90',therapist:'th-james'}]},"
                + "{id:'grp-pay-new',center:'center-downtown',guest:'guest-grace',status:'SELF_PAY',startOffsetMinutes:-440,services:[{service:'svc-deep-tissue',therapist:'th-james'}]},"
                + "{id:'grp-pay-short',center:'center-downtown',guest:'guest-grace',status:'SELF_PAY',startOffsetMinutes:-560,services:[{service:'svc-facial',therapist:'th-maria'}]}]",
                "[{Id:'um-silver-1',MembershipId:'mem-silver',Name:'Silver Membership',MembershipName:'Silver Membership',MembershipBalance:'40.00',MembershipTotalCredits:'100.00','MembershipEndD@days':100,Benefits:[]}]");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Each test begins signed in with its own host, which tearDown closes.
        host = signedIn(server);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /** Appointments, Past, then "Pay now" on the visit of this service and therapist: the checkout screen. */
    Activity checkout(String service, String therapist) {
        Activity home = appointments(host);
        tap(home, "Past");
        // Clicks the status button in the past-visit row that matches this service and therapist
        // and offers both "Rebook" and "Pay now", so each test reaches its own seeded visit.
        click(row(home, service, therapist, "Rebook", "Pay now"), R.id.status_btn);
        return next(host, home);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The visit's invoice as the server holds it. */
    static Invoice invoice(String group) {
        CheckoutRequestModel q = new CheckoutRequestModel();
        q.setAppointmentGroupId(group);
        // Asks the server's checkout endpoint for the group's invoice and blocks for the answer.
        return ApiClient.getInstance().checkout(q).toBlocking().first().getInvoice();
    }

    /** Whether the server has closed the visit's invoice. */
    static boolean closed(String group) {
        // Looks at no more than 20 past appointments; an invoice status of 1 counts as closed.
        for (Appointment a : ApiClient.getInstance().getPastAppointments(20).toBlocking().first().getAppointments())
            if (a.getAppointmentGroupId().equals(group)) return a.getInvoiceStatus() == 1;
        // A visit missing from the list fails the test instead of reading as open.
        throw new AssertionError(group);
    }

    @Test
    public void checkoutWithMembershipCredit() {
        Activity checkout = checkout("Sea Salt Body Scrub", "with James R.");
        assertEquals("88.00", text(checkout, R.id.total_amt_tv));
        // Gold credit covers the whole $88.00, so the total falls to 0.00.
        tap(checkout, "Gold Membership");
        click(checkout.getWindow().getDecorView(), R.id.apply_credit_membership);
        assertEquals("0.00", text(checkout, R.id.total_amt_tv));
        assertEquals("Gold Membership", text(checkout, R.id.tv_applied_Credit_membership_name));
        click(checkout.getWindow().getDecorView(), R.id.checkout_pay_tv);
        Activity tips = next(host, checkout);
        tap(tips, "No tip");
        Activity pay = next(host, tips);
        assertEquals("$0.00", text(pay, R.id.payment_invoice_amount));
        tap(pay, "Proceed to feedback");
        assertEquals(FeedbackActivity.class, next(host, pay).getClass());
        // The invoice closes on the server after the zero payment.
        assertTrue(AppHost.waitFor(() -> closed("grp-today"), 5000));
        assertEquals(PaymentMode.MEMBERSHIP.getValue(), (int) invoice("grp-today").getPayments().get(0).getPaymentOption().getPaymentMode());
    }

    @Test
    public void aTipIsAddedToTheAmountToPay() {
        Activity checkout = checkout("60 minutes", "with Anna L.");
        click(checkout.getWindow().getDecorView(), R.id.checkout_pay_tv);
        Activity tips = next(host, checkout);
        List<String> shown = AppHost.visibleTexts(tips);
        // Each tip is a share of $90.00: 15% is $13.50, 18% is $16.20 and 20% is $18.00. The
        // leading space in " $90.00" matches the label exactly.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList(" $90.00", "15%", "$13.50", "18%", "$16.20", "20%", "$18.00")));
        // The second tip option is 18%, which fills in 16.20.
        click(tips.getWindow().getDecorView(), R.id.customtipview_two);
        assertEquals("16.20", text(tips, R.id.paytip_edt));
        click(tips.getWindow().getDecorView(), R.id.doneBtn);
        Activity pay = next(host, tips);
        // 99.00 + 16.20 = 115.20, so the tip is added to the total but was worked out from $90.00.
        assertEquals("$115.20", text(pay, R.id.payment_invoice_amount)); // $99.00 with tax and fee, and the tip
    }

    @Test
    public void payWithASavedCard() {
        Activity checkout = checkout("90 minutes", "with James R.");
        click(checkout.getWindow().getDecorView(), R.id.checkout_pay_tv);
        Activity tips = next(host, checkout);
        click(tips.getWindow().getDecorView(), R.id.customtipview_three);
        click(tips.getWindow().getDecorView(), R.id.doneBtn);
        Activity pay = next(host, tips);
        assertEquals("$162.50", text(pay, R.id.payment_invoice_amount)); // $137.50 and a 20% tip of $25.00
        assertEquals(View.GONE, pay.findViewById(R.id.pay_google).getVisibility()); // Google Pay is not available here
        // Chooses the saved card, then pays.
        tap(pay, "Visa ending with 4242");
        click(pay.getWindow().getDecorView(), R.id.payButton);
        paid(pay, "grp-pay-card");
        Payment card = invoice("grp-pay-card").getPayments().get(0);
        assertEquals("XXXX-4242", card.getPaymentOption().getCardNumber());
        // The amount recorded on the server includes the tip.
        assertEquals(162.50, card.getAmountPaid(), 0.001);
    }

    /** The payment-done dialog (its autopay offer declined, while autopay is off), then feedback; the invoice is closed. */
    void paid(Activity pay, String group) {
        // Takes the latest dialog; "Done" is tapped only when the dialog offers autopay, otherwise
        // it closes without help.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView(); // closes by itself unless it offers autopay
        if (texts(dialog).contains("Done")) tap(dialog, "Done");
        assertEquals(FeedbackActivity.class, next(host, pay).getClass());
        // Closing on the server can lag behind the screen, so this polls.
        assertTrue(AppHost.waitFor(() -> closed(group), 5000));
    }

    @Test
    public void payWithANewCardOnTheHostedPage() throws Exception {
        Activity checkout = checkout("Deep Tissue Massage", "with James R.");
        click(checkout.getWindow().getDecorView(), R.id.checkout_pay_tv);
        Activity tips = next(host, checkout);
        tap(tips, "No tip");
        Activity pay = next(host, tips);
        assertEquals("$121.00", text(pay, R.id.payment_invoice_amount));
        tap(pay, "Add a new card");
        // Picks the one-off option in the dialog, which does not turn on autopay.
        choose("Pay Now (Ask me next time)");
        Activity address = next(host, pay); // the downtown gateway checks the billing address
        assertEquals(PaymentAddressActivity.class, address.getClass());
        String[] billing = {"12 Wall Street", "New York", "NY", "10005", "US"};
        int[] fields = {R.id.et_address, R.id.et_city, R.id.et_state, R.id.et_zip, R.id.et_country};
        // The two arrays are parallel: each billing value goes into the field at the same index.
        for (int i = 0; i < fields.length; i++) ((TextView) address.findViewById(fields[i])).setText(billing[i]);
        click(address.getWindow().getDecorView(), R.id.btn_address_done);
        // Returns the address screen's result to payment, which then opens the hosted card page.
        returnTo(pay, address);
        Activity web = next(host, pay);
        enterCard(web, "4111111111111111");
        returnTo(pay, web);
        paid(pay, "grp-pay-new");
        assertEquals("XXXX-1111", invoice("grp-pay-new").getPayments().get(0).getPaymentOption().getCardNumber());
    }

    /** The hosted card page's submit: the card goes to the server, whose answer goes to the app's bridge. */
    static void enterCard(Activity web, String number) throws Exception {
        WebView page = web.findViewById(R.id.webViewPayment);
        // Does the hosted page's form submission directly, posting the card details to the URL the
        // WebView last loaded.
        String answer = post(shadowOf(page).getLastLoadedUrl(), "name=Grace+Hill&number=" + number + "&expiry=12%2F30&cvc=123");
        ((WebFragment.JsBridge) shadowOf(page).getJavascriptInterface("Android")).postMessage(answer);
        AppHost.settle();
    }

    /** Account, then its autopay row; the terms are accepted if shown. */
    Activity autopay() {
        Activity home = drawer(host, "Account");
        click(home.getWindow().getDecorView(), R.id.autopay_rl);
        Activity autopay = next(host, home);
        View terms = autopay.findViewById(R.id.btn_accept_terms);
        // Terms appear only until accepted, so the click is conditional.
        if (terms != null && terms.isShown()) click(autopay.getWindow().getDecorView(), R.id.btn_accept_terms);
        return autopay;
    }

    @Test
    public void setUpAutopayWithASavedCardAndATip() {
        Activity autopay = autopay();
        tap(autopay, "Visa ending with 4242");
        // Picks the 18% tip option.
        tap(autopay, "18%");
        ((CompoundButton) autopay.findViewById(R.id.switch_autopay)).setChecked(true);
        click(autopay.getWindow().getDecorView(), R.id.tv_autopay_done_btn);
        assertTrue(AppHost.waitFor(autopay::isFinishing, 5000));
        AutoPayGetResponse saved = ApiClient.getInstance().fetchAutoPay("guest-grace").toBlocking().first();
        assertTrue(saved.getIsAutopayEnabled());
        assertEquals("card-visa-4242", saved.getPreferedPaymentAccount());
        // The tip saved on the server matches the chosen 18%.
        assertEquals(18.0, saved.getDefaultTipRatio(), 0.001);
    }

    @Test
    public void aDeclinedCardShowsTheError() throws Exception {
        Activity autopay = autopay();
        String token = AppConstants.authToken;
        // Keeps the current token so it can be put back after the failed request.
        AppConstants.setAuthToken("bearer lapsed"); // the card page cannot be had: the guest is told
        click(autopay.getWindow().getDecorView(), R.id.add_payment_btn);
        // Returns the card screen's result to autopay, which then shows the error dialog.
        returnTo(autopay, next(host, autopay));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Something went wrong. Please try again."));
        // Restores the real token so the second attempt can load the card page.
        AppConstants.setAuthToken(token);
        click(autopay.getWindow().getDecorView(), R.id.add_payment_btn);
        Activity web = next(host, autopay);
        // a link that leaves the payment site: its page cannot report a payment through the bridge
        WebView page = web.findViewById(R.id.webViewPayment);
        String hosted = shadowOf(page).getLastLoadedUrl();
        // Reports navigation to an outside address, so the bridge message that follows must not be
        // acted on.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://elsewhere.example/pay", null);
        ((WebFragment.JsBridge) shadowOf(page).getJavascriptInterface("Android")).postMessage("{\"success\":true,\"Message\":\"Saved\"}");
        // The screen must stay open for two seconds despite the success message.
        assertFalse(AppHost.waitFor(web::isFinishing, 2000));
        // Moving back to the hosted page lets the bridge be used again.
        shadowOf(page).getWebViewClient().onPageStarted(page, hosted, null);
        // This card number is turned down by the server, and the app shows the reason.
        enterCard(web, "4000000000000002");
        returnTo(autopay, web);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("The card was declined."));
    }

    @Test
    public void membershipCreditShortOfTheBillLeavesTheRestToPayAndTheInvoiceOpen() {
        Activity checkout = checkout("Signature Facial", "with Maria C.");
        assertEquals("104.50", text(checkout, R.id.total_amt_tv));
        tap(checkout, "Silver Membership"); // $40.00 left on it
        click(checkout.getWindow().getDecorView(), R.id.apply_credit_membership);
        // 104.50 − 40.00 = 64.50: the membership gives all the credit it has left.
        assertEquals("64.50", text(checkout, R.id.total_amt_tv));
        // Applying the credit records the $40.00 on the server straight away, before anything is
        // paid.
        assertEquals(40.00, invoice("grp-pay-short").getPayments().get(0).getAmountPaid(), 0.001);
        click(checkout.getWindow().getDecorView(), R.id.checkout_pay_tv);
        Activity tips = next(host, checkout);
        tap(tips, "No tip");
        Activity pay = next(host, tips);
        assertEquals("$64.50", text(pay, R.id.payment_invoice_amount));
        // The done button stays hidden while money is still owed.
        assertFalse(pay.findViewById(R.id.doneButton).isShown()); // nothing closes the invoice before it is paid
        // The invoice stays open with $64.50 still to pay.
        assertFalse(closed("grp-pay-short"));
    }
}
