/*
 * Result of a username lookup. Each of its three values is an object type, so each is null when
 * its key is missing.
 */
package com.cytevik.customer.models.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckUserNameResponse {

    @SerializedName("Success")
    @Expose
    private Boolean success;
    /**
     * The field is a boxed Integer, so a missing NumOfMatches leaves it null, and comparing it
     * with a number such as 0 unboxes it and throws NullPointerException.
     */
    @SerializedName("NumOfMatches")
    @Expose
    private Integer numOfMatches;
    @SerializedName("ActualUserName")
    @Expose
    private String actualUserName;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getNumOfMatches() {
        return numOfMatches;
    }

    public String getActualUserName() {
        return actualUserName;
    }
}
