/*
 * Transaction source codes; MOBILE is 2, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum TransactionSource {
    MOBILE(2);

    private final int value;

    TransactionSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
