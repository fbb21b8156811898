/*
 * Declares no fields, so any reply body parses to an empty instance.
 */
package com.cytevik.customer.models;

public class DeregisterResModel {

}
