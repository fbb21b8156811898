/*
 * Request that adds an add-on service to, or removes it from, one appointment on an invoice; the
 * Remove flag picks which.
 */
package com.cytevik.customer.models.addon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CatalogAddOnServiceRequest {

    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;
    @SerializedName("AppointmentId")
    @Expose
    private String appointmentId;
    /**
     * Id of the add-on service itself, distinct from the appointment id above.
     */
    @SerializedName("AddOnServiceId")
    @Expose
    private String addOnServiceId;
    /**
     * Primitive boolean: left unset it is false, so a request means adding unless setRemove(true)
     * is called.
     */
    @SerializedName("Remove")
    @Expose
    private boolean remove;

    public String getInvoiceId() {
        return invoiceId;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public String getAddOnServiceId() {
        return addOnServiceId;
    }

    public void setAddOnServiceId(String addOnServiceId) {
        this.addOnServiceId = addOnServiceId;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }
}
