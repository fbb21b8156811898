/*
 * Operating system codes; ANDROID is 1, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum OsTypes {
    ANDROID(1);

    private final int value;

    OsTypes(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
