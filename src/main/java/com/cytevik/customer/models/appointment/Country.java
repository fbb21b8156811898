/*
 * Country entry with id, name, code and phone code. The flag field carries no Gson annotation and
 * holds a drawable id that loadFlagByCode resolves on the device.
 */
package com.cytevik.customer.models.appointment;

import android.content.Context;
import java.util.Locale;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Code")
    @Expose
    private String code;
    @SerializedName("PhoneCode")
    @Expose
    private String phoneCode;
    private int flag;

    /**
     * Builds the resource name from the lowercased code, so code "US" looks up the drawable
     * "flag_us". Locale.ROOT makes the lowercasing the same in every device language.
     * getIdentifier returns 0 when no resource matches, and a null code skips the lookup; both
     * cases store -1. The flag is therefore 0 only before this method runs.
     */
    public void loadFlagByCode(Context context) {
        int res = code == null ? 0 : context.getResources().getIdentifier("flag_" + code.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        flag = res != 0 ? res : -1;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public int getFlag() {
        return flag;
    }
}
