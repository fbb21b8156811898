/*
 * Parcelable error payload embedded under Error in the cancel and guest replies. It holds a
 * message and a boxed StatusCode that is null when omitted. Inside this package, the simple name
 * Error means this class, not java.lang.Error.
 */
package com.cytevik.customer.models.appointment;

import com.cytevik.customer.models.ParcelableModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Error extends ParcelableModel {

    public static final Creator<Error> CREATOR = creator(Error.class);

    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("StatusCode")
    @Expose
    private Integer statusCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }
}
