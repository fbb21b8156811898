/*
 * Form kinds with code 1 for guest forms and 2 for service forms, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum FormType {
    GUEST_HTMLFORM(1),
    SERVICE_HTML_FORM(2);

    private final int value;

    FormType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
