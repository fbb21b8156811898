/*
 * Holds one payment source in final fields and builds it from JSON: a(String) parses text and
 * hands the object to a(JSONObject), which checks required values, normalizes the type through b
 * and picks the constructor for that type. The types card and bank_account need a nested object of
 * the same name, while pii and account carry only the common fields. Every failure path returns
 * null.
 */
package com.stripe.android.b;

import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.stripe.android.model.BankAccount;
import com.stripe.android.model.Card;
import com.stripe.android.model.StripePaymentSource;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class t implements StripePaymentSource {
    // id
    private final String a;
    // type: "card", "bank_account", "pii" or "account"
    private final String b;

    // livemode
    private final boolean d;
    // creation time
    private final Date c;
    // used
    private final boolean e;
    // card data, set only for type "card"
    private final Card g;
    // bank account data, set only for type "bank_account"
    private final BankAccount f;

    /**
     * Fixes the type to card and leaves the bank account null; used is unboxed, so passing a null
     * Boolean throws a NullPointerException.
     */
    public t(String id,boolean livemode, Date created, Boolean used,
                  Card card){
        this.a=id;
        this.b="card";
        this.c=created;
        this.d=livemode;
        this.g=card;
        this.e=used;
        this.f=null;
    }

    /**
     * Mirrors the card constructor: type bank_account, card null, with the same unboxing of used.
     */
    public t(String id,boolean livemode, Date created, Boolean used,
                  BankAccount bankAccount){
        this.a=id;
        this.b="bank_account";
        this.c=created;
        this.d=livemode;
        this.g=null;
        this.e=used;
        this.f=bankAccount;
    }

    /**
     * The type is stored as given without checking, and both nested objects stay null.
     */
    public t(String id,String type,boolean livemode, Date created, Boolean used){
        this.a=id;
        this.b=type;
        this.c=created;
        g=null;
        f=null;
        this.e=used;
        this.d=livemode;
    }
    @Override
    public String getId() {
        return a;
    }
    /**
     * Text that is not a JSON object is caught as JSONException and turns into null.
     */
    public static t a(String jsonString) {
        try {
            return a(JSONObjectInstrumentation.init(jsonString));
        } catch (JSONException jsonException) {
            return null;
        }
    }
    /**
     * Returns null for null input, for a missing id, created, livemode or used, or for an unknown type.
     */
    public static t a(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String id = q.d(jsonObject,"id");
        Long created = q.c(jsonObject,"created");
        Boolean liveMode=q.a(jsonObject,"livemode");
        // An unknown, empty or absent type comes back from b as null.
        String type=b(q.d(jsonObject,"type"));
        Boolean used=q.a(jsonObject,"used");

        // A null type is not rejected here; it falls through every branch below and leaves result
        // null.
        if (id == null || created == null || liveMode == null || used == null) {
            return null;
        }

        // "created" is in seconds
        Date createdDate = new Date(created * 1000);
        // For example, created 1,700,000,000 seconds becomes 1,700,000,000,000 milliseconds above;
        // result stays null unless a branch assigns it.
        t result = null;
        if ("bank_account".equals(type)) {
            // optJSONObject gives null for a missing key or a non-object value, and either case
            // drops the whole source.
            JSONObject bankObject = jsonObject.optJSONObject("bank_account");
            if (bankObject == null) {
                return null;
            }
            BankAccount bankAccount = BankAccount.fromJson(bankObject);
            result = new t(id, liveMode, createdDate, used, bankAccount);
        } else if ("card".equals(type)) {
            JSONObject cardObject = jsonObject.optJSONObject("card");
            if (cardObject == null) {
                return null;
            }
            Card card = Card.fromJson(cardObject);
            result = new t(id, liveMode, createdDate, used, card);
        } else if ("pii".equals(type) || "account".equals(type)) {
            result = new t(id,type, liveMode, createdDate,used);

        }
        return result;
    }

    // Returns the type if it is one of the known ones, else null
    static String b(String inputType) {
        // Blank or whitespace-only input returns null, and matching uses the untrimmed string, so
        // " card" with a leading space also returns null.
        if (inputType != null && !TextUtils.isEmpty(inputType.trim())) {
            if ("card".equals(inputType)) {
                return "card";
            }
            if ("bank_account".equals(inputType)) {
                return "bank_account";
            }
            if ("pii".equals(inputType)) {
                return "pii";
            }
            if ("account".equals(inputType)) {
                return "account";
            }
        }
        return null;
    }
}
