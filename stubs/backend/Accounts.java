/*
 * Serves the account side of the test backend. register() binds routes for the guest's profile,
 * autopay, cards, memberships, loyalty, packages, gift cards, feedback and push tokens. Login,
 * password reset, OTP and sign-up are static methods that take the Store and request but are not
 * bound there. All state lives in the given Store: accounts, issued tokens mapped to account ids,
 * reset codes, OTP records, and a list that send() appends to instead of delivering mail. A
 * refused request throws BackendServer.Fail with an HTTP status and message, and replies are built
 * with make() into the app's own response models.
 */
package backend;

import com.cytevik.customer.models.*;
import com.cytevik.customer.models.appointment.*;
import com.cytevik.customer.models.feedback.*;
import com.cytevik.customer.models.giftcard.*;
import com.cytevik.customer.models.login.*;
import com.cytevik.customer.models.membership.*;
import com.cytevik.customer.models.otp.*;
import com.cytevik.customer.models.packages.*;
import com.cytevik.customer.models.payment.*;
import com.cytevik.customer.models.enums.Gender;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static backend.Api.blank;
import static backend.Api.guest;
import static backend.Api.in;
import static backend.Api.str;
import static backend.BackendServer.GSON;
import static backend.BackendServer.make;

/** Sign-in, sign-up, the guest's profile and what the guest holds: cards, autopay, loyalty, packages, gift cards. */
class Accounts {

    static void register(BackendServer s, Store st) {
        s.on("GET", "api/Catalog/Guests/{guestId}/Details", r -> make(GuestDetailsResponse.class, "Guest", profile(st, guest(st, r, r.p("guestId")))));
        s.on("POST", "api/Catalog/Guests/Update", r -> updateGuest(st, r));
        s.on("GET", "api/Catalog/Guests/{guestId}/AutoPay", r -> autoPay(guest(st, r, r.p("guestId"))));
        s.on("POST", "api/Catalog/Guests/{guestId}/AutoPay", r -> configureAutoPay(st, r));
        s.on("GET", "api/Catalog/Guests/{guestId}/CreditCards", r -> make(CreditCardFileResponse.class, "CreditCardsOnFile", guest(st, r, r.p("guestId")).cards));
        s.on("GET", "api/Catalog/Guests/{guestId}/Memberships/{membershipId}/Balance", r -> membershipBalance(guest(st, r, r.p("guestId")), r.p("membershipId")));
        s.on("GET", "api/Catalog/Guests/LoyaltySummary", r -> make(LoyaltyProgSummaryResponse.class, "LoyaltySummaryModel", st.dated(guest(st, r).loyalty)));
        s.on("GET", "api/Catalog/Guests/{guestId}/SeriesPackages", r -> packages(st, guest(st, r, r.p("guestId")), r.qi("request.page", 1), r.qi("request.size", 20)));
        s.on("GET", "api/Catalog/Guests/SeriesPackage/{PackageUserId}/PackageDetails", r -> packageDetails(guest(st, r), r.p("PackageUserId")));
        s.on("GET", "api/Catalog/Guests/GiftCards", r -> make(GiftCardResponse.class, "GiftCards", st.dated(guest(st, r).giftCards)));
        s.on("POST", "api/Catalog/GiftCards/{GiftCardCode}/ResendEmail", r -> resendGiftCard(st, r));
        s.on("GET", "api/Catalog/Organization/FeedbackSettings", r -> GSON.fromJson(st.seed.get("feedback"), OrgFeedbackResponse.class));
        s.on("GET", "api/Catalog/Feedback/{AppointmentGroupId}", r -> feedback(st, Booking.own(st, r, r.p("AppointmentGroupId"))));
        s.on("POST", "api/Catalog/Feedback/{AppointmentGroupId}", r -> postFeedback(st, r));
        s.on("POST", "api/Catalog/Notifications/Register", r -> push(st, r, true));
        s.on("POST", "api/Catalog/Notifications/Deregister", r -> push(st, r, false));
    }

    // ---- sign-in ----

