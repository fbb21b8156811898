/*
 * Names two actions, SaveCard and Payment, with no codes attached.
 */
package com.cytevik.customer.models.enums;

import com.cytevik.customer.models.appointment.Payment;

public enum CardReadersAction {
    SaveCard, Payment
}
