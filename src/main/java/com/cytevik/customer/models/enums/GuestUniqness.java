/*
 * Two codes, EMAIL as 1 and MOBILE as 2, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum GuestUniqness {
    EMAIL(1),
    MOBILE(2);

    private final int value;

    GuestUniqness(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
