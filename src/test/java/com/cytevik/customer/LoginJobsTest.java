/*
 * Robolectric tests that drive the app's sign-in, one-time-code, sign-up, password and
 * push-registration screens against one backend server shared by the whole class. Every test
 * builds its own AppHost over that server and closes it in a finally block. The static helpers
 * build on each other: openSignIn reaches the login screen, identify submits an address, and
 * signIn adds the password. Server-side checks skip the UI: codeSentTo reads the server's outbox,
 * and serverLogin and restorePassword call the API directly. Accounts created and passwords
 * changed stay on the shared server between tests, so a test that changes the guest password puts
 * it back before it ends.
 */
package com.cytevik.customer;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.SearchView;
import android.widget.EditText;
import android.widget.TextView;

import com.cytevik.customer.common.gcm.RegistrationIntentService;
import com.cytevik.customer.models.login.ChangeGuestPasswordRequest;
import com.cytevik.customer.models.login.LoginResponseModel;
import com.cytevik.customer.network.ApiClient;
import com.cytevik.customer.screen.account.AccountHolderActivity;
import com.cytevik.customer.screen.home.HomeActivity;
import com.cytevik.customer.screen.login.LoginActivity;
import com.cytevik.customer.utils.AppConstants;
import com.cytevik.serenityspa.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;

import static com.cytevik.customer.HomeJobsTest.click;
import static com.cytevik.customer.HomeJobsTest.dialog;
import static com.cytevik.customer.HomeJobsTest.hasFragment;
import static com.cytevik.customer.HomeJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13–19: check user name, sign in, OTP, sign up, forgot and change password, push registration. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginJobsTest.PlainPhoneWatcher.class)
public class LoginJobsTest {

    /**
     * One server for the whole class, so any account or password a test changes is still there in
     * later tests.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        // Runs once before any test in the class.
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after every test in the class has finished.
        server.stop();
    }

    /** Android 15's phone formatter cannot load its number metadata under Robolectric: leave the text as typed. */
    @Implements(PhoneNumberFormattingTextWatcher.class)
    public static class PlainPhoneWatcher {
        /**
         * The empty body replaces the real constructor, so the formatter's country set-up never
         * runs.
         */
        @Implementation
        protected void __constructor__(String countryCode) {
        }

        /**
         * A no-op, so the phone field's text is never reformatted after an edit.
         */
        @Implementation
        protected void afterTextChanged(Editable text) {
        }
    }

    /** The device has Google Play services (Robolectric has none). */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServicesPresent {
        @Implementation
        public int isGooglePlayServicesAvailable(Context context) {
            return ConnectionResult.SUCCESS;
        }
    }

    /** Signed-out home → drawer header "Sign in or create account" → LoginActivity. */
    static Activity openSignIn(AppHost host) {
        // The false flag opens home signed out, so the drawer header offers sign-in instead of
        // showing a name.
        Activity home = HomeJobsTest.startHome(host, false);
        HomeJobsTest.openDrawer(home);
        click(home, R.id.nav_header_userName);
        // follow returns the activity that home started after the click.
        Activity login = host.follow(home);
        assertEquals(LoginActivity.class, login.getClass());
        return login;
    }

    /**
     * setText replaces the field's whole content, so calling it again overwrites earlier input
     * rather than appending.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The screen answers asynchronously, so callers then wait with showsFragment or waitText
     * before asserting.
     */
    static void identify(Activity login, String identifier) {
        type(login, R.id.landing_account_name, identifier);
        click(login, R.id.landing_btn_start);
    }

    static boolean showsFragment(Activity activity, String tag) {
        // Polls for up to five seconds and returns false on timeout instead of throwing, so
        // callers wrap it in assertTrue.
        return AppHost.waitFor(() -> hasFragment(activity, tag), 5000);
    }

