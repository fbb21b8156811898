/*
 * Request body holding only the user name, sent under the JSON key UserName.
 */
package com.cytevik.customer.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgetPasswordReqModel {

    @SerializedName("UserName")
    @Expose
    private String userName;

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
