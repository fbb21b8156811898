/*
 * Request body built through setters only, carrying a center id, a code and an invoice id. Any of
 * the three can be left null and, with default Gson, is then omitted.
 */
package com.cytevik.customer.models.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApplyCampaignRequest {

    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("InvoiceId")
    @Expose
    private String invoiceId;

    public void setCenterId(String centerId) {
        this.centerId = centerId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInvoiceId(String invoiceId) {
        this.invoiceId = invoiceId;
    }
}
