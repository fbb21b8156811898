/*
 * Single-method callback interface: implementers put the action to run in execute().
 */
package com.cytevik.customer.utils;

public interface ActionListener {
  void execute();
}
