package com.cytevik.customer.models.appointment;

/**
 * Authorization part of a reserve-slot request; the app sends none yet.
 */
public class Authorize {

}
