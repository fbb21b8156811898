/*
 * Serves the booking, appointment and form endpoints from the shared Store, and answers direction
 * requests with one straight segment between two coordinates instead of the road route that the
 * Google Directions API computes.
 */
package backend;

import com.cytevik.customer.models.*;
import com.cytevik.customer.models.addon.*;
import com.cytevik.customer.models.appointment.*;
import com.cytevik.customer.models.forms.*;
import com.cytevik.customer.models.enums.AppointmentProgress;
import com.cytevik.customer.models.enums.AppointmentStatus;
import com.cytevik.customer.models.enums.FormType;
import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.models.enums.GenderAnotherDeprecated;
import com.cytevik.customer.models.queue.direction.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static backend.Api.blank;
import static backend.Api.guest;
import static backend.Api.in;
import static backend.Api.str;
import static backend.BackendServer.Fail;
import static backend.BackendServer.make;
import static backend.Store.fmt;

/** Availability, reservations, appointments and their forms; Payments holds invoices and money. */
class Booking {

    static final int HOLD_MINUTES = 10;

    static void register(BackendServer s, Store st) {
        s.on("POST", "api/Catalog/Appointments/AvailableTimes", r -> availableTimes(st, r.body(AvailableTimeRequestModel.class)));
        s.on("POST", "api/Catalog/Appointments/ReserveSlots", r -> reserve(st, r));
        s.on("POST", "api/Catalog/Appointments/ConfirmBooking", r -> confirm(st, r));
        s.on("POST", "api/Catalog/Bookings/{BookingId}/Confirm", r -> confirmSlot(st, r));
        s.on("POST", "api/Catalog/Reservations/{ReservationId}/Cancel", r -> cancelReservation(st, r));
        s.on("POST", "api/Catalog/Services/{ServiceId}/AddOns", r -> addOn(st, r));
        s.on("GET", "api/Catalog/Appointments/Upcoming", r -> appointments(st, guest(st, r), true, r.qi("request.page", 0), r.qi("request.size", 20)));
        s.on("GET", "api/Catalog/Appointments/Past", r -> appointments(st, guest(st, r), false, 0, r.qi("request.size", 20)));
        s.on("POST", "api/Catalog/Appointments/{AppointmentGroupId}/Status", r -> status(st, r));
        s.on("POST", "api/Catalog/Appointments/{AppointmentGroupId}/Cancel", r -> cancel(st, r));
        s.on("GET", "api/Catalog/Appointments/{AppointmentGroupId}/Forms", r -> forms(st, own(st, r, r.p("AppointmentGroupId"))));
        Payments.register(s, st);
    }

    /** The group, which must belong to the token's guest. */
    static Store.Group own(Store st, BackendServer.Req r, String groupId) {
        Store.Account a = guest(st, r);
        Store.Group g = st.group(groupId);
        if (!a.id.equals(g.guestId)) throw new Fail(403, "This appointment belongs to another guest.");
        return g;
    }

    // ---- availability ----

    /** What the request's slot bookings ask for: services, add-ons (mandatory ones added) and therapist or gender. */
    static List<Store.Want> wants(Store st, List<?> slotBookings) {
        List<Store.Want> out = new ArrayList<>();
        int slot = 0;
        for (Object sb : slotBookings == null ? new ArrayList<>() : slotBookings) {
            List<?> services = in(sb, "Services");
            for (Object as : services == null ? new ArrayList<>() : services) {
                if (Boolean.TRUE.equals(in(as, "AddOn"))) continue;
                Store.Want w = new Store.Want();
                w.slot = slot;
                w.serviceId = st.service(str(in(as, "Service"), "Id")).get("Id").getAsString();
                Object t = in(as, "RequestedTherapist");
                String tid = t == null ? null : str(t, "Id");
                if (st.therapist(tid) != null) w.requested = st.therapist(tid).id;
                else {
                    Integer g = tid != null && tid.matches("\\d+") ? Integer.valueOf(tid) : t == null ? null : (Integer) in(t, "Gender");
                    w.gender = g == null || g == Gender.ANY.getValue() ? null : g;
                }
                JsonArray offered = st.rootService(w.serviceId).getAsJsonArray("AddOns");
                List<?> addOns = in(as, "AddOns");
                for (Object a : addOns == null ? new ArrayList<>() : addOns) {
                    String id = str(a, "Id");
                    if (!offered.toString().contains("\"" + id + "\"")) throw new Fail(400, "The add-on " + id + " does not go with this service.");
                    if (!w.addOns.contains(id)) w.addOns.add(id);
                }
                for (JsonElement e : offered)
                    if (e.getAsJsonObject().get("Mandatory").getAsBoolean() && !w.addOns.contains(e.getAsJsonObject().get("Id").getAsString()))
                        w.addOns.add(e.getAsJsonObject().get("Id").getAsString());
                out.add(w);
            }
            slot++;
        }
        if (out.isEmpty()) throw new Fail(400, "Choose at least one service.");
        return out;
    }

