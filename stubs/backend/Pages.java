/*
 * Renders the hosted card page and the digital form pages as plain HTML, and checks what is posted
 * back from them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.YearMonth;

import static backend.BackendServer.Page;

/**
 * The hosted card page and the digital forms as plain HTML. Their submit posts the fields back here
 * and hands the answer to the page's JavaScript bridge: Android.postMessage('{"success":..,"Message":..}')
 * for cards (WebFragment), Android.postMessage('{"Status":"Submit"|"Save"|"DataLoad","Message":{"Text":..}}')
 * for forms.
 */
class Pages {

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
            + "<title>%s</title><style>body{font-family:sans-serif;margin:16px}label{display:block;margin:10px 0}"
            + "input[type=text]{display:block;width:100%%;padding:8px;box-sizing:border-box}button{padding:10px 16px;margin-right:8px}</style></head>"
            + "<body><h3>%s</h3>";
    private static final String SCRIPT = "<p id='msg'></p><script>"
            + "function bridge(o){if(window.Android)Android.postMessage(JSON.stringify(o));}"
            + "function send(extra,done){var f=document.getElementById('f');var d=new URLSearchParams(new FormData(f));if(extra)d.append(extra,'1');"
            + "var x=new XMLHttpRequest();x.open('POST',location.href,true);x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
            + "x.onload=function(){var r=JSON.parse(x.responseText);document.getElementById('msg').textContent=(r.Message&&r.Message.Text)||(r.Alert&&r.Alert.Text)||r.Message;done(r);};"
            + "x.send(d.toString());return false;}%s</script></body></html>";

    static void register(BackendServer s, Store st) {
        s.on("GET", "hosted/pay/{session}", r -> cardPage(session(st, r.p("session"))));
        s.on("POST", "hosted/pay/{session}", r -> Payments.completeCard(st, r.p("session"), r));
        s.on("GET", "api/Catalog/Appointments/{groupId}/Forms/Html", r -> formPage(st, r.p("groupId"), formKey(st, r)));
        s.on("POST", "api/Catalog/Appointments/{groupId}/Forms/Html", r -> submitForm(st, r.p("groupId"), formKey(st, r), r));
    }

    static JsonObject session(Store st, String id) {
        JsonObject s = st.paySessions.get(id);
        if (s == null) throw new BackendServer.Fail(404, "This payment page has expired.");
        return s;
    }

    private static Page cardPage(JsonObject session) {
        boolean sale = session.has("invoiceId");
        String title = sale ? String.format("Pay $%.2f", session.get("amount").getAsDouble()) : "Save a card";
        return new Page(String.format(HEAD, title, title)
                + "<form id='f' onsubmit=\"return send(null,bridge)\">"
                + "<label>Name on card<input type='text' name='name' required></label>"
                + "<label>Card number<input type='text' name='number' inputmode='numeric' required></label>"
                + "<label>Expiry (MM/YY)<input type='text' name='expiry' placeholder='MM/YY' required></label>"
                + "<label>CVC<input type='text' name='cvc' inputmode='numeric' required></label>"
                + (sale ? "<label><input type='checkbox' name='save' value='1'> Save this card</label>" : "")
                + "<button type='submit'>" + (sale ? "Pay" : "Save card") + "</button>"
                + "<button type='button' onclick=\"bridge({success:false,Message:'Cancelled'})\">Cancel</button></form>"
                + String.format(SCRIPT, ""));
    }

