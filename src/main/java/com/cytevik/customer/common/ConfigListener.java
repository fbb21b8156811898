package com.cytevik.customer.common;

/**
 * Implemented by the host of LandingFragment, which owns the configuration picker.
 */
public interface ConfigListener {
    void openConfigDialog();
}
