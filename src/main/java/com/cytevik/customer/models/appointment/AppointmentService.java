/*
 * One service line of an appointment: ids, an add-on flag, in-center start and end times, progress
 * and status codes, the therapist request, add-ons, forms, the service, its price and membership
 * details.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AppointmentService {

    @SerializedName("AppointmentId")
    @Expose
    private String appointmentId;
    @SerializedName("AddonAppointmentId")
    @Expose
    private String addonAppointmentId;
    /**
     * The boxed AddOn flag may be null, so check for null before unboxing it.
     */
    @SerializedName("AddOn")
    @Expose
    private Boolean addOn;
    /**
     * Times stay as the raw strings received; no time zone or format is applied in this class.
     */
    @SerializedName("StartTimeInCenter")
    @Expose
    private String startTimeInCenter;
    @SerializedName("EndTimeInCenter")
    @Expose
    private String endTimeInCenter;
    /**
     * Progress and Status are boxed integer codes, null when absent; their meanings are not set
     * out here.
     */
    @SerializedName("Progress")
    @Expose
    private Integer progress;
    @SerializedName("Status")
    @Expose
    private Integer status;
    /**
     * Requested gender and therapist have setters, as do add-ons and service, so the client can
     * change them after parsing.
     */
    @SerializedName("RequestedTherapistGender")
    @Expose
    private Integer requestedTherapistGender;
    @SerializedName("RequestedTherapist")
    @Expose
    private RequestedTherapist requestedTherapist;
    /**
     * Each AddOn here carries the server's fields; its client-side appointmentId is not set by
     * parsing unless the JSON has that key.
     */
    @SerializedName("AddOns")
    @Expose
    private List<AddOn> addOns;
    @SerializedName("FormDetails")
    @Expose
    private List<FormDetail> formDetails;
    @SerializedName("Service")
    @Expose
    private Service service;
    @SerializedName("Price")
    @Expose
    private Price price;
    /**
     * Kept as one raw string; no parsing into separate actions happens here.
     */
    @SerializedName("ItemActions")
    @Expose
    private String itemActions;
    @SerializedName("MembershipApplied")
    @Expose
    private Boolean membershipApplied;
    @SerializedName("EquivalentName")
    @Expose
    private String equivalentName;
    /**
     * Boxed factor, null when EquivalenceFactor is absent.
     */
    @SerializedName("EquivalenceFactor")
    @Expose
    private Integer equivalenceFactor;

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getAddonAppointmentId() {
        return addonAppointmentId;
    }

    public Boolean getAddOn() {
        return addOn;
    }

    public String getStartTimeInCenter() {
        return startTimeInCenter;
    }

    public String getEndTimeInCenter() {
        return endTimeInCenter;
    }

    public Integer getProgress() {
        return progress;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getRequestedTherapistGender() {
        return requestedTherapistGender;
    }

    public void setRequestedTherapistGender(Integer requestedTherapistGender) {
        this.requestedTherapistGender = requestedTherapistGender;
    }

    public RequestedTherapist getRequestedTherapist() {
        return requestedTherapist;
    }

    public void setRequestedTherapist(RequestedTherapist requestedTherapist) {
        this.requestedTherapist = requestedTherapist;
    }

    public List<AddOn> getAddOns() {
        return addOns;
    }

    /**
     * Replaces the list reference itself; the old list is not merged.
     */
    public void setAddOns(List<AddOn> addOns) {
        this.addOns = addOns;
    }

    public List<FormDetail> getFormDetails() {
        return formDetails;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public Price getPrice() {
        return price;
    }

    public String getItemActions() {
        return itemActions;
    }

    public Boolean getMembershipApplied() {
        return membershipApplied;
    }

    public String getEquivalentName() {
        return equivalentName;
    }

    public Integer getEquivalenceFactor() {
        return equivalenceFactor;
    }
}
