package com.cytevik.customer.common;

import com.cytevik.customer.models.center.CenterPickerModelNew;

import java.util.List;

/**
 * Implemented by the hosts of CenterPickerFragment: told the centers the list loaded, and whether
 * there is any center to show.
 */
public interface CenterSelectionCallback {
    void onCentersLoaded(List<CenterPickerModelNew> centers, boolean showCard);
}
