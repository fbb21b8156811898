package com.cytevik.customer.screen.checkout;

/**
 * Implemented by the activity hosting CheckoutFragment; the fragment hands it the invoice number
 * and date to show in the toolbar.
 */
public interface CheckoutCallbacks {
    void showMessage(String invoiceNumber, String displayDate);
}
