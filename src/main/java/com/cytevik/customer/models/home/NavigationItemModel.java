/*
 * Navigation entry that mixes fields from JSON with one local field. Display name, icon and
 * visibility can be changed after parsing, while the selection flag never comes from JSON under
 * the usual @Expose-only Gson setup.
 */
package com.cytevik.customer.models.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NavigationItemModel {

    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("iconName")
    @Expose
    private String iconName;
    /**
     * The key is also spelled visiblity, so that spelling must stay in the annotation. The field
     * defaults to true when the key is absent, because Gson runs the initializer through the
     * implicit no-argument constructor.
     */
    @SerializedName("visiblity")
    @Expose
    private boolean visiblity = true;
    private boolean slected;

    public String getItemName() {
        return itemName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public boolean getVisiblity() {
        return visiblity;
    }

    public void setVisiblity(boolean visiblity) {
        this.visiblity = visiblity;
    }

    public boolean isSlected() {
        return slected;
    }

    public void setSlected(boolean slected) {
        this.slected = slected;
    }
}
