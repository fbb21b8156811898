/*
 * Per-center flags and lists read from a center's AdditionalInfo object. They say whether booking
 * is allowed, which services are listed as available or unavailable, whether feedback is collected
 * and whether auto-pay is on.
 */
package com.cytevik.customer.models.center;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AdditionalInfo {

    @SerializedName("CanBook")
    @Expose
    private boolean canBook;
    @SerializedName("ServicesAvailable")
    @Expose
    private boolean servicesAvailable;
    @SerializedName("AvailableServices")
    @Expose
    private List<String> availableServices;
    @SerializedName("UnavailableServices")
    @Expose
    private List<String> unavailableServices;
    @SerializedName("CollectFeedback")
    @Expose
    private boolean collectFeedback;
    @SerializedName("IsAutoPayEnabledAtCenter")
    @Expose
    private Boolean isAutoPayEnabledAtCenter;

    public boolean getCanBook() {
        return canBook;
    }

    public boolean getServicesAvailable() {
        return servicesAvailable;
    }

    public List<String> getAvailableServices() {
        return availableServices;
    }

    public List<String> getUnavailableServices() {
        return unavailableServices;
    }

    public boolean getCollectFeedback() {
        return collectFeedback;
    }

    /**
     * Unlike the primitive flags above, which read false when absent, this returns a boxed Boolean
     * that can be null, and unboxing null throws.
     */
    public Boolean isAutoPayEnabledAtCenter() {
        return isAutoPayEnabledAtCenter;
    }
}
