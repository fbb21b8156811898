/*
 * Invoice line wrapper whose only content is the AppointmentGiftCard under the same key. It is
 * null when the key is absent.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InvoiceGiftCard {

    @SerializedName("AppointmentGiftCard")
    @Expose
    private AppointmentGiftCard appointmentGiftCard;

    public AppointmentGiftCard getAppointmentGiftCard() {
        return appointmentGiftCard;
    }
}
