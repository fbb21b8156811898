/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.cytevik.customer.addon;

public class AddOnDetails {
}
