/*
 * Device type codes; PHONE is 1, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum DeviceType {
    PHONE(1);

    private final int value;

    DeviceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
