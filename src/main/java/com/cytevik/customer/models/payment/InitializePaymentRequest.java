/*
 * Bundles the four parts of a payment-initialization request body under lowercase JSON keys for
 * Gson: transaction details, billing, shipping and payment details. The whole bundle is
 * Parcelable, and each part is written as a nested Parcelable, so all four part types must
 * implement Parcelable for writeParcelable and readParcelable to compile. The read order in the
 * Parcel constructor mirrors the write order.
 */
package com.cytevik.customer.models.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The Model class for initializePayment API Request body
 */

public class InitializePaymentRequest implements Parcelable {

    @SerializedName("transactionDetails")
    @Expose
    private TransactionDetails transactionDetails;

    @SerializedName("billingInfo")
    @Expose
    private BillingInfo billingInfo;

    @SerializedName("shippingInfo")
    @Expose
    private ShippingInfo shippingInfo;

    @SerializedName("paymentDetails")
    @Expose
    private PaymentDetails paymentDetails;


    public TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }

    public void setTransactionDetails(TransactionDetails transactionDetails) {
        this.transactionDetails = transactionDetails;
    }

    public BillingInfo getBillingInfo() {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfo billingInfo) {
        this.billingInfo = billingInfo;
    }

    public ShippingInfo getShippingInfo() {
        return shippingInfo;
    }

    public void setShippingInfo(ShippingInfo shippingInfo) {
        this.shippingInfo = shippingInfo;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(PaymentDetails paymentDetails) {
        this.paymentDetails = paymentDetails;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the object's class name before its contents and accepts null, so
        // a part left unset comes back as null rather than failing.
        dest.writeParcelable(this.transactionDetails, flags);
        dest.writeParcelable(this.billingInfo, flags);
        dest.writeParcelable(this.shippingInfo, flags);
        dest.writeParcelable(this.paymentDetails, flags);
    }

    public InitializePaymentRequest() {
    }

    protected InitializePaymentRequest(Parcel in) {
        // Each read passes the part's own class loader so the class name written by
        // writeParcelable can be resolved; the sequence must match writeToParcel exactly.
        this.transactionDetails = in.readParcelable(TransactionDetails.class.getClassLoader());
        this.billingInfo = in.readParcelable(BillingInfo.class.getClassLoader());
        this.shippingInfo = in.readParcelable(ShippingInfo.class.getClassLoader());
        this.paymentDetails = in.readParcelable(PaymentDetails.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this field, and Android finds it by this exact name to
     * recreate the request.
     */
    public static final Parcelable.Creator<InitializePaymentRequest> CREATOR = new Parcelable.Creator<InitializePaymentRequest>() {
        @Override
        public InitializePaymentRequest createFromParcel(Parcel source) {
            return new InitializePaymentRequest(source);
        }

        @Override
        public InitializePaymentRequest[] newArray(int size) {
            return new InitializePaymentRequest[size];
        }
    };
}
