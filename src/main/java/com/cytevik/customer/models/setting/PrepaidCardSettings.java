/*
 * It has no members, so reading JSON into it keeps none of the data.
 */
package com.cytevik.customer.models.setting;

public class PrepaidCardSettings {

}
