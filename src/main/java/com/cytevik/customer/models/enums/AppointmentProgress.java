/*
 * Gives a completed appointment the fixed integer code 2, read through getValue rather than the
 * ordinal.
 */
package com.cytevik.customer.models.enums;

public enum AppointmentProgress {
    COMPLETED(2);

    private final int value;

    AppointmentProgress(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
