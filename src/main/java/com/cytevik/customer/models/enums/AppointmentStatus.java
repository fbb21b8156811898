/*
 * Appointment states with explicit integer codes 0 to 5. getValue returns the code, which here
 * also equals each constant's ordinal.
 */
package com.cytevik.customer.models.enums;

public enum AppointmentStatus {
    NEW(0),
    CHECKIN(1),
    STARTED(2),
    CLOSED(3),
    CANCELLED(4),
    SELF_PAY(5);

    private final int value;

    AppointmentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