    /** Checks a card typed on the hosted page; returns the card in PaymentAccount wire form, or fails. */
    static JsonObject card(BackendServer.Req r, String processor) {
        String number = String.valueOf(r.q("number")).replaceAll("[\\s-]", "");
        String expiry = String.valueOf(r.q("expiry")).trim();
        // Beyond the digit count and Luhn check there is no issuer lookup, so any well-formed
        // number with a future expiry is accepted unless it is the one number refused below.
        if (!number.matches("\\d{13,19}") || !luhn(number)) throw new BackendServer.Fail(402, "The card number is not valid.");
        if (!expiry.matches("(0[1-9]|1[0-2])/?\\d{2}")) throw new BackendServer.Fail(402, "The expiry date is not valid.");
        YearMonth ym = YearMonth.of(2000 + Integer.parseInt(expiry.substring(expiry.length() - 2)), Integer.parseInt(expiry.substring(0, 2)));
        if (ym.isBefore(YearMonth.now())) throw new BackendServer.Fail(402, "The card has expired.");
        if (!String.valueOf(r.q("cvc")).trim().matches("\\d{3,4}")) throw new BackendServer.Fail(402, "The security code is not valid.");
        if (number.equals("4000000000000002")) throw new BackendServer.Fail(402, "The card was declined.");
        // The brand is picked from the first digit alone, so every number not starting with 3, 4
        // or 5 is given brand 4.
        int brand = number.startsWith("4") ? 1 : number.startsWith("5") ? 2 : number.startsWith("3") ? 3 : 4; // Visa, MasterCard, Amex, Discover
        JsonObject c = new JsonObject();
        c.addProperty("CardBrand", brand);
        c.addProperty("CardType", brand);
        c.addProperty("LastFour", number.substring(number.length() - 4));
        c.addProperty("ExpirationMonth", ym.getMonthValue());
        c.addProperty("ExpirationYear", ym.getYear());
        c.addProperty("ExtParams", "");
        c.addProperty("IsSupportedCardType", true);
        c.addProperty("ProcessorId", processor);
        return c;
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    static JsonObject form(Store st, String formKey) {
        String id = formKey.contains(":") ? formKey.substring(0, formKey.indexOf(':')) : formKey;
        for (JsonElement e : st.arr("forms")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        throw new BackendServer.Fail(404, "Form not found.");
    }

    private static Page formPage(Store st, String groupId, String formKey) {
        Store.Group g = st.group(groupId);
        if (!g.forms.containsKey(formKey)) throw new BackendServer.Fail(404, "Form not found.");
        JsonObject f = form(st, formKey);
        StringBuilder b = new StringBuilder(String.format(HEAD, f.get("title").getAsString(), f.get("title").getAsString()));
        b.append(g.forms.get(formKey) ? "<p>Submitted. You can change and submit it again.</p>" : "").append("<form id='f' onsubmit=\"return send(null,bridge)\">");
        JsonArray fields = f.getAsJsonArray("fields");
        for (int i = 0; i < fields.size(); i++) {
            JsonArray fd = fields.get(i).getAsJsonArray();
            boolean box = fd.get(1).getAsString().equals("checkbox");
            b.append("<label>").append(box ? "<input type='checkbox' name='f" + i + "' value='yes'> " + fd.get(0).getAsString()
                    : fd.get(0).getAsString() + "<input type='text' name='f" + i + "'" + (i == fields.size() - 1 ? " required" : "") + ">").append("</label>");
        }
        b.append("<button type='submit'>Submit</button><button type='button' onclick=\"send('save',bridge)\">Save</button></form>");
        return new Page(b + String.format(SCRIPT, "bridge({Status:'DataLoad'});"));
    }

    /** The form a page address names: FormType 1 = the guest form, 2 = the form of the service named ServiceName. */
    static String formKey(Store st, BackendServer.Req r) {
        Store.Group g = st.group(r.p("groupId"));
        boolean service = String.valueOf(com.cytevik.customer.models.enums.FormType.SERVICE_HTML_FORM.getValue()).equals(r.q("FormType"));
        String found = null;
        for (String key : g.forms.keySet()) {
            if (key.contains(":") != service) continue;
            if (service) {
                String name = null;
                for (Store.Appt a : g.appts) if (key.endsWith(":" + a.id)) name = st.service(a.serviceId).get("Name").getAsString();
                if (r.q("ServiceName") != null && !r.q("ServiceName").equalsIgnoreCase(name)) continue;
            }
            if (found == null || !g.forms.get(key) && g.forms.get(found)) found = key;
        }
        if (found == null) throw new BackendServer.Fail(404, "Form not found.");
        return found;
    }

    private static JsonObject submitForm(Store st, String groupId, String key, BackendServer.Req r) {
        Store.Group g = st.group(groupId);
        if (!g.forms.containsKey(key)) throw new BackendServer.Fail(404, "Form not found.");
        boolean save = r.q("save") != null;
        JsonArray fields = form(st, key).getAsJsonArray("fields");
        String last = r.q("f" + (fields.size() - 1));
        if (!save && (last == null || last.trim().isEmpty())) return formAnswer("Alert", "Please sign the form before submitting it.", "DataLoad");
        if (!save) g.forms.put(key, true);
        return formAnswer("Message", save ? "Your answers have been saved." : "Thank you, your form has been submitted.", save ? "Save" : "Submit");
    }

    private static JsonObject formAnswer(String kind, String text, String status) {
        JsonObject o = new JsonObject(), m = new JsonObject();
        m.addProperty("Text", text);
        o.add(kind, m);
        o.addProperty("Status", status);
        return o;
    }
}
