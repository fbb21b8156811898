package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.cytevik.customer.models.enums.GenderAnotherDeprecated;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.GSON;

/** The backend replacement's state: the seed's catalog plus guests, bookings and invoices made since. */
class Store {

    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /** A therapist: who, where, what and when (hours[0..6] = Monday..Sunday, "HH:mm-HH:mm" or ""). */
    static class Therapist {
        String id, firstName, lastName, gender;
        List<String> centers = new ArrayList<>(), services = new ArrayList<>(), hours = new ArrayList<>();
    }

    /** A guest account with what hangs on it. The profile, cards and the rest are kept in wire form. */
    static class Account {
        String id, userName, password, centerId;
        JsonObject profile;
        JsonArray cards = new JsonArray(), memberships = new JsonArray(), packages = new JsonArray(), giftCards = new JsonArray();
        JsonObject loyalty;
        boolean autoPay;
        String autoPayAccount = "";
        double autoPayTip;
        List<String> pushTokens = new ArrayList<>();
    }

    /** One booked service (or add-on) of an appointment group. */
    static class Appt {
        String id, serviceId, therapistId, parentId;
        transient Appt parent;
        int requestedGender, slot;
        LocalDateTime start, end;
    }

    /** An appointment group, a held reservation until confirmed. */
    static class Group {
        String id, centerId, guestId, invoiceId, notes = "", comments, bookingId, reschedules;
        String status = "NEW";
        LocalDateTime holdUntil;
        boolean confirmed;
        List<Appt> appts = new ArrayList<>();
        Map<String, Boolean> forms = new LinkedHashMap<>();
    }

    /** A payment against an invoice. */
    static class Pay {
        String id, mode, card, membershipId;
        double amount, tip;
    }

    static class Invoice {
        String id, number, centerId, groupId, guestId, promo;
        LocalDateTime saleDate;
        boolean closed, cancelled;
        List<Pay> payments = new ArrayList<>();
        JsonArray giftCards = new JsonArray();
    }

    String baseUrl;
    final JsonObject seed;
    final ZoneId zone;
    final LocalDateTime started;
    final List<Therapist> therapists = new ArrayList<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> tokens = new LinkedHashMap<>();
    final Map<String, String[]> otps = new LinkedHashMap<>();
    final Map<String, String> resetCodes = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Invoice> invoices = new LinkedHashMap<>();
    final Map<String, JsonObject> paySessions = new LinkedHashMap<>();
    final Map<String, JsonObject> feedback = new LinkedHashMap<>();
    final List<String> mails = new ArrayList<>();
    private int seq = 1000;

