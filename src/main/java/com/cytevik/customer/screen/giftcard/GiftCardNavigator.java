package com.cytevik.customer.screen.giftcard;

/**
 * Implemented by the host of the gift card screens, which own its toolbar.
 */
public interface GiftCardNavigator {

    void setTitle(String title);

    void setToolbarVisible(boolean show);
}
