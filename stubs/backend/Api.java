package backend;

import com.cytevik.customer.models.*;
import com.cytevik.customer.models.appointment.*;
import com.cytevik.customer.models.center.*;
import com.cytevik.customer.models.orgcatalog.*;
import com.cytevik.customer.models.setting.*;
import com.cytevik.customer.models.tcpa.*;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.models.enums.GuestUniqness;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static backend.BackendServer.GSON;
import static backend.BackendServer.make;

/** The organisation, catalog and guest-account calls; Booking holds appointments, invoices and payments. */
class Api {

    static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Store st = s.store;
        // organisation
        s.on("GET", "api/Catalog/Organization", r -> make(OrganisationCatalogResModel.class, "Organization", organization(st), "Centers", centers(st, null)));
        s.on("GET", "api/Catalog/Organization/Settings", r -> GSON.fromJson(st.seed.get("settings"), OrganizationCatalogSettingsResponse.class));
        s.on("GET", "api/Catalog/Organization/Labels", r -> make(OrganisationLableResponse.class, "Labels", st.arr("labels")));
        s.on("GET", "api/Catalog/Organization/Template", r -> make(OrganizationTemplateResponse.class, "Template", st.seed.get("template")));
        s.on("GET", "api/Catalog/AppUpdate", r -> appUpdate(st, r.q("version")));
        s.on("GET", "api/Catalog/Categories", r -> make(CatalogServiceCategoryResponse.class, "Categories", categories(st, r.q("centerId"))));
        // centers
        s.on("GET", "v1/Centers", r -> make(CenterResponseModel.class, "Centers", centers(st, r.q("services"))));
        s.on("GET", "api/Catalog/Centers", r -> centersById(st, r.qs("centerIds")));
        s.on("GET", "api/Catalog/Centers/{CenterId}/Settings", r -> make(GetCenterSettingResponse.class,
                "Settings", st.center(r.p("CenterId")).get("Settings"), "PaymentGateway", st.center(r.p("CenterId")).get("PaymentGateway")));
        s.on("GET", "api/Catalog/Centers/{CenterId}/InvoiceSettings", r -> make(InvoiceSettingResponse.class,
                "Settings", st.center(r.p("CenterId")).get("Settings"), "PaymentGateway", st.center(r.p("CenterId")).get("PaymentGateway")));
        // services and therapists
        s.on("GET", "api/Catalog/Services", r -> make(CatalogServiceResponse.class, "Services", services(st, r.q("request.centerId"), r.q("request.categoryId"), r.qi("request.size", 100))));
        s.on("GET", "api/Catalog/Services/{ServiceId}", r -> make(ServiceVariantListingResponse.class, "Service", serviceDetails(st, r.p("ServiceId"), r.q("CenterId"))));
        s.on("GET", "api/Catalog/Therapists", r -> therapists(st, r.q("request.centerId"), r.qs("request.serviceIds"), r.qi("request.size", 100)));
        // sign-in and sign-up
        s.on("POST", "api/Catalog/Token", r -> Accounts.login(st, r));
        s.on("GET", "api/Catalog/Guests/CheckUserName", r -> Accounts.checkUserName(st, r.q("userName")));
        s.on("POST", "api/Catalog/Guests/ForgotPassword", r -> Accounts.forgotPassword(st, r));
        s.on("POST", "api/Catalog/Guests/ChangePassword", r -> Accounts.changePassword(st, r));
        s.on("POST", "api/Catalog/Guests/SendOtp", r -> Accounts.sendOtp(st, r));
        s.on("POST", "api/Catalog/Guests/VerifyOtp", r -> Accounts.verifyOtp(st, r));
        s.on("POST", "api/Catalog/Guests/Register", r -> Accounts.register(st, r));
        Accounts.register(s, st);
        Booking.register(s, st);
        Pages.register(s, st);
        // Google Directions and the analytics sink
        s.on("GET", "directions/json", r -> Booking.directions(r.q("origin"), r.q("destination")));
        s.on("GET", "maps/api/directions/json", r -> Booking.directions(r.q("origin"), r.q("destination")));
        s.on("POST", "api/EventTracker/Events", r -> new JsonObject());
    }

    // ---- helpers ----

    /** The guest of the request's token ("Authorization: bearer <token>"), else a 401 Error. */
    static Store.Account guest(Store st, BackendServer.Req r) {
        String auth = r.auth == null ? "" : r.auth.trim();
        String token = auth.contains(" ") ? auth.substring(auth.lastIndexOf(' ') + 1) : auth;
        String id = st.tokens.get(token);
        if (id == null) throw new BackendServer.Fail(401, "Authorization has been denied for this request.");
        return st.account(id);
    }

    /** The token's guest, who must be the guest the path names. */
    static Store.Account guest(Store st, BackendServer.Req r, String guestId) {
        Store.Account a = guest(st, r);
        if (guestId != null && !guestId.isEmpty() && !guestId.equalsIgnoreCase(a.id) && !guestId.equalsIgnoreCase(a.userName))
            throw new BackendServer.Fail(403, "You can only see your own account.");
        return a;
    }

    @SuppressWarnings("unchecked")
    static <T> T in(Object model, String key) {
        return model == null ? null : (T) BackendServer.read(model, key);
    }

    static String str(Object model, String key) {
        Object v = in(model, key);
        return v == null ? null : String.valueOf(v).trim();
    }

    static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    static int code(Class<? extends Enum> type, String name) {
        try {
            return (Integer) type.getMethod("getValue").invoke(Enum.valueOf(type, name));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Organization organization(Store st) {
        JsonObject o = st.seed.getAsJsonObject("Organization").deepCopy();
        o.addProperty("GuestUniqueness", code(GuestUniqness.class, o.get("GuestUniqueness").getAsString()));
        return GSON.fromJson(o, Organization.class);
    }

    /** The app-update check: an update is offered below the latest version and forced below the minimum. */
    static Object appUpdate(Store st, String version) {
        JsonObject o = st.seed.getAsJsonObject("appUpdate").deepCopy();
        boolean behind = compare(version, o.remove("latestVersion").getAsString()) < 0, force = compare(version, o.remove("minimumVersion").getAsString()) < 0;
        o.addProperty("AppRequiresUpdate", behind);
        o.addProperty("AppForceUpdate", force);
        o.addProperty("AppUpdateMessage", force ? "This version is no longer supported. Please update the app." : behind ? "A new version of the app is available." : "");
        return GSON.fromJson(o, AppUpdateRespose.class);
    }

    /** Compares dotted versions ("1.2.10" > "1.2.9"); a missing version counts as current. */
    static int compare(String a, String b) {
        if (blank(a)) return 0;
        String[] x = a.trim().split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Integer.parseInt(d);
    }

    // ---- catalog ----

    static List<JsonObject> offered(Store st, String centerId) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray ids = blank(centerId) ? null : st.center(centerId).getAsJsonArray("services");
        for (JsonElement e : st.arr("services")) {
            JsonObject s = e.getAsJsonObject();
            if (ids == null || ids.contains(s.get("Id"))) out.add(s);
        }
        return out;
    }

    static JsonArray categories(Store st, String centerId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : st.arr("categories"))
            for (JsonObject s : offered(st, centerId))
                if (s.get("CategoryId").equals(c.getAsJsonObject().get("Id"))) { out.add(c); break; }
        return out;
    }

    static List<JsonObject> services(Store st, String centerId, String categoryId, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : offered(st, centerId))
            if ((blank(categoryId) || s.get("CategoryId").getAsString().equalsIgnoreCase(categoryId)) && out.size() < size) out.add(s);
        return out;
    }

    /** A service with its variants and add-ons; a variant id gives the variant with its parent's add-ons. */
    static JsonObject serviceDetails(Store st, String serviceId, String centerId) {
        JsonObject root = st.rootService(serviceId), s = st.service(serviceId).deepCopy();
        if (!blank(centerId) && !st.center(centerId).getAsJsonArray("services").contains(root.get("Id")))
            throw new BackendServer.Fail(404, "This service is not offered at the selected center.");
        if (!root.get("Id").equals(s.get("Id"))) {
            s.add("AddOns", root.get("AddOns"));
            s.addProperty("HasAddOns", root.get("HasAddOns").getAsBoolean());
            s.add("ShowInCatalog", root.get("ShowInCatalog"));
            s.addProperty("HasVariant", false);
        }
        if (!s.has("Variants")) s.add("Variants", new JsonArray());
        return s;
    }

    static List<CenterNew> centers(Store st, String services) {
        List<CenterNew> out = new ArrayList<>();
        for (JsonElement e : st.arr("centers")) {
            JsonObject c = e.getAsJsonObject(), n = c.getAsJsonObject("New").deepCopy();
            JsonObject info = n.getAsJsonObject("AdditionalInfo");
            JsonArray available = new JsonArray(), unavailable = new JsonArray();
            if (!blank(services)) for (String id : services.split(",")) {
                if (blank(id)) continue;
                JsonObject root = st.rootService(id.trim());
                (c.getAsJsonArray("services").contains(root.get("Id")) ? available : unavailable).add(st.service(id.trim()).get("Name"));
            }
            info.add("AvailableServices", available);
            info.add("UnavailableServices", unavailable);
            info.addProperty("ServicesAvailable", unavailable.size() == 0);
            info.addProperty("CanBook", unavailable.size() == 0);
            out.add(GSON.fromJson(n, CenterNew.class));
        }
        return out;
    }

    static Object centersById(Store st, List<String> ids) {
        JsonArray out = new JsonArray();
        for (String id : ids) for (String one : id.split(",")) if (!blank(one)) out.add(Booking.center(st, one.trim()));
        return make(CenterResponse.class, "Centers", out);
    }

    /** Therapists of the center who perform every service asked for (add-ons count as their service). */
    static Object therapists(Store st, String centerId, List<String> serviceIds, int size) {
        List<RequestedTherapist> out = new ArrayList<>();
        boolean male = false, female = false;
        for (Store.Therapist t : st.therapists) {
            if (!t.centers.contains(centerId) || out.size() >= size) continue;
            boolean all = true;
            for (String ids : serviceIds) for (String id : ids.split(",")) if (!blank(id) && !st.performs(t, id.trim())) all = false;
            if (!all) continue;
            out.add(therapist(t));
            male |= t.gender.equals("MALE");
            female |= t.gender.equals("FEMALE");
        }
        return make(TherapistResponse.class, "Therapists", out, "HasMaleTherapists", male, "HasFemaleTherapists", female);
    }

    static RequestedTherapist therapist(Store.Therapist t) {
        return make(RequestedTherapist.class, "Id", t.id, "Name", t.firstName + " " + t.lastName, "DisplayName", t.firstName + " " + t.lastName.charAt(0) + ".",
                "FirstName", t.firstName, "Gender", code(Gender.class, t.gender));
    }

    static LocalDate date(String s) {
        try {
            return LocalDate.parse(s.trim().substring(0, 10));
        } catch (RuntimeException e) {
            throw new BackendServer.Fail(400, "The date " + s + " is not valid.");
        }
    }
}