    static Object login(Store st, BackendServer.Req r) {
        if (!"password".equalsIgnoreCase(String.valueOf(r.q("grant_type"))))
            throw new BackendServer.Fail(400, "The grant type is not supported.");
        Store.Account a = find(st, r.q("username"));
        if (a == null || a.password == null || !a.password.equals(r.q("password")))
            throw new BackendServer.Fail(400, "The user name or password is incorrect.");
        String token = issueToken(st, a);
        ZonedDateTime now = ZonedDateTime.now(st.zone);
        JsonObject center = st.center(a.centerId).getAsJsonObject("New");
        JsonObject org = st.seed.getAsJsonObject("Organization");
        return make(LoginResponseModel.class, "access_token", token, "token_type", "bearer", "expires_in", 86399,
                "UserName", a.userName, "IsAuthenticated", "true", "AccountName", name(a), "OrganizationId", org.get("Id"),
                "CenterId", a.centerId, "CenterName", center.get("Name"), "UserId", a.id, "TimeZoneId", st.seed.get("TimeZoneId").getAsString(),
                "CultureId", "en-US", "CurrencyId", org.getAsJsonObject("Currency").get("Id").getAsString(), "RoleName", "Guest", "AppId", r.q("app_id"),
                ".issued", DateTimeFormatter.RFC_1123_DATE_TIME.format(now), ".expires", DateTimeFormatter.RFC_1123_DATE_TIME.format(now.plusDays(1)));
    }

