/*
 * Holds the integer code 1 for a successful auto-pay authorization, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum AutoPayStatus {
    AUTHSUCCESS(1);

    private final int value;

    AutoPayStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
