/*
 * Gender codes 0 to 3, read through getValue; each code matches its constant's ordinal.
 */
package com.cytevik.customer.models.enums;

public enum Gender {
    FEMALE(0),
    MALE(1),
    ANY(2),
    THIRDGENDER(3);

    private final int value;

    Gender(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
