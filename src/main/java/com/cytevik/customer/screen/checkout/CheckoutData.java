/*
 * Holds the state of one checkout screen: the center, appointment and guest it belongs to, a
 * title, flags for loading, pending payment and confirmation, the memberships on offer and the
 * membership that was applied. It has no logic, and values change only through the setters.
 * appointmentId and guestId have no setters, so only the three-argument constructor can set them.
 */
package com.cytevik.customer.screen.checkout;

import com.cytevik.customer.models.appointment.AppliedMembership;
import com.cytevik.customer.models.appointment.Membership;

import java.util.List;

public class CheckoutData {

    /**
     * Kinds of checkout rows, each paired with a fixed int from getCode(): SERVICES gives 0,
     * HEADER gives 1 and MEMBERSHIP gives 2.
     */
    public enum CheckoutItemType {
        SERVICES(0), HEADER(1), MEMBERSHIP(2);

        int code;

        CheckoutItemType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private String title;
    private boolean loading;
    private String centerCode;
    private String appointmentId;
    private String guestId;
    private boolean paymentPending;
    private boolean isConfirmed;

    private List<Membership> memberships;
    private AppliedMembership appliedMembership;

    /**
     * Leaves every field at its default: the strings, the list and the applied membership are
     * null, and the flags are false.
     */
    public CheckoutData() {

    }
    public CheckoutData(String centerCode, String appointmentId, String guestId) {
        this.centerCode = centerCode;
        this.appointmentId = appointmentId;
        this.guestId = guestId;

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getGuestId() {
        return guestId;
    }

    public boolean isPaymentPending() {
        return paymentPending;
    }

    public void setPaymentPending(boolean paymentPending) {
        this.paymentPending = paymentPending;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public void setConfirmed(boolean confirmed) {
        isConfirmed = confirmed;
    }

    public AppliedMembership getAppliedMembership() {
        return appliedMembership;
    }

    public void setAppliedMembership(AppliedMembership appliedMembership) {
        this.appliedMembership = appliedMembership;
    }

    public List<Membership> getMemberships() {
        return memberships;
    }

    public void setMemberships(List<Membership> memberships) {
        this.memberships = memberships;
    }
}
