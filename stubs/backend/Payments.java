package backend;

import com.cytevik.customer.models.*;
import com.cytevik.customer.models.appointment.*;
import com.cytevik.customer.models.feedback.*;
import com.cytevik.customer.models.giftcard.*;
import com.cytevik.customer.models.invoice.*;
import com.cytevik.customer.models.membership.*;
import com.cytevik.customer.models.payment.*;
import com.cytevik.customer.models.enums.AppointmentProgress;
import com.cytevik.customer.models.enums.GcCreditType;
import com.cytevik.customer.models.enums.PaymentMode;
import com.cytevik.customer.models.enums.TransactionType;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static backend.Api.blank;
import static backend.Api.guest;
import static backend.Api.in;
import static backend.Api.str;
import static backend.BackendServer.Fail;
import static backend.BackendServer.make;
import static backend.Store.fmt;
import static backend.Store.money;

/** Invoices and money: checkout, promo codes, membership credit, cards (saved or on the hosted page), Google Pay, gift cards. */
class Payments {

    /** PaymentMode of a card payment; the app names only MEMBERSHIP. */
    static final int CARD = 1;

    static void register(BackendServer s, Store st) {
        s.on("GET", "api/Catalog/Invoices/{InvoiceId}", r -> invoiceResponse(st, own(st, r, r.p("InvoiceId"))));
        s.on("POST", "api/Catalog/Invoices/Checkout", r -> checkout(st, r));
        s.on("POST", "api/Catalog/Invoices/ApplyCampaign", r -> applyCampaign(st, r));
        s.on("POST", "api/Catalog/Invoices/{InvoiceId}/BasicPricing", r -> make(ProcessBasicPricingResponse.class, "Success", open(own(st, r, r.p("InvoiceId"))) != null));
        s.on("POST", "api/Catalog/Invoices/{InvoiceId}/Payments/Membership", r -> membership(st, r));
        s.on("POST", "api/Catalog/Invoices/RemovePayment", r -> removePayment(st, r));
        s.on("POST", "api/Catalog/Invoices/{InvoiceId}/Close", r -> close(st, own(st, r, r.p("InvoiceId"))));
        s.on("POST", "api/Catalog/Invoices/{InvoiceId}/Cancel", r -> cancelInvoice(st, own(st, r, r.p("InvoiceId"))));
        s.on("GET", "api/Catalog/CardReaders", r -> cardReaders(st, r.q("centerId")));
        s.on("GET", "api/Catalog/Centers/{CenterId}/PaymentSettings", r -> make(CenterPaymentSettingResponse.class, "PaymentGateway", st.center(r.p("CenterId")).get("PaymentGateway")));
        s.on("GET", "api/Catalog/Centers/{CenterId}/ReviewSettings", r -> make(FeedbackreviewSettingResponse.class, "Configurations", st.center(r.p("CenterId")).get("reviews")));
        s.on("POST", "api/Catalog/Payments/Initialize", r -> initialize(st, r, false));
        s.on("POST", "api/Catalog/Payments/InitializeSaveCard", r -> initialize(st, r, true));
        s.on("POST", "api/Catalog/Payments/Initiate", r -> initiate(st, r));
        s.on("POST", "api/Catalog/Invoices/{InvoiceId}/Payments/Process", r -> process(st, r));
        s.on("GET", "api/Catalog/Guests/{guestId}/PaymentAccounts", r -> make(GetUserPaymentAccountsResponse.class, "PaymentAccounts", guest(st, r, r.p("guestId")).cards));
        s.on("GET", "api/Catalog/Guests/{guestId}/Authorizations", r -> make(AuthorizationResponseModel.class, "Authorizations", authorizations(st, guest(st, r, r.p("guestId")))));
        s.on("GET", "api/Catalog/GiftCards/Amounts", r -> make(GiftCardAmounts.class, "Amounts", giftCardCenter(st, r.q("center_id")) == null ? null : st.arr("giftCardAmounts")));
        s.on("GET", "api/Catalog/GiftCards/CustomAmount", r -> make(GiftCardCustomAmountResponse.class, "Amount", customAmount(st, r.q("center_id"), r.q("amount"))));
        s.on("GET", "api/Catalog/GiftCards/Occasions", r -> make(GetGiftCardOccasions.class, "Occasions", st.arr("giftCardOccasions")));
        s.on("POST", "api/Catalog/Invoices/GiftCard", r -> giftCardInvoice(st, r));
        s.on("POST", "api/Catalog/Invoices/GiftCard/{InvoiceId}/SendMail", r -> sendGiftCards(st, own(st, r, r.p("InvoiceId"))));
    }

