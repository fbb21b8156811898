/*
 * Top-level catalog response pairing an Organization with a list of CenterNew entries; either is
 * null when its key is missing.
 */
package com.cytevik.customer.models.orgcatalog;

import com.cytevik.customer.models.center.CenterNew;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OrganisationCatalogResModel {

    @SerializedName("Organization")
    @Expose
    private Organization organization;
    @SerializedName("Centers")
    @Expose
    private List<CenterNew> centers;

    public Organization getOrganization() {
        return organization;
    }

    public List<CenterNew> getCenters() {
        return centers;
    }
}
