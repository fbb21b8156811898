/*
 * Transaction type codes: SALE is 1 and CREATE_ACCOUNT is 2, read through getValue.
 */
package com.cytevik.customer.models.enums;

public enum TransactionType {
    SALE(1),
    CREATE_ACCOUNT(2);

    private final int value;

    TransactionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
