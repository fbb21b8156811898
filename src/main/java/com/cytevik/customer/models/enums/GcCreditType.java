/*
 * Gift card credit kinds, each with an integer code and a display label.
 */
package com.cytevik.customer.models.enums;

public enum GcCreditType {
    AMOUNT(1, "Amount"),
    SERVICE(2, "Service");

    private final int value;
    private final String label;

    GcCreditType(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns the label, so string conversion shows Service rather than SERVICE; name() still
     * gives the constant name.
     */
    @Override
    public String toString() {
        return label;
    }
}