    /** The last code the server sent to the address. */
    static String codeSentTo(String to) {
        // The result of this wait is ignored; if nothing arrives, the assertNotNull below reports
        // the failure with the address.
        AppHost.waitFor(() -> server.outbox().toString().contains(to), 5000);
        String code = null;
        // Scans the whole outbox and keeps overwriting code, so the newest matching mail wins; the
        // forgot-password test relies on this when a second code goes to the same address.
        for (String mail : server.outbox()) {
            Matcher m = Pattern.compile(Pattern.quote(to) + ": .*code is (\\d+)").matcher(mail);
            if (m.matches()) {
                code = m.group(1);
            }
        }
        assertNotNull("no code was sent to " + to, code);
        return code;
    }

    static LoginResponseModel serverLogin(String user, String password) {
        // Bypasses the UI and blocks for the first emission; the tests treat a null getError() as
        // a successful login and a non-null one as a rejection.
        return ApiClient.getInstance().login(AppConstants.GRANT_TYPE, user, password,
                "serenityspa", "serenityspa-android", "local-app-secret", 1, true).toBlocking().first();
    }

    /**
     * Sets the guest password back to AppHost.GUEST_PASSWORD, using the current password as the
     * old one, so later tests can still sign in with the standard password.
     */
    static void restorePassword(String current) {
        ChangeGuestPasswordRequest request = new ChangeGuestPasswordRequest();
        request.setUserId("guest-grace");
        request.setOldPassword(current);
        request.setNewPassword(AppHost.GUEST_PASSWORD);
        ApiClient.getInstance().changePassword(request).toBlocking().first();
    }

    /**
     * Returns the same login activity, so the caller decides whether to follow it to home or to
     * look for an error on it.
     */
    static Activity signIn(Activity login, String password) {
        identify(login, AppHost.GUEST_EMAIL);
        // A known address must first switch the screen to the password fragment, or the password
        // field would not be there to fill.
        assertTrue(showsFragment(login, "fragment_login"));
        type(login, R.id.signin_account_password, password);
        click(login, R.id.login_btn);
        return login;
    }