    /** The invoice (by invoice or group id) of the token's guest. */
    static Store.Invoice own(Store st, BackendServer.Req r, String id) {
        Store.Account a = guest(st, r);
        Store.Invoice inv = st.invoice(id);
        if (!a.id.equals(inv.guestId)) throw new Fail(403, "This invoice belongs to another guest.");
        return inv;
    }

    static Store.Invoice open(Store.Invoice inv) {
        if (inv.closed || inv.cancelled) throw new Fail(400, "This invoice is closed.");
        return inv;
    }

    // ---- invoices ----

    static Invoice invoice(Store st, Store.Invoice inv) {
        Store.Pricing p = Store.Pricing.of(st, inv);
        Store.Group g = inv.groupId == null ? null : st.groups.get(inv.groupId);
        List<InvoiceService> services = new ArrayList<>();
        if (g != null) for (Store.Appt a : g.appts) services.add(make(InvoiceService.class, "AppointmentService", Booking.service(st, g, a)));
        List<InvoiceGiftCard> cards = new ArrayList<>();
        for (JsonElement e : inv.giftCards) {
            JsonObject c = e.getAsJsonObject();
            double price = c.get("Price").getAsDouble();
            cards.add(make(InvoiceGiftCard.class, "AppointmentGiftCard", make(AppointmentGiftCard.class, "GiftCard",
                    make(com.cytevik.customer.models.appointment.GiftCard.class, "Code", c.get("GiftCardCode"), "Price", Booking.price(price, 0, 0, 0, 0, 0)))));
        }
        List<Payment> pays = new ArrayList<>();
        for (Store.Pay x : inv.payments)
            pays.add(make(Payment.class, "TransactionId", x.id, "AmountPaid", x.amount, "sSGAmount", 0.0, "FeeAmount", 0.0,
                    "PaymentOption", make(PaymentOption.class, "PaymentMode", x.mode.equals("MEMBERSHIP") ? PaymentMode.MEMBERSHIP.getValue() : CARD, "CardNumber", x.card)));
        JsonObject profile = st.account(inv.guestId).profile;
        return make(Invoice.class, "Id", inv.id, "InvoiceNumber", inv.number, "CenterId", inv.centerId, "AppointmentGroupId", inv.groupId,
                "SaleDate", fmt(inv.saleDate), "CollectFeedback", st.center(inv.centerId).getAsJsonObject("New").getAsJsonObject("AdditionalInfo").get("CollectFeedback"),
                "IsInvoiceTransactionForAutopay", 0,
                "Guest", make(Guest.class, "Id", inv.guestId, "FirstName", profile.get("GuestFName"), "LastName", profile.get("GuestLName"), "Email", profile.get("Email")),
                "Price", Booking.price(p.sales, p.discount, p.tax, p.fee, p.tip, 0), "Payments", pays, "InvoiceServices", services,
                "InvoiceProducts", new ArrayList<>(), "InvoiceGiftCards", cards, "InvoiceMemberships", new ArrayList<>(), "InvoiceSeriesPackages", new ArrayList<>());
    }

    static Object invoiceResponse(Store st, Store.Invoice inv) {
        Store.Pricing p = Store.Pricing.of(st, inv);
        Store.Group g = inv.groupId == null ? null : st.groups.get(inv.groupId);
        List<AppointmentService> services = new ArrayList<>();
        if (g != null) for (Store.Appt a : g.appts) services.add(Booking.service(st, g, a));
        return make(InvoiceResponse.class, "AppointmentGroup", make(AppointmentGroup.class, "AppointmentGroupId", inv.groupId, "InvoiceId", inv.id,
                "Guest", g == null ? null : Booking.guestOf(st, g), "Center", Booking.center(st, inv.centerId),
                "Price", Booking.price(p.sales, p.discount, p.tax, p.fee, p.tip, 0), "AppointmentServices", services));
    }

