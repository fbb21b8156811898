/*
 * Payment mode codes; MEMBERSHIP is 5, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum PaymentMode {
    MEMBERSHIP(5);

    private final int value;

    PaymentMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
