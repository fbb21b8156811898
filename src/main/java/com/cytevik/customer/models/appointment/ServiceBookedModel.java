/*
 * Holds one service the user is booking, together with its chosen category details, variant,
 * therapist, add-ons and appointment id, and is passed between screens as a Parcelable. Both
 * constructors set the fields that equals depends on: the no-arg one creates empty
 * ServiceCatDetails objects, and the parcel one restores them from writeToParcel's output in the
 * same order. equals treats two bookings as the same service when either their category ids or
 * their non-null variant ids match. getRequestedTherapist supplies an "Any" therapist default the
 * first time it is read.
 */
package com.cytevik.customer.models.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.cytevik.customer.models.enums.Gender;
import com.cytevik.customer.utils.LabelUtils;

import java.util.ArrayList;

public class ServiceBookedModel implements Parcelable {
    /**
     * Android looks this up by name to rebuild the model from a parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ServiceBookedModel> CREATOR = new Parcelable.Creator<ServiceBookedModel>() {
        public ServiceBookedModel createFromParcel(Parcel source) {
            return new ServiceBookedModel(source);
        }

        public ServiceBookedModel[] newArray(int size) {
            return new ServiceBookedModel[size];
        }
    };
    private ServiceCatDetails serviceCatDetails;
    /**
     * Starts as an empty Variant so that equals can call variant.getId() on a freshly built model.
     */
    private Variant variant = new Variant();
    private RequestedTherapist requestedTherapist;
    private ArrayList<AddOn> addOn = new ArrayList<>();
    private Service service;
    private String appointmentId = null;
    private boolean isMandatoryAddOnAnswered;

    private ServiceCatDetails serviceVariantCatDetails;

    /**
     * Creates empty category-detail objects so the getters return non-null values for a model that
     * has not been filled yet.
     */
    public ServiceBookedModel() {
        serviceCatDetails = new ServiceCatDetails();
        serviceVariantCatDetails = new ServiceCatDetails();

    }

    /**
     * Reads fields in writeToParcel's order. Anything written as null through writeParcelable
     * comes back as null here, in place of the defaults the no-arg constructor would set.
     */
    protected ServiceBookedModel(Parcel in) {
        this.serviceCatDetails = in.readParcelable(ServiceCatDetails.class.getClassLoader());
        this.variant = in.readParcelable(Variant.class.getClassLoader());
        this.requestedTherapist = in.readParcelable(RequestedTherapist.class.getClassLoader());
        this.addOn = in.createTypedArrayList(AddOn.CREATOR);
        this.service = in.readParcelable(Service.class.getClassLoader());
        this.appointmentId = in.readString();
        this.isMandatoryAddOnAnswered = in.readByte() != 0;
        this.serviceVariantCatDetails = in.readParcelable(ServiceCatDetails.class.getClassLoader());

    }

    public ServiceCatDetails getServiceVariantCatDetails() {
        return serviceVariantCatDetails;
    }

    public void setServiceVariantCatDetails(ServiceCatDetails serviceVariantCatDetails) {
        this.serviceVariantCatDetails = serviceVariantCatDetails;
    }

    public ServiceCatDetails getServiceCatDetails() {
        return serviceCatDetails;
    }

    public void setServiceCatDetails(ServiceCatDetails serviceCatDetails) {
        this.serviceCatDetails = serviceCatDetails;
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    /**
     * Lazily builds a default therapist whose name and display name are "Any " plus the label from
     * LabelUtils, with gender and id both taken from Gender.ANY, marks it selected and stores it
     * in the field, so later calls return that same instance. Until this getter runs the field
     * stays null, and writeToParcel writes that null.
     */
    public RequestedTherapist getRequestedTherapist() {

        if (requestedTherapist == null) {
            RequestedTherapist requestedTherapist = new RequestedTherapist();
            requestedTherapist.setName("Any " + LabelUtils.getTherapistLabel());
            requestedTherapist.setDisplayName("Any " + LabelUtils.getTherapistLabel());
            requestedTherapist.setGender(Gender.ANY.getValue());
            requestedTherapist.setId(String.valueOf(Gender.ANY.getValue()));
            requestedTherapist.setSelected(true);
            this.requestedTherapist = requestedTherapist;
        }

        return requestedTherapist;
    }

    public void setRequestedTherapist(RequestedTherapist requestedTherapist) {
        this.requestedTherapist = requestedTherapist;
    }

    public ArrayList<AddOn> getAddOn() {
        return addOn;
    }

    public void setAddOn(ArrayList<AddOn> addOn) {
        this.addOn = addOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ServiceBookedModel that = (ServiceBookedModel) o;
        // Example: category ids "A" and "B" with both variant ids "v" are equal through the
        // variant branch, while category ids "A" and "A" are equal whatever the variants.
        // Therapist, add-ons and appointment id never affect the result.
        if ((this.serviceCatDetails.getId().equals(that.serviceCatDetails.getId()))
                || this.variant.getId() != null && (this.variant.getId().equals(that.variant.getId()))) {
            return true;
        } else return false;
    }

    @Override
    public int hashCode() {
        // Constant, since equals can match on either the category id or the variant id.
        return 0;
    }

    @Override
    public String toString() {
        return "ServiceBookedModel{" +
                "serviceCatDetails=" + serviceCatDetails +
                ", variant=" + variant +
                ", requestedTherapist=" + requestedTherapist +
                ", addOn=" + addOn +
                '}';
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public boolean isMandatoryAddOnAnswered() {
        return isMandatoryAddOnAnswered;
    }

    public void setMandatoryAddOnAnswered(boolean mandatoryAddOnAnswered) {
        isMandatoryAddOnAnswered = mandatoryAddOnAnswered;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.serviceCatDetails, flags);
        dest.writeParcelable(this.variant, flags);
        dest.writeParcelable(this.requestedTherapist, flags);
        dest.writeTypedList(this.addOn);
        dest.writeParcelable(this.service, flags);
        dest.writeString(this.appointmentId);
        dest.writeByte(this.isMandatoryAddOnAnswered ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.serviceVariantCatDetails, flags);
    }
}
