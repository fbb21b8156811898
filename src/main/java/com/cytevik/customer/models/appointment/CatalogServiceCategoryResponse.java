/*
 * Gson target for a list of catalog categories. It can also pass between Android components
 * through the inherited Parcelable support.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CatalogServiceCategoryResponse extends ParcelableModel {

    /**
     * Static CREATOR that Android looks up when it unparcels this type.
     */
    public static final Creator<CatalogServiceCategoryResponse> CREATOR = creator(CatalogServiceCategoryResponse.class);

    @SerializedName("Categories")
    @Expose
    private List<Category> categories;

    public List<Category> getCategories() {
        return categories;
    }
}
