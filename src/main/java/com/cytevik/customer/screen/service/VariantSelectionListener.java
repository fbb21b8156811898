/*
 * Callback contract for variant choices: one call when a variant is picked for a booked service,
 * one when it is removed.
 */
package com.cytevik.customer.screen.service;

import com.cytevik.customer.models.appointment.ServiceBookedModel;
import com.cytevik.customer.models.appointment.Variant;

public interface VariantSelectionListener {
   void onVariantSelected(Variant clickedvarient, ServiceBookedModel serviceBookedModel);

    void onVariantDeleted(Variant clickedVarient, ServiceBookedModel serviceBookedModel);

}
