/*
 * Parcelable catalog category mapped by Gson, ordered first by SortOrder and then by name,
 * ignoring case.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category extends ParcelableModel implements Comparable<Category> {

    public static final Creator<Category> CREATOR = creator(Category.class);

    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("SortOrder")
    @Expose
    private Integer sortOrder;

    /**
     * A null sort order counts as 0, and a null name compares as the text "null"; other must not
     * be null. Example: orders 2 and 1 give a positive result. With equal orders, "spa" and
     * "Nails" compare as "spa" against "nails", and since s comes after n, Nails sorts first.
     */
    @Override
    public int compareTo(Category other) {
        int mine = sortOrder == null ? 0 : sortOrder, theirs = other.sortOrder == null ? 0 : other.sortOrder;
        return mine != theirs ? Integer.compare(mine, theirs) : String.valueOf(name).compareToIgnoreCase(String.valueOf(other.name));
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
