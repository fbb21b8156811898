package com.cytevik.customer.screen.location;

/**
 * Place search results of the deprecated location search; only its selection callback is used.
 */
@Deprecated
public class LocationSearchAdapter {

    /**
     * Implemented by LocationSearchFragment: a place name was picked.
     */
    public interface LocationSelectListener {
        void onLocationSelected(String placeName);
    }
}