    static Object availableTimes(Store st, AvailableTimeRequestModel q) {
        String centerId = st.center(str(q, "CenterId")).get("Id").getAsString();
        LocalDate day = Api.date(str(q, "CenterDate"));
        List<Store.Want> wants = wants(st, in(q, "SlotBookings"));
        String ignore = str(q, "AppointmentGroupId");
        Integer count = in(q, "RequiredSlotsCount");
        List<LocalDateTime> times = new ArrayList<>();
        for (int d = 0; times.size() < (count == null ? Integer.MAX_VALUE : count) && d < (count == null ? 1 : 14); d++)
            times.addAll(st.openSlots(centerId, day.plusDays(d), wants, ignore, count == null ? Integer.MAX_VALUE : count - times.size()));
        List<OpenSlot> slots = new ArrayList<>();
        for (LocalDateTime t : times) slots.add(make(OpenSlot.class, "Time", fmt(t)));
        List<FutureDay> days = new ArrayList<>();
        if (Boolean.TRUE.equals(in(q, "CheckFutureAvailiblity")))
            for (LocalDate d = day.minusDays(6); d.isBefore(day.plusDays(8)); d = d.plusDays(1))
                days.add(make(FutureDay.class, "Day", fmt(d.atStartOfDay()), "Available", !d.isBefore(st.now().toLocalDate()) && !st.openSlots(centerId, d, wants, ignore, 1).isEmpty()));
        return make(AvailableTimeResponseModel.class, "OpenSlots", slots, "FutureDays", days);
    }

    // ---- reservations ----

    static Object reserve(Store st, BackendServer.Req r) {
        Store.Account a = guest(st, r);
        ReserveSlotRequest q = r.body(ReserveSlotRequest.class);
        String centerId = st.center(str(q, "CenterId")).get("Id").getAsString();
        LocalDateTime start;
        try {
            start = LocalDateTime.parse(str(q, "CenterTime").replace(' ', 'T'));
        } catch (RuntimeException e) {
            throw new Fail(400, "The time " + str(q, "CenterTime") + " is not valid.");
        }
        if (start.isBefore(st.now())) throw new Fail(400, "This time has already passed.");
        Store.Group old = null;
        String previous = str(q, "ReservationId");
        if (!blank(previous) && st.groups.containsKey(previous)) {
            Store.Group p = st.groups.get(previous);
            if (!a.id.equals(p.guestId)) throw new Fail(403, "This appointment belongs to another guest.");
            if (p.confirmed && Boolean.TRUE.equals(in(q, "IsGenerateBookingId"))) old = p;
            else if (!p.confirmed) drop(st, p);
        }
        if (old != null && !"NEW".equals(old.status)) throw new Fail(400, "This appointment can no longer be moved.");
        List<Store.Appt> plan = st.place(centerId, start, wants(st, in(q, "SlotBookings")), old == null ? null : old.id);
        if (plan == null) throw new Fail(409, "This time is no longer available. Please choose another time.");
        Store.Group g = new Store.Group();
        g.id = st.next("res");
        g.centerId = centerId;
        g.guestId = a.id;
        g.appts = st.commit(plan);
        g.holdUntil = st.now().plusMinutes(HOLD_MINUTES);
        g.notes = blank(str(q, "ReservationNotes")) ? "" : str(q, "ReservationNotes");
        if (old != null) {
            g.reschedules = old.id;
            g.bookingId = st.next("bkg");
            g.notes = old.notes;
        }
        st.groups.put(g.id, g);
        g.invoiceId = st.newInvoice(centerId, a.id, g.id).id;
        st.attachForms(g);
        List<AppointmentService> services = new ArrayList<>();
        for (Store.Appt x : g.appts) services.add(service(st, g, x));
        return make(ReserveSlotResponse.class, "CenterId", centerId, "CenterTime", fmt(start), "IsReserved", true, "ReservationId", g.id,
                "InvoiceId", g.invoiceId, "ExpiryTime", fmt(g.holdUntil), "BlockingTime", HOLD_MINUTES, "BookingId", g.bookingId,
                "SlotBookings", Collections.singletonList(make(SlotBooking.class, "Services", services)));
    }

