package com.cytevik.customer.screen.location;

/**
 * Implemented by LocationSearchActivity: told when the search field is in use (false while typing,
 * true again when it is closed).
 */
public interface LocationSearchHost {
    void setSearchActive(boolean active);
}
