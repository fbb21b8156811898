package com.google.android.gms.wallet;

import android.content.Intent;

/**
 * Stand-in for Google Pay's result: the payment method token carried by a result intent (none ever
 * arrives here, since Google Pay is not available).
 */
public final class PaymentData {
    static final String EXTRA_TOKEN = "com.google.android.gms.wallet.PaymentData.token";
    private final PaymentMethodToken paymentMethodToken;

    private PaymentData(String token) {
        paymentMethodToken = new PaymentMethodToken(token);
    }

    public static PaymentData getFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
        return token == null ? null : new PaymentData(token);
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }
}
