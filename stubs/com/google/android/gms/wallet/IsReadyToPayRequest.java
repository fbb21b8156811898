package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Pay's ready-to-pay query: the payment methods asked about.
 */
public final class IsReadyToPayRequest {
    final List<Integer> allowedPaymentMethods = new ArrayList<>();

    private IsReadyToPayRequest() {
    }

    public static Builder newBuilder() {
        return new IsReadyToPayRequest().new Builder();
    }

    public final class Builder {
        public Builder addAllowedPaymentMethod(int method) {
            allowedPaymentMethods.add(method);
            return this;
        }

        public IsReadyToPayRequest build() {
            return IsReadyToPayRequest.this;
        }
    }
}
