package com.cytevik.customer.utils;

/**
 * Interface to give CallBack to user and launch his defined methods.
 */
public interface ActionCallback {
  /**
   * Takes no arguments and returns nothing; the implementer decides the action.
   */
  void execute();
}
