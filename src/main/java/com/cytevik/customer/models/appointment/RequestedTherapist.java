/*
 * Therapist record parsed from JSON and passed between Android components as a Parcelable. Id,
 * name, display name, first name and gender come from the reply. selected has no Gson annotations
 * and holds a choice made in the app, changed through setSelected.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestedTherapist extends ParcelableModel {

    public static final Creator<RequestedTherapist> CREATOR = creator(RequestedTherapist.class);

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("DisplayName")
    @Expose
    private String displayName;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    /**
     * Primitive int, so a reply without Gender yields 0.
     */
    @SerializedName("Gender")
    @Expose
    private int gender;
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFirstName() {
        return firstName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
