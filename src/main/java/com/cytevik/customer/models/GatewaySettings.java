/*
 * Declares no fields; parsing any JSON into it yields an empty instance.
 */
package com.cytevik.customer.models;

public class GatewaySettings {

}
