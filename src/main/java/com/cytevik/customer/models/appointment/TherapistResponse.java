/*
 * Reply listing RequestedTherapist records, with flags that say whether there are male or female
 * therapists.
 */
package com.cytevik.customer.models.appointment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

public class TherapistResponse {

    @SerializedName("Therapists")
    @Expose
    private ArrayList<RequestedTherapist> therapists;
    @SerializedName("HasMaleTherapists")
    @Expose
    private Boolean hasMaleTherapists;
    @SerializedName("HasFemaleTherapists")
    @Expose
    private Boolean hasFemaleTherapists;

    public ArrayList<RequestedTherapist> getTherapists() {
        return therapists;
    }

    /**
     * Boxed Boolean: it is null when the key is absent, and unboxing null into a boolean throws
     * NullPointerException.
     */
    public Boolean getHasMaleTherapists() {
        return hasMaleTherapists;
    }

    public Boolean getHasFemaleTherapists() {
        return hasFemaleTherapists;
    }
}