    static void drop(Store st, Store.Group g) {
        st.groups.remove(g.id);
        st.invoices.remove(g.invoiceId);
    }

    /** A held reservation of the token's guest that has not run out. */
    static Store.Group hold(Store st, BackendServer.Req r, String id) {
        Store.Group g = own(st, r, id);
        if (g.confirmed) throw new Fail(400, "This reservation is already confirmed.");
        if (g.holdUntil.isBefore(st.now())) {
            drop(st, g);
            throw new Fail(410, "Your reservation has expired. Please choose a time again.");
        }
        return g;
    }

    static Object confirm(Store st, BackendServer.Req r) {
        ConfirmBookingRequest q = r.body(ConfirmBookingRequest.class);
        Store.Group g = hold(st, r, str(q, "ReservationId"));
        if (g.reschedules != null) throw new Fail(400, "Confirm a moved appointment with its booking id.");
        JsonObject settings = st.center(g.centerId).getAsJsonObject("Settings");
        if (settings.get("CatalogCreditCardEntryForAppointment").getAsBoolean() && st.account(g.guestId).cards.size() == 0)
            throw new Fail(402, "This center needs a card on file to hold your appointment. Please add a card.");
        g.confirmed = true;
        g.holdUntil = null;
        if (!blank(str(q, "ReservationNotes"))) g.notes = str(q, "ReservationNotes");
        return make(ConfirmBookingResponse.class, "IsConfirmed", true);
    }

    static Object confirmSlot(Store st, BackendServer.Req r) {
        Store.Group g = null;
        for (Store.Group x : st.groups.values()) if (r.p("BookingId").equals(x.bookingId)) g = x;
        if (g == null) throw new Fail(404, "Booking not found.");
        g = hold(st, r, g.id);
        Store.Group old = st.group(g.reschedules);
        ConfirmBookingRequest q = r.body(ConfirmBookingRequest.class);
        old.appts = g.appts;
        st.attachForms(old);
        if (!blank(str(q, "Notes"))) old.notes = str(q, "Notes");
        drop(st, g);
        return make(ConfirmSlotResponseModel.class, "IsConfirmed", true);
    }

    static Object cancelReservation(Store st, BackendServer.Req r) {
        Store.Group g = own(st, r, r.p("ReservationId"));
        if (g.confirmed) throw new Fail(400, "A confirmed appointment is cancelled from your appointments.");
        drop(st, g);
        return make(CancelReservationResponse.class);
    }