    static void confirmChanged() {
        // Takes the most recently shown dialog, so it has to be called right after the action that
        // opens the confirmation.
        Dialog done = dialog();
        assertEquals("Your password has been changed.", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        HomeJobsTest.press(done, Dialog.BUTTON_POSITIVE);
    }

    // ---- jobs ----

    @Test
    public void aKnownAccountIsAskedForItsPassword() {
        AppHost host = new AppHost(server);
        try {
            Activity login = openSignIn(host);
            // The input has surrounding spaces and different case on purpose.
            identify(login, "  GUEST@example.com ");
            assertTrue(showsFragment(login, "fragment_login"));
            // The stored login name is the canonical guest address, while the field below shows
            // the typed text trimmed but with its case kept.
            assertEquals(AppHost.GUEST_EMAIL, AppHost.prefs().getString("username_login", ""));
            assertEquals("GUEST@example.com", ((EditText) login.findViewById(R.id.signin_emailid)).getText().toString());
        } finally {
            host.close();
        }
    }

    @Test
    public void signingInOpensHomeWithTheGuestsName() {
        AppHost host = new AppHost(server);
        try {
            Activity login = signIn(openSignIn(host), AppHost.GUEST_PASSWORD);
            Activity home = host.follow(login);
            assertEquals(HomeActivity.class, home.getClass());
            // Login finishes when home opens, so Back does not return to the sign-in screen.
            assertTrue(login.isFinishing());
            assertTrue(AppHost.prefs().getBoolean("is_loggedin", false));
            TextView header = home.findViewById(R.id.nav_header_userName);
            // The header is filled asynchronously after sign-in, so the test polls instead of
            // reading it once.
            assertTrue(AppHost.waitFor(() -> header.getText().toString().equals("Grace Hill"), 5000));
            assertTrue(waitText(home, "More times"));
        } finally {
            host.close();
        }
    }

    @Test
    public void anUnknownAddressIsVerifiedByCodeBeforeSignUp() {
        AppHost host = new AppHost(server);
        try {
            Activity login = openSignIn(host);
            identify(login, "otp.guest@example.com");
            String code = codeSentTo("otp.guest@example.com");
            assertTrue(waitText(login, "otp.guest@example.com"));

            // The wrong code is chosen to differ from the real one: when the real code is "000000"
            // it sends "111111", otherwise "000000", so the rejected attempt can never match by
            // chance.
            type(login, R.id.login_otp_edit_txt, code.equals("000000") ? "111111" : "000000");
            click(login, R.id.login_otp_verify);
            assertTrue(waitText(login, "The code could not be verified."));

            type(login, R.id.login_otp_edit_txt, code);
            click(login, R.id.login_otp_verify);
            // The sign-up form appears only after a correct code, and the null check covers the
            // moment before its layout is inflated.
            assertTrue(AppHost.waitFor(() -> login.findViewById(R.id.signup_btn_start) != null
                    && login.findViewById(R.id.signup_btn_start).isShown(), 5000));
            // Sign-up carries over the address that was just verified.
            assertEquals("otp.guest@example.com", ((EditText) login.findViewById(R.id.signup_account_email)).getText().toString());
        } finally {
            host.close();
        }
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        AppHost host = new AppHost(server);
        try {
            Activity login = openSignIn(host);
            identify(login, "new.guest@example.com");
            type(login, R.id.login_otp_edit_txt, codeSentTo("new.guest@example.com"));
            click(login, R.id.login_otp_verify);
            assertTrue(AppHost.waitFor(() -> login.findViewById(R.id.signup_btn_start) != null, 5000));
            fillSignUp(login, "Nora", "Quinn", "2125550199", "Lotus2024");
            click(login, R.id.signup_account_country_code);
            Activity picker = host.follow(login);
            ((SearchView) picker.findViewById(R.id.toolbar_searchbar)).setQuery("australia", false);
            AccountJobsTest.tap(picker, "Australia");
            // Hands the picker's result back to login, which writes the chosen dialling code into
            // the field.
            AccountJobsTest.returnResult(login, picker);
            assertEquals("+61", ((EditText) login.findViewById(R.id.signup_account_country_code)).getText().toString());
            click(login, R.id.signup_btn_start);

            Activity home = host.follow(login);
            assertEquals(HomeActivity.class, home.getClass());
            TextView header = home.findViewById(R.id.nav_header_userName);
            assertTrue(AppHost.waitFor(() -> header.getText().toString().equals("Nora Quinn"), 5000));
            assertFalse(AppHost.prefs().getAll().containsValue("Lotus2024")); // the password signs in, and is kept nowhere
            // The new account accepts its password on the server.
            assertNull(serverLogin("new.guest@example.com", "Lotus2024").getError());
            // Confirms the country picked in the form reached the server with the phone number.
            assertEquals(13, (int) AccountJobsTest.serverGuest().getMobilePhoneModel().getCountryId());
        } finally {
            host.close();
        }
    }

    static void fillSignUp(Activity login, String first, String last, String phone, String password) {
        type(login, R.id.signup_account_first_name, first);
        type(login, R.id.signup_account_name_last, last);
        type(login, R.id.signup_account_phonenumber, phone);
        type(login, R.id.signup_account_password, password);
        click(login, R.id.birthday_date);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from zero, so 3 here is April.
        picker.updateDate(1990, 3, 12);
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Gives the dialog up to two seconds to close; the result is not checked.
        AppHost.waitFor(() -> !picker.isShowing(), 2000);
    }

    @Test
    public void aGuestWithoutSignInCreatesAPasswordAndReplacesItWhenForgotten() {
        AppHost host = new AppHost(server);
        try {
            Activity login = openSignIn(host);
            // No password exists yet, so the app sends a code and shows the create-password form
            // instead of the password prompt.
            identify(login, "iris@example.com"); // known to the spa, without a user name
            assertTrue(waitText(login, "Create password"));
            type(login, R.id.forgotpwd_verification_code, codeSentTo("iris@example.com"));
            type(login, R.id.forgotpwd_new_password, "Bloom2025");
            click(login, R.id.forgotpwd_btn_proceed);
            confirmChanged();
            assertTrue(showsFragment(login, "fragment_login"));

            // The second pass uses the forgot-password link, which sends a fresh code to the same
            // address; codeSentTo returns that newest one.
            click(login, R.id.login_forgot_passwd_txt);
            assertTrue(AppHost.waitFor(() -> !hasFragment(login, "fragment_login"), 5000));
            type(login, R.id.forgotpwd_verification_code, codeSentTo("iris@example.com"));
            type(login, R.id.forgotpwd_new_password, "Serene2025");
            click(login, R.id.forgotpwd_btn_proceed);
            confirmChanged();
            assertTrue(showsFragment(login, "fragment_login"));

            type(login, R.id.signin_account_password, "Serene2025");
            click(login, R.id.login_btn);
            assertEquals(HomeActivity.class, host.follow(login).getClass());
            // The first password no longer works once it has been replaced.
            assertNotNull(serverLogin("iris@example.com", "Bloom2025").getError());
        } finally {
            host.close();
        }
    }

    @Test
    public void aSignedInGuestChangesThePasswordFromTheAccount() {
        AppHost host = new AppHost(server);
        try {
            // The true flag opens home already signed in.
            Activity home = HomeJobsTest.startHome(host, true);
            HomeJobsTest.drawer(home, "Account");
            assertTrue(AppHost.waitFor(() -> home.findViewById(R.id.changepwd_rl) != null, 5000));
            click(home, R.id.changepwd_rl);
            Activity account = host.follow(home);
            assertEquals(AccountHolderActivity.class, account.getClass());

            // On this screen the verification-code field takes the current password.
            type(account, R.id.forgotpwd_verification_code, AppHost.GUEST_PASSWORD);
            type(account, R.id.forgotpwd_new_password, "Calm2025x");
            click(account, R.id.forgotpwd_btn_proceed);
            confirmChanged();
            assertTrue(account.isFinishing());
            assertNull(serverLogin(AppHost.GUEST_EMAIL, "Calm2025x").getError());
        } finally {
            // Runs even after a failed assertion, so the shared guest account returns to the
            // standard password for the other tests.
            restorePassword("Calm2025x");
            host.close();
        }
    }

    @Test
    @Config(shadows = {PlainPhoneWatcher.class, PlayServicesPresent.class}, instrumentedPackages = "com.google.android.gms.common")
    public void signingInRegistersTheDeviceForPush() {
        AppHost host = new AppHost(server);
        try {
            Activity login = signIn(openSignIn(host), AppHost.GUEST_PASSWORD);
            // A one-element array lets the lambda store the intent it finds, because a lambda
            // cannot assign a local variable.
            Intent[] started = new Intent[1];
            // Robolectric only records started services, so the test polls the recorded intents
            // for the one sign-in starts.
            assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null, 5000));
            assertEquals(RegistrationIntentService.class.getName(), started[0].getComponent().getClassName());

            // Runs the registration service's work synchronously on the recorded intent.
            Robolectric.buildIntentService(RegistrationIntentService.class, started[0]).create().handleIntent();
            assertFalse(AppHost.prefs().getString("device_token", "").isEmpty());
            // The device token is saved locally first, and push_token turns true only after that.
            assertTrue(AppHost.waitFor(() -> AppHost.prefs().getBoolean("push_token", false), 5000));
        } finally {
            host.close();
        }
    }

    // ---- rules ----

    @Test
    public void signInExplainsWhatIsWrong() {
        AppHost host = new AppHost(server);
        try {
            Activity login = openSignIn(host);
            // The empty-input error is read right after the click without waiting, so this check
            // must happen before anything leaves the screen.
            identify(login, "");
            assertEquals("Please enter your Email or mobile", ((TextInputLayout)
                    login.findViewById(R.id.landing_layout_account_name)).getError().toString());
            identify(login, "not-an-address");
            assertTrue(waitText(login, "Please enter a valid "));
            // An invalid address keeps the landing fragment; it does not move on to the password
            // step.
            assertTrue(hasFragment(login, "landing_page"));

            // The login screen is reused, so signIn now types the guest address over the invalid
            // text before the wrong password.
            Activity same = signIn(login, "Wrong123");
            assertTrue(waitText(same, "The user name or password is incorrect."));
            assertFalse(same.isFinishing());
            assertFalse(AppHost.prefs().getBoolean("is_loggedin", false));
        } finally {
            host.close();
        }
    }

    @Test
    public void signUpChecksAgeLocallyAndTheServerRefusesATakenAddress() {
        AppHost host = new AppHost(server);
        try {
            Activity login = openSignIn(host);
            identify(login, "twin@example.com");
            type(login, R.id.login_otp_edit_txt, codeSentTo("twin@example.com"));
            click(login, R.id.login_otp_verify);
            assertTrue(AppHost.waitFor(() -> login.findViewById(R.id.signup_btn_start) != null, 5000));
            fillSignUp(login, "Tia", "Twin", "2125550177", "calm12");
            // The address is replaced with one that already has an account, so the server refuses
            // it after the local checks pass.
            type(login, R.id.signup_account_email, AppHost.GUEST_EMAIL);
            click(login, R.id.signup_btn_start);
            assertTrue(waitText(login, "An account with this e-mail or mobile number already exists."));

            click(login, R.id.birthday_date);
            DatePickerDialog picker = (DatePickerDialog) dialog();
            // A birthday ten years before the current year fails the local age check.
            picker.updateDate(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 10, 0, 1);
            picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
            AppHost.waitFor(() -> !picker.isShowing(), 2000);
            click(login, R.id.signup_btn_start);
            assertEquals("You are below the minimum age to create a profile.", ((TextInputLayout)
                    login.findViewById(R.id.signup_Doblyt)).getError().toString());
        } finally {
            host.close();
        }
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndRefusesTheSame() {
        AppHost host = new AppHost(server);
        try {
            host.signIn();
            // Opens the change-password screen directly, skipping the drawer clicks.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountHolderActivity.class).putExtra("account", "fragment_change_password");
            // The intent AccountFragment's change-password row builds (reached by clicks in the job test).
            Activity account = host.open(intent);
            TextInputLayout newField = account.findViewById(R.id.forgotpwd_tin_new_password);
            type(account, R.id.forgotpwd_verification_code, AppHost.GUEST_PASSWORD);
            type(account, R.id.forgotpwd_new_password, AppHost.GUEST_PASSWORD);
            // Same old and new password: refused locally, with the error shown on the new-password
            // field.
            click(account, R.id.forgotpwd_btn_proceed);
            assertEquals("The new password must differ from the old one.", newField.getError().toString());

            // Five characters: rejected by the six-character minimum.
            type(account, R.id.forgotpwd_new_password, "short");
            click(account, R.id.forgotpwd_btn_proceed);
            assertEquals("Password must have at least 6 characters.", newField.getError().toString());

            // The new password passes every local check, so only the server can reject this wrong
            // current password.
            type(account, R.id.forgotpwd_verification_code, "Guess123");
            type(account, R.id.forgotpwd_new_password, "Calm2025x");
            click(account, R.id.forgotpwd_btn_proceed);
            assertTrue(waitText(account, "The verification code or current password is incorrect."));
            // The rejected attempts left the guest's password unchanged.
            assertNull(serverLogin(AppHost.GUEST_EMAIL, AppHost.GUEST_PASSWORD).getError());
        } finally {
            host.close();
        }
    }

    @Test
    public void signInStartedFromTheTutorialReturnsToIt() {
        AppHost host = new AppHost(server);
        try {
            Activity home = host.start();
            assertTrue(AppHost.waitFor(() -> hasFragment(home, "fragment_tutorial"), 5000));
            // The tutorial's button opens login for a result rather than as a new screen.
            click(home, R.id.tv_autopay_btn);
            Activity login = host.follow(home);
            assertEquals(LoginActivity.class, login.getClass());
            signIn(login, AppHost.GUEST_PASSWORD);
            assertTrue(AppHost.waitFor(login::isFinishing, 5000));
            assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
            // Finishing with a result must not also start another activity.
            assertNull(shadowOf(login).getNextStartedActivity());

            // Robolectric does not deliver activity results on its own, so the test hands login's
            // result back to home, using login's intent as the request.
            shadowOf(home).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
            assertTrue(AppHost.prefs().getBoolean("is_autopay_tutorial_shown", false));
            assertTrue(AppHost.waitFor(() -> !hasFragment(home, "fragment_tutorial"), 3000));
        } finally {
            host.close();
        }
    }
}