    static Object checkout(Store st, BackendServer.Req r) {
        CheckoutRequestModel q = r.body(CheckoutRequestModel.class);
        return make(CheckoutResponseModel.class, "Invoice", invoice(st, own(st, r, blank(str(q, "InvoiceId")) ? str(q, "AppointmentGroupId") : str(q, "InvoiceId"))));
    }

    static Object applyCampaign(Store st, BackendServer.Req r) {
        ApplyCampaignRequest q = r.body(ApplyCampaignRequest.class);
        Store.Invoice inv = open(own(st, r, str(q, "InvoiceId")));
        boolean ok = st.promo(str(q, "Code")) != null && Store.Pricing.of(st, inv).services > 0;
        if (ok) inv.promo = str(q, "Code");
        return make(ApplyCampaignResponse.class, "Success", true, "IsApplied", ok);
    }

    /** Pays with membership credit; asks for a smaller amount (EligibleAmount) when the credit or the balance is short. */
    static Object membership(Store st, BackendServer.Req r) {
        Store.Account a = guest(st, r);
        Store.Invoice inv = open(own(st, r, r.p("InvoiceId")));
        AddMembershipRequest q = r.body(AddMembershipRequest.class);
        JsonObject m = null;
        for (JsonElement e : a.memberships) if (e.getAsJsonObject().get("Id").getAsString().equals(str(q, "UserMembershipId"))) m = e.getAsJsonObject();
        if (m == null) throw new Fail(404, "Membership not found.");
        Double amountIn = in(q, "Amount");
        double amount = amountIn == null ? 0 : amountIn, tip = ((Number) in(q, "TipAmount")).doubleValue();
        double balance = Double.parseDouble(m.get("MembershipBalance").getAsString()), due = Store.Pricing.of(st, inv).due;
        double eligible = money(Math.max(0, Math.min(balance - tip, due)));
        if (amount <= 0 || tip < 0 || amount > eligible + 0.005)
            return make(AddPaymentResponse.class, "PaymentAdded", false, "EligibleAmount", eligible);
        Store.Pay p = pay(st, inv, "MEMBERSHIP", amount + tip, tip, m.get("MembershipName").getAsString());
        p.membershipId = m.get("Id").getAsString();
        m.addProperty("MembershipBalance", String.format("%.2f", balance - amount - tip));
        return make(AddPaymentResponse.class, "PaymentAdded", true, "EligibleAmount", money(amount));
    }

    static Store.Pay pay(Store st, Store.Invoice inv, String mode, double amount, double tip, String card) {
        Store.Pay p = new Store.Pay();
        p.id = st.next("txn");
        p.mode = mode;
        p.amount = money(amount);
        p.tip = money(tip);
        p.card = card;
        inv.payments.add(p);
        return p;
    }