    /** Adds or removes an add-on of a booked service, placing the group again from its start. */
    static Object addOn(Store st, BackendServer.Req r) {
        CatalogAddOnServiceRequest q = r.body(CatalogAddOnServiceRequest.class);
        Store.Invoice inv = st.invoice(str(q, "InvoiceId"));
        Store.Group g = own(st, r, inv.groupId);
        if (inv.closed || !"NEW".equals(status(st, g))) throw new Fail(400, "This appointment can no longer be changed.");
        String addOnId = str(q, "AddOnServiceId"), apptId = str(q, "AppointmentId"), serviceId = r.p("ServiceId");
        boolean remove = Boolean.TRUE.equals(in(q, "Remove"));
        List<Store.Want> wants = new ArrayList<>();
        Store.Want target = null;
        for (Store.Appt a : g.appts) {
            if (a.parentId != null) { wants.get(wants.size() - 1).addOns.add(a.serviceId); continue; }
            Store.Want w = new Store.Want();
            w.serviceId = a.serviceId;
            w.requested = a.requestedGender == GenderAnotherDeprecated.SPECIFIC.getValue() ? a.therapistId : null;
            w.gender = w.requested != null || a.requestedGender == Gender.ANY.getValue() ? null : a.requestedGender;
            w.slot = a.slot;
            wants.add(w);
            if (a.id.equals(apptId) || target == null && blank(apptId) && st.rootService(a.serviceId).get("Id").getAsString().equals(st.rootService(serviceId).get("Id").getAsString())) target = w;
        }
        if (target == null) throw new Fail(404, "The service is not part of this appointment.");
        JsonObject addOn = null;
        for (JsonElement e : st.rootService(target.serviceId).getAsJsonArray("AddOns"))
            if (e.getAsJsonObject().get("Id").getAsString().equals(addOnId)) addOn = e.getAsJsonObject();
        if (addOn == null) throw new Fail(400, "This add-on does not go with the service.");
        if (remove && addOn.get("Mandatory").getAsBoolean()) throw new Fail(400, "This add-on is required with the service.");
        if (remove ? !target.addOns.remove(addOnId) : target.addOns.contains(addOnId) || !target.addOns.add(addOnId))
            throw new Fail(400, remove ? "This add-on is not booked." : "This add-on is already booked.");
        List<Store.Appt> plan = st.place(g.centerId, g.appts.get(0).start, wants, g.id);
        if (plan == null) throw new Fail(409, "There is no time for this add-on. Please choose another time.");
        g.appts = st.commit(plan);
        st.attachForms(g);
        return make(CatalogAddOnServiceResponse.class, "IsAddOnServiceAdded", !remove, "IsAddOnServiceRemoved", remove);
    }

    // ---- appointments ----

    /** The group's status: the stored one, moved on by the clock (started, then self-pay once all services ended). */
    static String status(Store st, Store.Group g) {
        if (g.status.equals("CANCELLED") || g.status.equals("CLOSED") || g.status.equals("SELF_PAY")) return g.status;
        LocalDateTime now = st.now();
        LocalDateTime end = g.appts.get(g.appts.size() - 1).end;
        if (!now.isBefore(end) && st.center(g.centerId).getAsJsonObject("Settings").get("is_self_pay_enabled_at_center").getAsBoolean()) return "SELF_PAY";
        if (!now.isBefore(g.appts.get(0).start) && g.status.equals("CHECKIN")) return "STARTED";
        return g.status;
    }

    static int progress(Store st, Store.Group g, Store.Appt a) {
        LocalDateTime now = st.now();
        if (g.status.equals("CLOSED") || !now.isBefore(a.end)) return AppointmentProgress.COMPLETED.getValue();
        return now.isBefore(a.start) ? 0 : 1;
    }

    static AppointmentService service(Store st, Store.Group g, Store.Appt a) {
        JsonObject svc = a.parentId == null ? Api.serviceDetails(st, a.serviceId, null) : st.service(a.serviceId);
        Store.Invoice inv = st.invoices.get(g.invoiceId);
        Store.Pricing p = Store.Pricing.of(st, inv);
        double sales = Store.price(st.service(a.serviceId)), discount = p.services == 0 ? 0 : Store.money(sales * p.discount / p.services);
        JsonArray addOns = new JsonArray();
        for (Store.Appt x : g.appts) if (a.id.equals(x.parentId)) addOns.add(st.service(x.serviceId));
        return make(AppointmentService.class, "AppointmentId", a.id, "AddonAppointmentId", a.parentId, "AddOn", a.parentId != null,
                "StartTimeInCenter", fmt(a.start), "EndTimeInCenter", fmt(a.end), "Progress", progress(st, g, a),
                "Status", AppointmentStatus.valueOf(status(st, g)).getValue(), "RequestedTherapistGender", a.requestedGender,
                "RequestedTherapist", Api.therapist(st.therapist(a.therapistId)), "AddOns", addOns, "FormDetails", formDetails(st, g, a.id),
                "Service", svc, "Price", price(sales, discount, 0, 0, 0, 0), "ItemActions", "", "MembershipApplied", false);
    }

    static Price price(double sales, double discount, double tax, double fee, double tip, double paidTip) {
        double before = Store.money(sales - discount + tax + fee);
        return make(Price.class, "Sales", sales, "Discount", discount, "Tax", tax, "EnvironmentFee", fee, "Tip", tip, "sSG", 0.0,
                "RoundingCorrection", 0.0, "Final1", before, "Final", Store.money(before + tip));
    }

