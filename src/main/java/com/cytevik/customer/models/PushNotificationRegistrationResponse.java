/*
 * Gson model of the server's reply to push registration: an IsRegistered flag that is false when
 * absent, and an Error. Neither field has @Expose, so a Gson built with the expose-only filter
 * would skip both of them.
 */
package com.cytevik.customer.models;

import com.cytevik.customer.models.appointment.Error;
import com.google.gson.annotations.SerializedName;

public class PushNotificationRegistrationResponse {

@SerializedName("IsRegistered")
private boolean isRegistered;
@SerializedName("Error")
private Error error;

/**
 *
 * @return
 *     The isRegistered
 */
@SerializedName("IsRegistered")
public boolean isIsRegistered() {
// Returns false both for an explicit false and for a reply without the key.
return isRegistered;
}

/**
 *
 * @param isRegistered
 *     The IsRegistered
 */
@SerializedName("IsRegistered")
public void setIsRegistered(boolean isRegistered) {
this.isRegistered = isRegistered;
}

/**
 *
 * @return
 *     The error
 */
@SerializedName("Error")
public Error getError() {
// The error stays null unless the reply includes an "Error" key.
return error;
}


/**
 *
 * @param error
 *     The Error
 */
@SerializedName("Error")
public void setError(Error error) {
this.error = error;
}

}
