/*
 * Read-only Gson model of a sale. It holds the header ids and number, the sale date, the feedback
 * and autopay markers, the guest, the total Price and the payments, plus one list per kind of sold
 * item. Each item list uses a wrapper type, such as InvoiceService, whose getter leads to the
 * appointment-level service, product, gift card, membership or series package record.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Invoice {

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("InvoiceNumber")
    @Expose
    private String invoiceNumber;
    @SerializedName("CenterId")
    @Expose
    private String centerId;
    @SerializedName("AppointmentGroupId")
    @Expose
    private String appointmentGroupId;
    /**
     * SaleDate is kept as the raw JSON string; this class does not parse it.
     */
    @SerializedName("SaleDate")
    @Expose
    private String saleDate;
    @SerializedName("CollectFeedback")
    @Expose
    private boolean collectFeedback;
    /**
     * Mapped as an int, not a boolean, and returned as that number by the is-named getter. A
     * missing key reads as 0.
     */
    @SerializedName("IsInvoiceTransactionForAutopay")
    @Expose
    private int isInvoiceTransactionForAutopay;
    @SerializedName("Guest")
    @Expose
    private Guest guest;
    @SerializedName("Price")
    @Expose
    private Price price;
    /**
     * Each list from here down is null, not empty, when its key is missing, so callers must check
     * for null before they iterate.
     */
    @SerializedName("Payments")
    @Expose
    private List<Payment> payments;
    @SerializedName("InvoiceServices")
    @Expose
    private List<InvoiceService> invoiceServices;
    @SerializedName("InvoiceProducts")
    @Expose
    private List<InvoiceProduct> invoiceProducts;
    @SerializedName("InvoiceGiftCards")
    @Expose
    private List<InvoiceGiftCard> invoiceGiftCards;
    @SerializedName("InvoiceMemberships")
    @Expose
    private List<InvoiceMembership> invoiceMemberships;
    @SerializedName("InvoiceSeriesPackages")
    @Expose
    private List<InvoiceSeriesPackage> invoiceSeriesPackages;

    public String getId() {
        return id;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getCenterId() {
        return centerId;
    }

    public String getAppointmentGroupId() {
        return appointmentGroupId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public boolean getCollectFeedback() {
        return collectFeedback;
    }

    public int isInvoiceTransactionForAutopay() {
        return isInvoiceTransactionForAutopay;
    }

    public Guest getGuest() {
        return guest;
    }

    public Price getPrice() {
        return price;
    }

    public List<Payment> getPayments() {
        return payments;
    }

    public List<InvoiceService> getInvoiceServices() {
        return invoiceServices;
    }

    public List<InvoiceProduct> getInvoiceProducts() {
        return invoiceProducts;
    }

    public List<InvoiceGiftCard> getInvoiceGiftCards() {
        return invoiceGiftCards;
    }

    public List<InvoiceMembership> getInvoiceMemberships() {
        return invoiceMemberships;
    }

    public List<InvoiceSeriesPackage> getInvoiceSeriesPackages() {
        return invoiceSeriesPackages;
    }
}