    /** The guest as an appointment shows it, with the group's guest forms. */
    static Guest guestOf(Store st, Store.Group g) {
        JsonObject p = st.account(g.guestId).profile;
        return make(Guest.class, "Id", g.guestId, "FirstName", p.get("GuestFName"), "LastName", p.get("GuestLName"), "Email", p.get("Email"),
                "UserName", st.account(g.guestId).userName, "Gender", gender(p.get("Gender")), "MobilePhoneModel", p.get("MobilePhoneModel"), "FormDetails", formDetails(st, g, null));
    }

    /** The app's gender number of a profile's gender name (Female, Male, Other). */
    static int gender(JsonElement name) {
        for (Gender g : Gender.values())
            if (name != null && !name.isJsonNull() && (g.name().equalsIgnoreCase(name.getAsString()) || g == Gender.THIRDGENDER && name.getAsString().equalsIgnoreCase("Other"))) return g.getValue();
        return Gender.ANY.getValue();
    }

    static Appointment appointment(Store st, Store.Group g) {
        List<AppointmentService> services = new ArrayList<>();
        int guests = 0;
        for (Store.Appt a : g.appts) {
            services.add(service(st, g, a));
            guests = Math.max(guests, a.slot + 1);
        }
        Store.Invoice inv = st.invoices.get(g.invoiceId);
        return make(Appointment.class, "AppointmentGroupId", g.id, "InvoiceId", g.invoiceId, "InvoiceStatus", inv.closed ? 1 : inv.cancelled ? 2 : 0,
                "NoOfGuests", guests, "Guest", guestOf(st, g), "Center", center(st, g.centerId), "AppointmentServices", services);
    }

    static JsonObject center(Store st, String centerId) {
        JsonObject c = st.center(centerId).getAsJsonObject("Center").deepCopy();
        JsonObject settings = st.center(centerId).getAsJsonObject("Settings");
        c.addProperty("IsSelfCheckInEnable", settings.get("is_self_check_in_enabled_at_center").getAsBoolean());
        c.addProperty("IsSelfPayEnable", settings.get("is_self_pay_enabled_at_center").getAsBoolean());
        return c;
    }

    /** Upcoming: today's and later groups not yet closed; past: groups begun already (ongoing ones too), latest first. */
    static Object appointments(Store st, Store.Account a, boolean upcoming, int page, int size) {
        List<Store.Group> list = new ArrayList<>();
        LocalDateTime now = st.now();
        for (Store.Group g : st.groups.values()) {
            if (!g.confirmed || !a.id.equals(g.guestId) || g.status.equals("CANCELLED")) continue;
            LocalDateTime start = g.appts.get(0).start;
            if (upcoming ? !g.status.equals("CLOSED") && !start.toLocalDate().isBefore(now.toLocalDate()) : start.isBefore(now)) list.add(g);
        }
        list.sort((x, y) -> upcoming ? x.appts.get(0).start.compareTo(y.appts.get(0).start) : y.appts.get(0).start.compareTo(x.appts.get(0).start));
        List<Appointment> out = new ArrayList<>();
        for (int i = Math.max(0, page) * size; i < list.size() && out.size() < size; i++) out.add(appointment(st, list.get(i)));
        return upcoming ? make(UpcomingAppointmentResponse.class, "Appointments", out) : make(PastAppointmentResponse.class, "Appointments", out);
    }

    static Object status(Store st, BackendServer.Req r) {
        Store.Group g = own(st, r, r.p("AppointmentGroupId"));
        int to = in(r.body(AppointmentStatusRequest.class), "Status");
        String from = status(st, g);
        LocalDateTime now = st.now();
        if (to == AppointmentStatus.CHECKIN.getValue()) {
            if (!from.equals("NEW")) throw new Fail(400, "You cannot check in to this appointment now.");
            if (g.forms.containsValue(false)) throw new Fail(400, "Please fill in your forms before you check in.");
            JsonElement before = st.seed.getAsJsonObject("settings").getAsJsonObject("general").get("allow_self_checkin_before");
            if (now.isBefore(g.appts.get(0).start.minusMinutes(before.getAsInt())) || !now.isBefore(g.appts.get(g.appts.size() - 1).end))
                throw new Fail(400, "Check-in opens " + before.getAsInt() + " minutes before your appointment.");
            g.status = "CHECKIN";
        } else if (to == AppointmentStatus.NEW.getValue()) {
            if (!from.equals("CHECKIN")) throw new Fail(400, "This appointment is not checked in.");
            g.status = "NEW";
        } else if (to == AppointmentStatus.CLOSED.getValue()) {
            Payments.close(st, st.invoices.get(g.invoiceId));
        } else throw new Fail(400, "This status change is not allowed.");
        return make(AppointmentStatusResponse.class, "IsAppointmentStatusSet", true);
    }

