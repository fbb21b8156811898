package com.cytevik.customer.common;

import com.cytevik.customer.models.appointment.Service;
import com.cytevik.customer.models.appointment.ServiceCatDetails;

/**
 * Implemented by ServiceSelectionActivity: the service lists report services added to or removed
 * from the cart.
 */
public interface ServiceCartListener {
    void onServiceAdded(Service service, ServiceCatDetails serviceCatDetails);

    void onServiceRemoved(Service service, ServiceCatDetails serviceCatDetails);
}
