/*
 * Wraps the list of Authorization entries read from the Authorizations key, which is null when
 * that key is absent.
 */
package com.cytevik.customer.models.payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class AuthorizationResponseModel {

    @SerializedName("Authorizations")
    @Expose
    private List<Authorization> authorizations;

    public List<Authorization> getAuthorizations() {
        return authorizations;
    }
}
