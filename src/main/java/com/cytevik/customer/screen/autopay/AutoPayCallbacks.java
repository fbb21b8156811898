package com.cytevik.customer.screen.autopay;

/**
 * Implemented by AutoPayActivity for its terms and configuration screens.
 */
public interface AutoPayCallbacks {
    void openConfiguration();

    void setFinishOnBack(boolean finishOnBack);

    /**
     * Told after autopay settings were saved; the activity is finishing by then.
     */
    default void onAutoPayUpdated(boolean updated) {
    }
}