    private Store(JsonObject seed) {
        this.seed = seed;
        this.zone = ZoneId.of(com.cytevik.customer.utils.TimeZoneMapper.getZoneId(seed.get("TimeZoneId").getAsInt()));
        this.started = now();
        for (JsonElement e : seed.getAsJsonArray("therapists")) therapists.add(GSON.fromJson(e, Therapist.class));
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            Account a = GSON.fromJson(e, Account.class);
            accounts.put(a.id, a);
        }
        for (JsonElement e : seed.getAsJsonArray("appointments")) seedAppointment(e.getAsJsonObject());
    }

    static Store load() throws Exception {
        String path = System.getProperty("backend.seed", "stubs/backend/seed.json");
        return new Store(JsonParser.parseString(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    long clockShift;

    LocalDateTime now() { return LocalDateTime.now(zone).plusMinutes(clockShift).truncatedTo(ChronoUnit.SECONDS); }

    String next(String prefix) { return prefix + "-" + (++seq); }

    static String fmt(LocalDateTime t) { return t == null ? null : DT.format(t); }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    /** A copy of seed data whose "X@days" keys (day offsets from the start) become dates "X". */
    JsonElement dated(JsonElement e) {
        JsonElement c = e == null ? null : e.deepCopy();
        if (c != null) undate(c);
        return c;
    }

    private void undate(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) undate(x);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (String k : new ArrayList<>(o.keySet())) {
            if (!k.endsWith("@days")) { undate(o.get(k)); continue; }
            o.addProperty(k.substring(0, k.length() - 5), fmt(started.toLocalDate().plusDays(o.remove(k).getAsLong()).atTime(10, 0)));
        }
    }

    // ---- catalog (seed, wire form) ----

    JsonArray arr(String key) { return seed.getAsJsonArray(key); }

    JsonObject center(String id) {
        for (JsonElement e : arr("centers")) if (e.getAsJsonObject().get("Id").getAsString().equalsIgnoreCase(String.valueOf(id))) return e.getAsJsonObject();
        throw new BackendServer.Fail(404, "Center not found.");
    }

    /** A service, variant or add-on of the catalog by id. */
    JsonObject service(String id) { return find(id, false); }

    /** The top service a variant or add-on belongs to (itself for a plain service). */
    JsonObject rootService(String id) { return find(id, true); }

    private JsonObject find(String id, boolean root) {
        for (JsonElement e : arr("services")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("Id").getAsString().equalsIgnoreCase(String.valueOf(id))) return s;
            for (String k : new String[]{"Variants", "AddOns"})
                if (s.has(k)) for (JsonElement v : s.getAsJsonArray(k)) if (v.getAsJsonObject().get("Id").getAsString().equalsIgnoreCase(String.valueOf(id))) return root ? s : v.getAsJsonObject();
        }
        throw new BackendServer.Fail(404, "Service not found.");
    }

    static double price(JsonObject service) { return service.getAsJsonObject("Price").get("Sales").getAsDouble(); }

    static int duration(JsonObject service) { return service.has("Duration") ? service.get("Duration").getAsInt() : 0; }

    Therapist therapist(String id) {
        for (Therapist t : therapists) if (t.id.equalsIgnoreCase(String.valueOf(id))) return t;
        return null;
    }

    Account account(String id) {
        Account a = accounts.get(id);
        if (a == null) throw new BackendServer.Fail(404, "Guest not found.");
        return a;
    }

    Group group(String id) {
        Group g = groups.get(id);
        if (g == null) for (Group x : groups.values()) if (id != null && (id.equals(x.invoiceId) || id.equals(x.bookingId))) g = x;
        if (g == null) throw new BackendServer.Fail(404, "Appointment not found.");
        return g;
    }

    Invoice invoice(String id) {
        Invoice i = invoices.get(id);
        if (i == null && groups.containsKey(id)) i = invoices.get(groups.get(id).invoiceId);
        if (i == null) throw new BackendServer.Fail(404, "Invoice not found.");
        return i;
    }

    // ---- availability ----

    /** One service to place: the service, its add-ons and the therapist asked for (id or gender code). */
    static class Want {
        String serviceId, requested;
        Integer gender;
        int slot;
        List<String> addOns = new ArrayList<>();
    }

    /** Whether the groups already held or booked leave therapist t free from s to e. */
    boolean free(Therapist t, String centerId, LocalDateTime s, LocalDateTime e, String ignoreGroup, List<Appt> planned) {
        if (!t.centers.contains(centerId)) return false;
        String h = t.hours.size() > s.getDayOfWeek().getValue() - 1 ? t.hours.get(s.getDayOfWeek().getValue() - 1) : "";
        if (h.isEmpty() || !s.toLocalDate().equals(e.minusSeconds(1).toLocalDate())) return false;
        LocalTime from = LocalTime.parse(h.substring(0, 5)), to = LocalTime.parse(h.substring(6));
        if (s.toLocalTime().isBefore(from) || e.toLocalTime().isAfter(to) || e.toLocalTime().equals(LocalTime.MIDNIGHT)) return false;
        LocalDateTime now = now();
        for (Group g : groups.values()) {
            if (g.id.equals(ignoreGroup) || "CANCELLED".equals(g.status) || !g.confirmed && (g.holdUntil == null || g.holdUntil.isBefore(now))) continue;
            for (Appt a : g.appts) if (t.id.equals(a.therapistId) && a.start.isBefore(e) && s.isBefore(a.end)) return false;
        }
        for (Appt a : planned) if (t.id.equals(a.therapistId) && a.start.isBefore(e) && s.isBefore(a.end)) return false;
        return true;
    }

    boolean performs(Therapist t, String serviceId) {
        return t.services.contains(serviceId) || t.services.contains(rootService(serviceId).get("Id").getAsString());
    }

    /** Places the wanted services from start (each slot booking in parallel, its services in turn), or null. */
    List<Appt> place(String centerId, LocalDateTime start, List<Want> wants, String ignoreGroup) {
        List<Appt> plan = new ArrayList<>();
        Map<Integer, LocalDateTime> cursor = new LinkedHashMap<>();
        for (Want w : wants) {
            LocalDateTime s = cursor.getOrDefault(w.slot, start);
            int minutes = duration(service(w.serviceId));
            for (String a : w.addOns) minutes += duration(service(a));
            LocalDateTime e = s.plusMinutes(Math.max(minutes, 5));
            Therapist chosen = null;
            for (Therapist t : therapists) {
                if (w.requested != null ? !t.id.equals(w.requested) : w.gender != null && !genderCode(t.gender).equals(w.gender)) continue;
                if (performs(t, w.serviceId) && free(t, centerId, s, e, ignoreGroup, plan)) { chosen = t; break; }
            }
            if (chosen == null) return null;
            Appt main = appt(w, w.serviceId, chosen, s, s.plusMinutes(duration(service(w.serviceId))), null);
            plan.add(main);
            LocalDateTime t0 = main.end;
            for (String a : w.addOns) {
                Appt x = appt(w, a, chosen, t0, t0.plusMinutes(duration(service(a))), main);
                plan.add(x);
                t0 = x.end;
            }
            cursor.put(w.slot, e);
        }
        return plan;
    }

    /** Gives a placed plan its appointment ids. */
    List<Appt> commit(List<Appt> plan) {
        for (Appt a : plan) {
            a.id = next("appt");
            a.parentId = a.parent == null ? null : a.parent.id;
        }
        return plan;
    }

    private Appt appt(Want w, String serviceId, Therapist t, LocalDateTime s, LocalDateTime e, Appt parent) {
        Appt a = new Appt();
        a.serviceId = serviceId;
        a.therapistId = t.id;
        a.requestedGender = w.requested != null ? GenderAnotherDeprecated.SPECIFIC.getValue() : w.gender == null ? GenderAnotherDeprecated.ANY.getValue() : w.gender;
        a.slot = w.slot;
        a.start = s;
        a.end = e;
        a.parent = parent;
        return a;
    }

    /** The app's number for a gender name of the seed (MALE, FEMALE...). */
    static Integer genderCode(String name) {
        return com.cytevik.customer.models.enums.Gender.valueOf(name).getValue();
    }

    /** Start times of a day (15-minute steps, none in the past) at which the services fit. */
    List<LocalDateTime> openSlots(String centerId, LocalDate day, List<Want> wants, String ignoreGroup, int max) {
        List<LocalDateTime> out = new ArrayList<>();
        LocalDateTime earliest = now().plusMinutes(15);
        for (LocalDateTime t = day.atStartOfDay(); t.toLocalDate().equals(day) && out.size() < max; t = t.plusMinutes(15)) {
            if (!t.isBefore(earliest) && place(centerId, t, wants, ignoreGroup) != null) out.add(t);
        }
        return out;
    }

    // ---- seed appointments ----

    private void seedAppointment(JsonObject o) {
        Group g = new Group();
        g.id = o.get("id").getAsString();
        g.centerId = o.get("center").getAsString();
        g.guestId = o.get("guest").getAsString();
        g.status = o.get("status").getAsString();
        g.confirmed = true;
        g.notes = o.has("notes") ? o.get("notes").getAsString() : "";
        LocalDateTime t = o.has("time") ? started.toLocalDate().plusDays(o.get("dayOffset").getAsLong()).atTime(LocalTime.parse(o.get("time").getAsString()))
                : started.truncatedTo(ChronoUnit.MINUTES).plusMinutes(o.get("startOffsetMinutes").getAsLong());
        for (JsonElement e : o.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            Want w = new Want();
            w.serviceId = s.get("service").getAsString();
            w.requested = s.get("therapist").getAsString();
            if (s.has("addOns")) for (JsonElement a : s.getAsJsonArray("addOns")) w.addOns.add(a.getAsString());
            Therapist th = therapist(w.requested);
            Appt main = appt(w, w.serviceId, th, t, t.plusMinutes(duration(service(w.serviceId))), null);
            g.appts.add(main);
            t = main.end;
            for (String a : w.addOns) {
                Appt x = appt(w, a, th, t, t.plusMinutes(duration(service(a))), main);
                g.appts.add(x);
                t = x.end;
            }
        }
        commit(g.appts);
        groups.put(g.id, g);
        Invoice inv = newInvoice(g.centerId, g.guestId, g.id);
        invoices.remove(inv.id);
        inv.id = g.id.replace("grp-", "inv-");
        invoices.put(inv.id, inv);
        inv.saleDate = g.appts.get(0).start;
        g.invoiceId = inv.id;
        attachForms(g);
        for (String f : g.forms.keySet()) g.forms.put(f, o.has("formsSubmitted"));
        if (o.has("tip")) {
            Pay p = new Pay();
            p.id = next("txn");
            p.mode = "CARD";
            p.card = "XXXX-" + account(g.guestId).cards.get(0).getAsJsonObject().get("LastFour").getAsString();
            p.tip = o.get("tip").getAsDouble();
            p.amount = 0;
            inv.payments.add(p);
            p.amount = Pricing.of(this, inv).due;
        }
        inv.closed = "CLOSED".equals(g.status);
    }

    Invoice newInvoice(String centerId, String guestId, String groupId) {
        Invoice inv = new Invoice();
        inv.id = next("inv");
        inv.number = "INV" + inv.id.substring(4);
        inv.centerId = centerId;
        inv.guestId = guestId;
        inv.groupId = groupId;
        inv.saleDate = now();
        invoices.put(inv.id, inv);
        return inv;
    }

    /** An invoice's sums: services and gift cards, promo discount, tax and fee on services, tips, payments. */
    static class Pricing {
        double services, sales, discount, tax, fee, tip, paid, total, due;

        static Pricing of(Store st, Invoice inv) {
            Pricing p = new Pricing();
            Group g = inv.groupId == null ? null : st.groups.get(inv.groupId);
            if (g != null) for (Appt a : g.appts) p.services += price(st.service(a.serviceId));
            p.sales = p.services;
            for (JsonElement e : inv.giftCards) p.sales += e.getAsJsonObject().get("Price").getAsDouble();
            JsonObject promo = st.promo(inv.promo);
            if (promo != null) p.discount = Math.min(p.services, promo.has("percent") ? p.services * promo.get("percent").getAsDouble() / 100 : promo.get("amount").getAsDouble());
            JsonObject c = st.center(inv.centerId);
            p.tax = (p.services - p.discount) * c.get("taxPercent").getAsDouble() / 100;
            p.fee = (p.services - p.discount) * c.get("envFeePercent").getAsDouble() / 100;
            for (Pay x : inv.payments) { p.tip += x.tip; p.paid += x.amount; }
            p.sales = money(p.sales); p.discount = money(p.discount); p.tax = money(p.tax); p.fee = money(p.fee); p.tip = money(p.tip);
            p.total = money(p.sales - p.discount + p.tax + p.fee + p.tip);
            p.due = money(p.total - p.paid);
            return p;
        }
    }

    JsonObject promo(String code) {
        if (code != null) for (JsonElement e : arr("promos")) if (e.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        return null;
    }

    /** The group's forms: the seed's guest forms, and the service forms of its services. */
    void attachForms(Group g) {
        Map<String, Boolean> before = new LinkedHashMap<>(g.forms);
        g.forms.clear();
        for (JsonElement e : arr("forms")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("kind").getAsString().equals("guest")) g.forms.put(f.get("id").getAsString(), false);
            else for (Appt a : g.appts)
                if (a.parentId == null && (f.getAsJsonArray("services").toString().contains("\"" + rootService(a.serviceId).get("Id").getAsString() + "\"")))
                    g.forms.put(f.get("id").getAsString() + ":" + a.id, false);
        }
        for (String k : g.forms.keySet()) if (before.containsKey(k)) g.forms.put(k, before.get(k));
    }
}