    static Object cancel(Store st, BackendServer.Req r) {
        Store.Group g = own(st, r, r.p("AppointmentGroupId"));
        String s = status(st, g);
        if (!(s.equals("NEW") || s.equals("CHECKIN")) || !g.appts.get(0).start.isAfter(st.now()))
            throw new Fail(400, "This appointment can no longer be cancelled.");
        g.status = "CANCELLED";
        g.comments = str(r.body(AppointmentCancelRequest.class), "Comments");
        st.invoices.get(g.invoiceId).cancelled = true;
        return make(CancelAppointmentResponse.class, "Status", AppointmentStatus.CANCELLED.getValue());
    }

    // ---- forms ----

    /** The group's guest forms (apptId null) or the service forms of one booked service. */
    static List<FormDetail> formDetails(Store st, Store.Group g, String apptId) {
        List<FormDetail> out = new ArrayList<>();
        for (String key : g.forms.keySet()) {
            boolean service = key.contains(":");
            if (service ? !key.endsWith(":" + apptId) : apptId != null) continue;
            JsonObject f = Pages.form(st, key), svc = null;
            for (Store.Appt a : g.appts) if (service && key.endsWith(":" + a.id)) svc = st.service(a.serviceId);
            out.add(make(FormDetail.class, "FormId", key, "FormName", f.get("title"), "Submitted", g.forms.get(key),
                    "FormType", (service ? FormType.SERVICE_HTML_FORM : FormType.GUEST_HTMLFORM).getValue(),
                    "ServiceName", svc == null ? null : svc.get("Name"), "ServiceDisplayName", svc == null ? null : svc.get("DisplayName")));
        }
        return out;
    }

    static Object forms(Store st, Store.Group g) {
        List<FormDetail> services = new ArrayList<>();
        for (Store.Appt a : g.appts) services.addAll(formDetails(st, g, a.id));
        return make(FormResponseCombined.class, "GuestFormDetails", formDetails(st, g, null), "ServiceFormDetails", services);
    }

    // ---- Google Directions: a straight route ----

    static Object directions(String origin, String destination) {
        // Only origins and destinations written as "lat,lng" are understood here; any other text,
        // such as a street address or place ID that the Google Directions API would geocode, gives
        // NOT_FOUND with no routes.
        double[] a = point(origin), b = point(destination);
        if (a == null || b == null) return make(Direction.class, "status", "NOT_FOUND", "routes", new ArrayList<>());
        Coordinate from = latLng(a[0], a[1]), to = latLng(b[0], b[1]);
        // The single step runs straight from origin to destination. The Google Directions API
        // splits a route into many road-following steps, each with its own distance, duration and
        // instructions, and this stub gives none of those fields.
        Step step = make(Step.class, "start_location", from, "end_location", to, "polyline", make(StepPolyline.class, "points", encode(a, b)));
        Bounds bounds = make(Bounds.class, "northeast", latLng(Math.max(a[0], b[0]), Math.max(a[1], b[1])), "southwest", latLng(Math.min(a[0], b[0]), Math.min(a[1], b[1])));
        Leg leg = make(Leg.class, "steps", Collections.singletonList(step));
        // This reply has one route with one leg and no distance, duration, addresses or
        // route-level overview_polyline. The Google Directions API fills these in for every route
        // it returns, so code that reads them gets nothing from this stub.
        return make(Direction.class, "status", "OK", "routes", Collections.singletonList(make(Route.class, "bounds", bounds, "legs", Collections.singletonList(leg))));
    }

    private static double[] point(String s) {
        try {
            String[] p = s.split(",");
            return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Coordinate latLng(double lat, double lng) { return make(Coordinate.class, "lat", lat, "lng", lng); }

    /** Google's encoded polyline of the given points. */
    static String encode(double[]... points) {
        StringBuilder b = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - lastLat, lng - lastLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) { b.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
                b.append((char) (v + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return b.toString();
    }
}
