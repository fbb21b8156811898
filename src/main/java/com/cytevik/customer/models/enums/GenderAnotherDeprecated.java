/*
 * Same codes 0 to 2 as Gender, but code 3 is SPECIFIC here instead of THIRDGENDER.
 */
package com.cytevik.customer.models.enums;

public enum GenderAnotherDeprecated {
    FEMALE(0),
    MALE(1),
    ANY(2),
    SPECIFIC(3);

    private final int value;

    GenderAnotherDeprecated(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
