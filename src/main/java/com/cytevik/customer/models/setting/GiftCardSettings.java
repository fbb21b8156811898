/*
 * Parcelable type with no fields, only its CREATOR made by the ParcelableModel helper.
 */
package com.cytevik.customer.models.setting;

import com.cytevik.customer.models.ParcelableModel;

public class GiftCardSettings extends ParcelableModel {

    public static final Creator<GiftCardSettings> CREATOR = creator(GiftCardSettings.class);

}
