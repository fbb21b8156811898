package com.google.android.gms.wallet;

import android.os.Bundle;

/**
 * Stand-in for Google Pay's tokenization parameters: the tokenization type and gateway settings.
 */
public final class PaymentMethodTokenizationParameters {
    int tokenizationType;
    final Bundle parameters = new Bundle();

    private PaymentMethodTokenizationParameters() {
    }

    public static Builder newBuilder() {
        return new PaymentMethodTokenizationParameters().new Builder();
    }

    public final class Builder {
        public Builder setPaymentMethodTokenizationType(int type) {
            tokenizationType = type;
            return this;
        }

        public Builder addParameter(String name, String value) {
            // Empty or null names and values are stored as given in this stub, unlike Google Pay,
            // whose builder rejects them.
            parameters.putString(name, value);
            return this;
        }

        public PaymentMethodTokenizationParameters build() {
            return PaymentMethodTokenizationParameters.this;
        }
    }
}