    static Object removePayment(Store st, BackendServer.Req r) {
        RemovePaymentRequest q = r.body(RemovePaymentRequest.class);
        Store.Invoice inv = open(own(st, r, str(q, "InvoiceId")));
        for (Store.Pay p : inv.payments) {
            if (!p.id.equals(str(q, "TransactionId"))) continue;
            if (!p.mode.equals("MEMBERSHIP")) throw new Fail(400, "Card payments cannot be removed; ask the front desk for a refund.");
            for (JsonElement e : st.account(inv.guestId).memberships) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("Id").getAsString().equals(p.membershipId))
                    m.addProperty("MembershipBalance", String.format("%.2f", Double.parseDouble(m.get("MembershipBalance").getAsString()) + p.amount));
            }
            inv.payments.remove(p);
            return make(RemovePaymentResponse.class, "PaymentRemoved", true);
        }
        throw new Fail(404, "Payment not found.");
    }

    /** Closes a paid invoice whose services have ended; its appointment group becomes CLOSED. */
    static Object close(Store st, Store.Invoice inv) {
        if (!inv.closed) {
            open(inv);
            double due = Store.Pricing.of(st, inv).due;
            if (due > 0.005) throw new Fail(400, String.format("The invoice still has a balance of $%.2f.", due));
            Store.Group g = inv.groupId == null ? null : st.groups.get(inv.groupId);
            if (g != null) for (Store.Appt a : g.appts)
                if (Booking.progress(st, g, a) != AppointmentProgress.COMPLETED.getValue()) throw new Fail(400, "Your services are not finished yet.");
            inv.closed = true;
            if (g != null) g.status = "CLOSED";
        }
        return make(InvoiceCloseResponse.class, "IsInvoiceClosed", true);
    }

    static Object cancelInvoice(Store st, Store.Invoice inv) {
        open(inv);
        if (!inv.payments.isEmpty()) throw new Fail(400, "A paid invoice cannot be cancelled.");
        if (inv.groupId != null) throw new Fail(400, "Cancel the appointment instead.");
        inv.cancelled = true;
        return make(CancelInvoiceResponse.class, "Success", true);
    }

    /** Open invoices of ended visits that autopay should have paid. */
    static List<Authorization> authorizations(Store st, Store.Account a) {
        List<Authorization> out = new ArrayList<>();
        if (a.autoPay) for (Store.Group g : st.groups.values()) {
            Store.Invoice inv = st.invoices.get(g.invoiceId);
            if (a.id.equals(g.guestId) && g.confirmed && !inv.closed && !inv.cancelled && !st.now().isBefore(g.appts.get(g.appts.size() - 1).end))
                out.add(make(Authorization.class, "AutoPayDue", Store.Pricing.of(st, inv).due, "InvoiceId", inv.id));
        }
        return out;
    }

    // ---- cards ----

    static Object cardReaders(Store st, String centerId) {
        JsonObject c = st.center(centerId);
        if (!c.has("ProcessorSettings")) throw new Fail(900, "There is no card reader at this center.");
        return make(CardReaderResponse.class, "CardReaders", java.util.Collections.singletonList(
                make(CardReader.class, "ProcessorId", c.getAsJsonObject("PaymentGateway").get("ProcessorId"), "ProcessorSettings", c.get("ProcessorSettings"))));
    }

    /** Pays with a saved card at once, or opens a hosted card page (to pay, or only to save a card). */
    static Object initialize(Store st, BackendServer.Req r, boolean saveOnly) {
        Store.Account a = guest(st, r);
        InitializePaymentRequest q = r.body(InitializePaymentRequest.class);
        Object td = in(q, "transactionDetails"), pd = in(q, "paymentDetails");
        if (td == null) throw new Fail(400, "The transaction details are missing.");
        String centerId = st.center(blank(str(td, "CenterId")) && !blank(str(td, "InvoiceId")) ? st.invoice(str(td, "InvoiceId")).centerId : str(td, "CenterId")).get("Id").getAsString();
        String processor = st.center(centerId).getAsJsonObject("PaymentGateway").get("ProcessorId").getAsString();
        JsonObject session = new JsonObject();
        session.addProperty("guestId", a.id);
        session.addProperty("centerId", centerId);
        session.addProperty("processor", processor);
        saveOnly |= in(td, "TransactionType").equals(TransactionType.CREATE_ACCOUNT.getValue());
        if (!saveOnly) {
            Store.Invoice inv = open(own(st, r, str(td, "InvoiceId")));
            double amount = pd == null ? 0 : ((Number) in(pd, "TransactionAmount")).doubleValue(), tip = pd == null ? 0 : ((Number) in(pd, "TipAmount")).doubleValue();
            check(st, inv, amount, tip);
            String card = str(td, "PaymentaccountID");
            if (!blank(card)) {
                JsonObject saved = null;
                for (JsonElement e : a.cards) if (e.getAsJsonObject().get("Id").getAsString().equals(card)) saved = e.getAsJsonObject();
                if (saved == null) throw new Fail(404, "The saved card was not found.");
                Store.Pay p = pay(st, inv, "CARD", amount, tip, "XXXX-" + saved.get("LastFour").getAsString());
                return make(InitializePaymentResponse.class, "ProcessorId", processor, "TokenFK", p.id, "Mode", CARD);
            }
            session.addProperty("invoiceId", inv.id);
            session.addProperty("amount", amount);
            session.addProperty("tip", tip);
            session.addProperty("save", Boolean.TRUE.equals(in(td, "SaveCard")));
        }
        String id = UUID.randomUUID().toString();
        st.paySessions.put(id, session);
        return make(InitializePaymentResponse.class, "ProcessorId", processor, "HostedPaymentURL", st.baseUrl + "hosted/pay/" + id, "TokenFK", id, "Mode", 2);
    }

    static void check(Store st, Store.Invoice inv, double amount, double tip) {
        double due = Store.Pricing.of(st, inv).due;
        if (amount <= 0 || tip < 0 || amount - tip <= 0) throw new Fail(400, "Enter an amount to pay.");
        if (amount - tip > due + 0.005) throw new Fail(400, String.format("The amount is more than the balance of $%.2f.", due));
    }

    /** The hosted card page's submit: checks the card, then pays and/or saves it. Answers the page's bridge message. */
    static JsonObject completeCard(Store st, String id, BackendServer.Req r) {
        JsonObject out = new JsonObject();
        try {
            JsonObject s = Pages.session(st, id);
            Store.Account a = st.account(s.get("guestId").getAsString());
            JsonObject card = Pages.card(r, s.get("processor").getAsString());
            card.addProperty("Id", st.next("card"));
            if (s.has("invoiceId")) {
                Store.Invoice inv = open(st.invoice(s.get("invoiceId").getAsString()));
                check(st, inv, s.get("amount").getAsDouble(), s.get("tip").getAsDouble());
                pay(st, inv, "CARD", s.get("amount").getAsDouble(), s.get("tip").getAsDouble(), "XXXX-" + card.get("LastFour").getAsString());
            }
            if (!s.has("invoiceId") || s.get("save").getAsBoolean() || r.q("save") != null) a.cards.add(card);
            st.paySessions.remove(id);
            out.addProperty("success", true);
            out.addProperty("Message", s.has("invoiceId") ? "Payment approved." : "Your card has been saved.");
        } catch (Fail f) {
            out.addProperty("success", false);
            out.addProperty("Message", f.getMessage());
        }
        return out;
    }

    /** Google Pay, step 1: a token id for the invoice and amount. */
    static Object initiate(Store st, BackendServer.Req r) {
        InitiatePaymentRequest q = r.body(InitiatePaymentRequest.class);
        Store.Invoice inv = open(own(st, r, str(q, "InvoiceId")));
        double amount = ((Number) in(q, "Amount")).doubleValue(), tip = ((Number) in(q, "TipAmount")).doubleValue();
        check(st, inv, amount, tip);
        JsonObject s = new JsonObject();
        s.addProperty("invoiceId", inv.id);
        String id = UUID.randomUUID().toString();
        st.paySessions.put(id, s);
        return make(InitiatePaymentResponse.class, "TokenID", id, "CreditCardGateway", st.center(inv.centerId).getAsJsonObject("PaymentGateway").get("ProcessorId"));
    }

    /** Google Pay, step 2: charges the wallet's gateway token under the token id of step 1. */
    static Object process(Store st, BackendServer.Req r) {
        Store.Invoice inv = open(own(st, r, r.p("InvoiceId")));
        ProcessPaymentRequest q = r.body(ProcessPaymentRequest.class);
        JsonObject s = st.paySessions.get(String.valueOf(str(q, "TokenID")));
        if (s == null || !s.get("invoiceId").getAsString().equals(inv.id)) throw new Fail(400, "The payment token is not valid.");
        if (blank(str(q, "GatewayToken"))) throw new Fail(402, "Google Pay did not return a card.");
        double amount = ((Number) in(q, "Amount")).doubleValue(), tip = ((Number) in(q, "TipAmount")).doubleValue();
        check(st, inv, amount, tip);
        pay(st, inv, "CARD", amount, tip, "Google Pay");
        st.paySessions.remove(str(q, "TokenID"));
        return make(PaymentSavedCardResponse.class);
    }

    // ---- gift cards ----

    static JsonObject giftCardCenter(Store st, String centerId) {
        JsonObject c = st.center(centerId).getAsJsonObject("New").getAsJsonObject("CatalogSettings");
        if (!c.get("IsGiftcardSaleEnabled").getAsBoolean()) throw new Fail(400, "Gift cards are not sold at this center.");
        return c;
    }

    static Amount customAmount(Store st, String centerId, String amount) {
        giftCardCenter(st, centerId);
        JsonObject t = st.seed.getAsJsonObject("template");
        if (!"true".equals(t.get("isCustomAmountEnabled").getAsString())) throw new Fail(400, "Custom amounts are not offered.");
        double v, max = Double.parseDouble(t.get("customGCMaxAmount").getAsString());
        try {
            v = Double.parseDouble(String.valueOf(amount).trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Enter an amount.");
        }
        if (v < 10 || v > max) throw new Fail(400, String.format("Enter an amount from $10 to $%.0f.", max));
        return make(Amount.class, "TemplateId", "custom-" + money(v), "Amount", money(v), "RestrictRedemptionToSaleCenter", false);
    }

    static Object giftCardInvoice(Store st, BackendServer.Req r) {
        Store.Account a = guest(st, r);
        GiftCardInvoiceRequest q = r.body(GiftCardInvoiceRequest.class);
        String centerId = st.center(str(q, "CenterId")).get("Id").getAsString();
        giftCardCenter(st, centerId);
        List<?> cards = in(q, "GiftCards");
        if (cards == null || cards.isEmpty()) throw new Fail(400, "Add a gift card first.");
        Store.Invoice inv = st.newInvoice(centerId, a.id, null);
        for (Object c : cards) {
            String template = str(in(c, "Amount"), "TemplateId"), email = str(c, "RecipientEmail");
            double value = -1, price = -1;
            for (JsonElement e : st.arr("giftCardAmounts"))
                if (e.getAsJsonObject().get("TemplateId").getAsString().equals(template))
                    value = price = e.getAsJsonObject().get("Amount").getAsDouble();
            if (template != null && template.startsWith("custom-")) value = price = customAmount(st, centerId, template.substring(7)).getAmount();
            if (value < 0) { st.invoices.remove(inv.id); throw new Fail(400, "This gift card amount is not offered."); }
            if (blank(email) || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) { st.invoices.remove(inv.id); throw new Fail(400, "Enter the recipient's e-mail address."); }
            JsonObject line = new JsonObject();
            line.addProperty("GiftCardCode", "GC-" + (100000 + Api.RANDOM.nextInt(900000)));
            line.addProperty("Price", price);
            line.addProperty("Value", value);
            line.addProperty("RecipientEmail", email);
            line.addProperty("RecipientName", str(c, "RecipientName"));
            line.addProperty("Message", blank(str(c, "Message")) ? "" : str(c, "Message"));
            inv.giftCards.add(line);
        }
        return make(CheckoutResponseModel.class, "Invoice", invoice(st, inv));
    }

    /** Once the gift-card invoice is paid: issues the cards to the buyer's list and mails each recipient. */
    static Object sendGiftCards(Store st, Store.Invoice inv) {
        if (inv.giftCards.size() == 0) throw new Fail(400, "This invoice holds no gift cards.");
        if (!inv.closed) {
            double due = Store.Pricing.of(st, open(inv)).due;
            if (due > 0.005) throw new Fail(402, String.format("The gift cards are not paid yet ($%.2f due).", due));
            Store.Account a = st.account(inv.guestId);
            for (JsonElement e : inv.giftCards) {
                JsonObject line = e.getAsJsonObject(), card = new JsonObject(), item = new JsonObject();
                card.add("GiftCardCode", line.get("GiftCardCode"));
                card.add("RecipientEmail", line.get("RecipientEmail"));
                card.add("CardBalance", line.get("Value"));
                card.add("GiftCardValue", line.get("Value"));
                card.addProperty("ExpirationDate", fmt(st.now().plusDays(365)));
                card.addProperty("PurchaseDate", fmt(st.now()));
                card.addProperty("InvoiceNumber", inv.number);
                card.addProperty("GiftCardModeType", "Purchased");
                card.addProperty("ResendGiftCard", true);
                item.addProperty("Type", GcCreditType.AMOUNT.getValue());
                card.add("Items", new com.google.gson.JsonArray());
                card.getAsJsonArray("Items").add(item);
                a.giftCards.add(card);
                Accounts.send(st, line.get("RecipientEmail").getAsString(), "You have received gift card " + line.get("GiftCardCode").getAsString()
                        + " worth $" + line.get("Value").getAsString() + (blank(line.get("Message").getAsString()) ? "" : ": " + line.get("Message").getAsString()));
            }
            inv.closed = true;
        }
        return make(GiftCardSendMailResponse.class, "Success", true);
    }
}