    static String issueToken(Store st, Store.Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, a.id);
        return token;
    }

    static String name(Store.Account a) {
        return a.profile.get("GuestFName").getAsString() + " " + a.profile.get("GuestLName").getAsString();
    }

    /** The accounts whose user name, e-mail or mobile number is the given text. */
    static List<Store.Account> matches(Store st, String id) {
        List<Store.Account> out = new ArrayList<>();
        String t = String.valueOf(id).trim();
        for (Store.Account a : st.accounts.values()) {
            JsonObject phone = a.profile.getAsJsonObject("MobilePhoneModel");
            if (a.userName.equalsIgnoreCase(t) || a.profile.get("Email").getAsString().equalsIgnoreCase(t)
                    || phone != null && !digits(t).isEmpty() && digits(phone.get("Number").getAsString()).equals(digits(t))) out.add(a);
        }
        return out;
    }

    static Store.Account find(Store st, String id) {
        List<Store.Account> m = matches(st, id);
        return m.size() == 1 ? m.get(0) : null;
    }

    static String digits(String s) { return s.replaceAll("\\D", ""); }

    static Object checkUserName(Store st, String userName) {
        if (blank(userName)) throw new BackendServer.Fail(400, "Enter your e-mail or mobile number.");
        List<Store.Account> m = matches(st, userName);
        return make(CheckUserNameResponse.class, "Success", true, "NumOfMatches", m.size(), "ActualUserName", m.size() == 1 ? m.get(0).userName : null);
    }

    static String code() { return String.format("%06d", Api.RANDOM.nextInt(1000000)); }

    static void send(Store st, String to, String text) { st.mails.add(to + ": " + text); }

    static Object forgotPassword(Store st, BackendServer.Req r) {
        String userName = str(r.body(ForgetPasswordReqModel.class), "UserName");
        Store.Account a = find(st, userName);
        if (a == null) throw new BackendServer.Fail(404, "We could not find an account for " + userName + ".");
        String code = code();
        st.resetCodes.put(a.id, code);
        send(st, a.profile.get("Email").getAsString(), "Your verification code is " + code);
        return make(ForgetPasswordResponseModel.class, "Success", true, "UserId", a.id, "ActualUserName", a.userName);
    }

    static Object changePassword(Store st, BackendServer.Req r) {
        ChangeGuestPasswordRequest q = r.body(ChangeGuestPasswordRequest.class);
        Store.Account a = st.accounts.get(String.valueOf(str(q, "UserId")));
        if (a == null) a = find(st, str(q, "Username"));
        if (a == null) throw new BackendServer.Fail(404, "Account not found.");
        String old = str(q, "OldPassword"), pw = in(q, "NewPassword");
        if (old == null || !(old.equals(a.password) || old.equals(st.resetCodes.get(a.id))))
            throw new BackendServer.Fail(400, "The verification code or current password is incorrect.");
        checkPassword(pw);
        a.password = pw;
        if (a.userName.isEmpty()) a.userName = a.profile.get("Email").getAsString();
        st.resetCodes.remove(a.id);
        return make(ChangeGuestPasswordResponse.class, "Success", true, "Username", a.userName);
    }

    static void checkPassword(String pw) {
        if (pw == null || pw.length() < 6 || !pw.matches(".*\\d.*") || !pw.matches(".*[A-Za-z].*"))
            throw new BackendServer.Fail(400, "The password needs at least 6 characters with letters and digits.");
    }

    static Object sendOtp(Store st, BackendServer.Req r) {
        SendOtpReq q = r.body(SendOtpReq.class);
        String to = str(q, "Email");
        if (blank(to) && in(q, "Phone") != null) to = str(in(q, "Phone"), "Number");
        if (blank(to)) throw new BackendServer.Fail(400, "Enter your e-mail or mobile number.");
        String id = UUID.randomUUID().toString(), code = code();
        st.otps.put(id, new String[]{code, to, str(q, "CenterId"), "sent"});
        send(st, to, "Your verification code is " + code);
        return make(SendOtpResponse.class, "VerificationId", id);
    }

    static Object verifyOtp(Store st, BackendServer.Req r) {
        VerifyOtpRequest q = r.body(VerifyOtpRequest.class);
        String[] otp = st.otps.get(String.valueOf(str(q, "VerificationId")));
        boolean ok = otp != null && otp[0].equals(str(q, "OTP"));
        if (ok) otp[3] = "verified";
        return make(VerifyOtpResponse.class, "Verified", ok);
    }

    static Object register(Store st, BackendServer.Req r) {
        RegisterGuestRequest q = r.body(RegisterGuestRequest.class);
        Object g = in(q, "Guest");
        String[] otp = st.otps.get(String.valueOf(str(q, "VerificationId")));
        if (!Boolean.TRUE.equals(in(q, "ignoreOTP")) || otp != null)
            if (otp == null || !otp[0].equals(str(q, "OTP"))) throw new BackendServer.Fail(400, "The verification code is not valid.");
        String email = str(g, "Email"), first = str(g, "FirstName"), last = str(g, "LastName");
        Object phone = in(g, "MobilePhoneModel");
        if (blank(first) || blank(last)) throw new BackendServer.Fail(400, "Enter your first and last name.");
        if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new BackendServer.Fail(400, "Enter a valid e-mail address.");
        String userName = blank(str(g, "UserName")) ? email : str(g, "UserName");
        if (!matches(st, email).isEmpty() || !matches(st, userName).isEmpty()
                || phone != null && !blank(str(phone, "Number")) && !matches(st, str(phone, "Number")).isEmpty())
            throw new BackendServer.Fail(409, "An account with this e-mail or mobile number already exists.");
        checkPassword(in(g, "Password"));
        Store.Account a = new Store.Account();
        a.id = st.next("guest");
        a.userName = userName;
        a.password = in(g, "Password");
        a.centerId = blank(str(q, "CenterId")) ? st.seed.getAsJsonObject("Organization").get("DefaultCenterId").getAsString() : st.center(str(q, "CenterId")).get("Id").getAsString();
        a.profile = new JsonObject();
        a.profile.addProperty("Id", a.id);
        a.profile.addProperty("GuestFName", first);
        a.profile.addProperty("GuestLName", last);
        a.profile.addProperty("Email", email);
        a.profile.addProperty("Gender", genderName((Integer) in(g, "Gender")));
        if (phone != null) a.profile.add("MobilePhoneModel", GSON.toJsonTree(phone));
        String dob = str(g, "DateOfBirth");
        if (!blank(dob)) a.profile.addProperty("dOB", dob.replace(' ', 'T').substring(0, Math.min(16, dob.length())));
        a.profile.addProperty("ReceiveMarketingEMail", Boolean.TRUE.equals(in(g, "ReceiveMarketingEmail")) ? "1" : "0");
        a.profile.addProperty("ReceiveMarketingSMS", Boolean.TRUE.equals(in(g, "ReceiveMarketingSms")) ? "1" : "0");
        a.loyalty = new JsonObject();
        a.loyalty.addProperty("TierName", "Member");
        a.loyalty.addProperty("Balance", 0);
        a.loyalty.addProperty("BalanceAmount", 0.0);
        a.loyalty.addProperty("StartDate@days", 0);
        st.accounts.put(a.id, a);
        if (otp != null) st.otps.remove(str(q, "VerificationId"));
        JsonObject echo = new JsonObject();
        echo.addProperty("Id", a.id);
        echo.addProperty("UserName", a.userName);
        echo.addProperty("FirstName", first);
        echo.addProperty("LastName", last);
        echo.addProperty("Email", email);
        echo.add("Gender", GSON.toJsonTree(in(g, "Gender")));
        return make(RegisterGuestResponse.class, "Success", true, "Guest", echo, "LoginToken", issueToken(st, a), "IsNewGuest", true);
    }

    static String genderName(Integer code) {
        for (Gender g : Gender.values()) if (code != null && g.getValue() == code)
            return g == Gender.THIRDGENDER ? "Other" : g.name().charAt(0) + g.name().substring(1).toLowerCase(Locale.ROOT);
        return null;
    }

    // ---- the guest's own data ----

    static GuestEmployee profile(Store st, Store.Account a) {
        JsonObject p = a.profile.deepCopy();
        p.add("Memberships", st.dated(a.memberships));
        for (JsonElement m : p.getAsJsonArray("Memberships")) // the app reads this end date as "yyyy-MM-dd HH:mm:ss"
            if (m.getAsJsonObject().has("MembershipEndD")) m.getAsJsonObject().addProperty("MembershipEndD", m.getAsJsonObject().get("MembershipEndD").getAsString().replace('T', ' '));
        p.addProperty("isGuestWithMembershipForAutoPay", a.memberships.size() > 0);
        return GSON.fromJson(p, GuestEmployee.class);
    }

    static Object updateGuest(Store st, BackendServer.Req r) {
        Store.Account a = guest(st, r);
        GuestUpdateReq q = r.body(GuestUpdateReq.class);
        JsonObject g = GSON.toJsonTree(in(q, "Guest")).getAsJsonObject();
        if (g.has("Id") && !a.id.equals(g.get("Id").getAsString())) throw new BackendServer.Fail(403, "You can only change your own profile.");
        if (g.has("Email") && !blank(g.get("Email").getAsString()) && !g.get("Email").getAsString().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            throw new BackendServer.Fail(400, "Enter a valid e-mail address.");
        String dob = g.has("dOB") && !g.get("dOB").isJsonNull() ? g.get("dOB").getAsString() : "";
        if (!blank(dob)) g.addProperty("dOB", dob.replace(' ', 'T').substring(0, Math.min(16, dob.length())));
        for (Store.Account other : matches(st, g.has("Email") ? g.get("Email").getAsString() : ""))
            if (other != a) throw new BackendServer.Fail(409, "Another account uses this e-mail address.");
        for (Map.Entry<String, JsonElement> e : g.entrySet())
            if (!e.getKey().equals("Id") && !e.getKey().equals("Memberships") && !e.getValue().isJsonNull()) a.profile.add(e.getKey(), e.getValue());
        return make(GuestUpdateResponse.class, "Success", true);
    }

    static Object autoPay(Store.Account a) {
        return make(AutoPayGetResponse.class, "IsAutopayEnabled", a.autoPay, "PreferedPaymentAccount", a.autoPayAccount, "DefaultTipRatio", a.autoPayTip);
    }

    static Object configureAutoPay(Store st, BackendServer.Req r) {
        Store.Account a = guest(st, r, r.p("guestId"));
        AutoPayConfigRequest q = r.body(AutoPayConfigRequest.class);
        boolean on = Boolean.TRUE.equals(in(q, "IsAutopayEnabled"));
        String account = str(q, "PreferedPaymentAccount");
        if (on && (blank(account) || !a.cards.toString().contains("\"" + account + "\"")))
            throw new BackendServer.Fail(400, "Choose a saved card for autopay.");
        if (!on && !Payments.authorizations(st, a).isEmpty())
            throw new BackendServer.Fail(400, "Autopay cannot be turned off while a payment is pending.");
        a.autoPay = on;
        a.autoPayAccount = on ? account : a.autoPayAccount;
        a.autoPayTip = ((Number) in(q, "DefaultTipRatio")).doubleValue();
        return make(AutoPayConfigResponse.class, "Success", true);
    }

    /** The benefits of one of the guest's memberships (by its user-membership or membership id). */
    static Object membershipBalance(Store.Account a, String id) {
        for (JsonElement e : a.memberships) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("Id").getAsString().equals(id) || m.get("MembershipId").getAsString().equals(id))
                return make(MembershipBalanceResponse.class, "Balance", m.get("Benefits"));
        }
        throw new BackendServer.Fail(404, "Membership not found.");
    }

    static Object packages(Store st, Store.Account a, int page, int size) {
        JsonArray all = st.dated(a.packages).getAsJsonArray(), out = new JsonArray();
        for (int i = Math.max(0, page - 1) * size; i < all.size() && out.size() < size; i++) out.add(all.get(i));
        return make(PackagesResponse.class, "Packages", out);
    }

    static Object packageDetails(Store.Account a, String packageUserId) {
        for (JsonElement e : a.packages)
            if (e.getAsJsonObject().get("PackageUserId").getAsString().equals(packageUserId))
                return make(PackageDetailsResponse.class, "PackageDetails", e.getAsJsonObject().get("Details"));
        throw new BackendServer.Fail(404, "Package not found.");
    }

    static Object resendGiftCard(Store st, BackendServer.Req r) {
        Store.Account a = guest(st, r);
        String code = r.p("GiftCardCode"), email = r.q("email");
        for (JsonElement e : a.giftCards) {
            JsonObject c = e.getAsJsonObject();
            if (!c.get("GiftCardCode").getAsString().equalsIgnoreCase(code)) continue;
            if (blank(email) || !email.contains("@")) throw new BackendServer.Fail(400, "Enter a valid e-mail address.");
            c.addProperty("RecipientEmail", email.trim());
            send(st, email.trim(), "You have received gift card " + code + " worth $" + c.get("CardBalance").getAsString());
            if ("true".equalsIgnoreCase(r.q("send_a_copy")) && !blank(r.q("copy_email"))) send(st, r.q("copy_email"), "Copy: gift card " + code + " was sent to " + email.trim());
            return make(GiftCardResendResponse.class);
        }
        throw new BackendServer.Fail(404, "Gift card not found.");
    }

    /** The group's feedback: whether it was given (Success) and what was given (the old form's answers in FeedbackOption). */
    static Object feedback(Store st, Store.Group g) {
        JsonObject given = st.feedback.get(g.id);
        return make(FeedbackGetResponseNew.class, "FeedbackOption", given != null && given.has("options") ? given.get("options") : new JsonArray(),
                "FeedbackResponse", make(FeedbackResponse.class, "Success", given != null, "RatingGiven", given == null ? null : given.get("rating"),
                        "Comments", given == null ? null : given.get("comments"), "GuestFeedbackTags", given == null ? null : given.get("tags")));
    }

    /** Takes the guest's rating (new form) or option values (old form) once per visit; answers a bare true/false. */
    static Object postFeedback(Store st, BackendServer.Req r) {
        Store.Group g = Booking.own(st, r, r.p("AppointmentGroupId"));
        FeedbackPostRequest q = r.body(FeedbackPostRequest.class);
        Object f = in(q, "Feedback");
        List<?> options = in(q, "FeedbackOptions");
        if (st.feedback.containsKey(g.id) || !g.appts.get(0).start.isBefore(st.now()) || g.status.equals("CANCELLED")) return false;
        JsonObject given = new JsonObject();
        if (f != null) {
            int rating = in(f, "RatingValue");
            if (rating < 1 || rating > 5) return false;
            given.addProperty("rating", rating);
            given.addProperty("comments", str(f, "Comments"));
            given.add("tags", GSON.toJsonTree(in(f, "GuestTags")));
        } else if (options != null && !options.isEmpty()) {
            for (Object o : options) if ("Rating".equals(str(o, "Type")) && !String.valueOf(str(o, "Value")).matches("[1-5](\\.0)?")) return false;
            given.add("options", GSON.toJsonTree(options));
        } else return false;
        st.feedback.put(g.id, given);
        return true;
    }

    static Object push(Store st, BackendServer.Req r, boolean on) {
        Store.Account a = guest(st, r);
        String id = on ? str(r.body(PushNotificationRegistrationRequest.class), "NotificationId") : str(r.body(DeregisterReqModel.class), "NotificationId");
        if (on && blank(id)) throw new BackendServer.Fail(400, "The notification id is missing.");
        a.pushTokens.remove(id);
        if (on) a.pushTokens.add(id);
        return on ? make(PushNotificationRegistrationResponse.class, "IsRegistered", true) : make(DeregisterResModel.class);
    }
}
